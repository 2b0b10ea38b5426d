/*
 * Shows a non-cancelable bug report dialog. On OK it uploads the log file, reports the database
 * file and sends the typed description, then closes; Cancel only closes. show creates the Dialog
 * and binds its views, so dismiss and both button handlers rely on show having run first.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velberio.minishop.R;

import java.io.FileNotFoundException;

import app.chat.DbSyncTimestamps;
import app.chat.FileStorage;

public class BugReportDialog {
	Context context;
    Dialog dialog;
	Button cancelButton;
	Button okButton;
	EditText descriptionField;
	public BugReportDialog(Context context) {
		super();
		this.context = context;
	}
    private void bindViews(){
		cancelButton = dialog.findViewById(R.id.dialog_report_bug_btnCancel);
		okButton = dialog.findViewById(R.id.dialog_report_bug_btnOk);
		descriptionField = dialog.findViewById(R.id.dialog_report_bug_description);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					submitReport();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// If an upload step throws FileNotFoundException, the description is still
					// reported, just without the files.
					DbSyncTimestamps.reportBug(descriptionField.getText().toString());
				}
				dismiss();
			}
		});
	}
	private void submitReport() throws FileNotFoundException {
		FileStorage.uploadLogFile();
		FileStorage.reportDatabaseFile(context);
		DbSyncTimestamps.reportBug(descriptionField.getText().toString());
	}
    public void dismiss(){
    	dialog.dismiss();
	}
	public void show(){
    	dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
		// Back presses and outside taps don't close it; only the two buttons do.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_report_bug);
		// Binding must follow setContentView, because the views are looked up in that layout.
		bindViews();
		dialog.show();
	}

}
