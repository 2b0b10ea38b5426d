/*
 * Asks the user for one line of text in an AlertDialog with a custom coloured title and passes the
 * text to a listener on OK. Title, initial text and input type are kept in fields and read only
 * when show() builds the dialog, so setters must be called before show().
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputDialog {
	
	Context context;
	
	/**
	 * When non-null this title is shown instead of titleResId; only the String constructor sets
	 * it, and that constructor sets titleResId to -1.
	 */
	String title = null;
	int titleResId;
	/**
	 * Plain text unless setInputType is called before show().
	 */
	int inputType = InputType.TYPE_CLASS_TEXT;
	String digits = null;
	String initialText = null;
	EditText inputField;
	private TextInputListener listener;
	
	
	public interface TextInputListener {
		public void onTextEntered(String text);
	}


	public TextInputDialog(Context context, int titleResId){
		this.context = context;
		this.titleResId = titleResId;
	}

	public TextInputDialog(Context context, int titleResId, String initialValue){
		this.context = context;
		this.titleResId = titleResId;
		this.initialText = initialValue;
	}

	public TextInputDialog(Context context, String title, String initialValue){
		this.context = context;
		this.titleResId = -1;
		this.title = title;
		this.initialText = initialValue;
	}
	
	
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	
	
	public void setListener(TextInputListener listener) {
		this.listener = listener;
	}


	public void show(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.dialog_input_text, null);
		
		inputField = textInputLayout.findViewById(R.id.textInputEditText);
		inputField.setInputType(inputType);
		if(initialText != null){
			inputField.setText(initialText);
		}
		builder.setView(textInputLayout);
		
		TextView tvTitle = new TextView(context);
		if(title == null){
			tvTitle.setText(titleResId);
		} else {
			tvTitle.setText(title);
		}
		tvTitle.setBackgroundColor(context.getResources().getColor(R.color.menu_background));
		tvTitle.setPadding(10, 10, 10, 10);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTextColor(context.getResources().getColor(R.color.white));
		// The size is in sp, the unit setTextSize(float) uses.
		tvTitle.setTextSize(30f);
		
		builder.setCustomTitle(tvTitle);
		

		// When digits holds characters, only those can be typed; the key listener is set after
		// setInputType.
		if(digits != null){
			inputField.setKeyListener(DigitsKeyListener.getInstance(digits));
		}
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if(listener != null){
					// The text is passed untrimmed and may be empty; with no listener it is
					// dropped. The dialog closes after either button.
					listener.onTextEntered(inputField.getText().toString());
				}
			}
		});
		
		builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
			}
		});
		builder.show();
	}
}
