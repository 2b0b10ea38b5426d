/*
 * Presents a numeric image captcha and reports the outcome through CaptchaListener when OK is
 * pressed. The current CaptchaGenerator is kept in a field so that the initial build, the refresh
 * button and a failed answer can each replace it, and verification checks against the most recent
 * image. The OK handler is attached in onShow because the dialog's buttons exist only once it is
 * shown.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velberio.minishop.R;

import captcha.CaptchaGenerator;

public class CaptchaDialog {
	public interface CaptchaListener {
		void onSuccess();
		void onFailure();
	}

	Activity activity;
	View view;
	CaptchaListener listener;

	CaptchaGenerator captcha;
	AlertDialog dialog;

	public CaptchaDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		view = inflater.inflate(R.layout.dialog_capcha, null);
		builder.setView(view);



		ImageView ivCaptcha = view.findViewById(R.id.dialog_capcha_image);
		captcha = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
		Bitmap image = captcha.createBitmap();
		ivCaptcha.setImageBitmap(image);



		builder.setTitle(R.string.dialog_capchar_title);

		// A null listener here leaves the button to be wired in onShow; that handler closes the
		// dialog itself after verifying, whatever the result.
		builder.setPositiveButton(R.string.ok, null);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		view.findViewById(R.id.dialog_capcha_btnRefresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView ivCaptcha = view.findViewById(R.id.dialog_capcha_image);
				captcha = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
				Bitmap image = captcha.createBitmap();
				ivCaptcha.setImageBitmap(image);
			}
		});



		dialog = builder.create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {

				AlertDialog d = (AlertDialog) arg0;
				Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view1) {
						String answer = ((EditText)view.findViewById(R.id.dialog_capcha_edtAnswer))
								.getText().toString().trim();

						// The trimmed answer is checked against whichever generator is current; on
						// failure a fresh image is drawn before onFailure, only when a listener is
						// set, and the dialog closes either way.
						if(captcha.verify(answer)) {
							if(listener != null) {
								listener.onSuccess();
							}
						}
						else {
							if(listener != null) {

								ImageView ivCaptcha = view.findViewById(R.id.dialog_capcha_image);
								captcha = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
								Bitmap image = captcha.createBitmap();
								ivCaptcha.setImageBitmap(image);
								listener.onFailure();
							}
						}

						d.dismiss();
					}
				});
			}
		});

		dialog.show();
	}

	public void setListener(CaptchaListener listener) {
		this.listener = listener;
	}
}
