/*
 * Shows a dialog that checks the current password, then collects a new password and an email, each
 * entered twice. The typed current password is hashed with UserDAO.encryptPassword and compared to
 * the hash passed to the constructor. The save handler is installed in onShow, so a failed check
 * shows a toast and leaves the dialog open. On success the listener receives the new password in
 * plain text and the email.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.UserDAO;

import app.util3.StringUtils;

public class InitCredentialsDialog {
	Activity activity;
	private View dialogView;
	OnPasswordChangedListener listener;
	String storedPasswordHash;
	
	public interface OnPasswordChangedListener{
		public void onPasswordChanged(String newPassword, String email);
	}
	
	public InitCredentialsDialog(Activity activity,String storedPasswordHash) {
		this.activity = activity;
		this.storedPasswordHash = storedPasswordHash;
	}
	
	public void setListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}
	
	public void show(){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_init_credentials, null);
 
		builder.setTitle(R.string.change_password);
		builder.setView(dialogView);
		// Passing null here only creates the button; its click listener is replaced in onShow,
		// because AlertDialog's own button handling would dismiss the dialog even when validation
		// fails.
		builder.setPositiveButton(R.string.save, null);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		final AlertDialog dialog = builder.create();
		
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(final DialogInterface dialogInterface) {
				final AlertDialog alertDialog = (AlertDialog) dialogInterface;
				// getButton returns the button only once the dialog is shown, hence the
				// OnShowListener.
				Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				okButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						EditText currentPassword = dialogView.findViewById(R.id.dialog_init_credentials_oldPwd);
						String encryptedCurrentPassword = UserDAO.encryptPassword(currentPassword.getText().toString().trim()); 
						if(!encryptedCurrentPassword.equals(storedPasswordHash)){
							Toast.makeText(activity, R.string.wrong_old_password, Toast.LENGTH_LONG).show();
							return;
						}
						
						// Despite its name, oldPwd reads the new-password field.
						EditText oldPwd = dialogView.findViewById(R.id.dialog_init_credentials_newPwd);
						EditText pwdConfirm = dialogView.findViewById(R.id.dialog_init_credentials_confirmPwd);
						
						String strPwd = oldPwd.getText().toString().trim();
						// Only equality with the confirmation is checked, after trimming both
						// sides.
						if(!strPwd.equals(pwdConfirm.getText().toString().trim())){
							Toast.makeText(activity, R.string.new_pass_doesnot_match, Toast.LENGTH_LONG).show();
							return;
						}
						
						EditText email = dialogView.findViewById(R.id.dialog_init_credentials_email);
						EditText emailConfirm = dialogView.findViewById(R.id.dialog_init_credentials_reTypeEmail);
						
						String strEmail = email.getText().toString().trim();
						// The email checks run in order: non-empty, equal to its retyped copy,
						// then well-formed per StringUtils; all three failures show the same
						// message.
						if(strEmail.equals("")){
							Toast.makeText(activity, R.string.invalid_email, Toast.LENGTH_LONG).show();
							return;
						}
						
						if(!strEmail.equals(emailConfirm.getText().toString().trim())){
							Toast.makeText(activity, R.string.invalid_email, Toast.LENGTH_LONG).show();
							return;
						}
						
						if(!StringUtils.isValidEmail(strEmail)){
							Toast.makeText(activity, R.string.invalid_email, Toast.LENGTH_LONG).show();
							return;
						}
						
						// The dialog is dismissed only when a listener is set; otherwise save
						// leaves it open.
						if(listener != null){
							listener.onPasswordChanged(strPwd, strEmail);
							alertDialog.dismiss();
						}
					}
				});
			}
		});
		
		dialog.show();
	}
}
