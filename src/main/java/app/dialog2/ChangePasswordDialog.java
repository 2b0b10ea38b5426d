/*
 * Asks for the old password and a new one twice, and hands the new password to
 * PasswordChangeListener when the checks pass. The old entry is hashed with
 * UserDAO.encryptPassword and compared to the hash passed to the constructor, so the caller must
 * supply a hash made the same way. Validation runs in a Save click handler installed in onShow,
 * which replaces the dialog's own handler so a failed check leaves the dialog open for another
 * try.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.UserDAO;

import app.util3.ViewUtils;

public class ChangePasswordDialog {
    Activity activity;
    PasswordChangeListener listener;

    View view;
    /**
     * Compared by string equality with the hash of the trimmed old-password entry; it is not
     * updated here, so a second show() still checks against the original hash.
     */
    String currentPasswordHash;
    long userId;

    public interface PasswordChangeListener {
        void onPasswordChanged(long userId, String newPassword);
    }

    public ChangePasswordDialog(Activity activity, long userId, String currentPasswordHash) {
        this.activity = activity;
        this.currentPasswordHash = currentPasswordHash;
        this.userId = userId;
    }

    public void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        view = activity.getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        ViewUtils.setMinimumSize(view);
        builder.setView(view);
        TextView customTitle = new TextView(activity);
        customTitle.setText(R.string.change_password);
        customTitle.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        customTitle.setPadding(10, 10, 10, 10);
        customTitle.setGravity(Gravity.CENTER);
        customTitle.setTextColor(activity.getResources().getColor(R.color.white));
        // setTextSize with a single argument takes scaled pixels, while the padding above is in
        // raw pixels.
        customTitle.setTextSize(30);

        builder.setCustomTitle(customTitle);

        builder.setPositiveButton(R.string.save, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog d = (AlertDialog) dialogInterface;
                Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view1) {
                        String password = ((EditText) view.findViewById(R.id.dialog_change_password_oldPwd))
                                .getText().toString().trim();
                        String passwordHash = UserDAO.encryptPassword(password);

                        // On a mismatch the handler returns before d.dismiss(), so the user can
                        // correct the entry without reopening.
                        if(!passwordHash.equals(currentPasswordHash)) {
                            Toast.makeText(activity, R.string.wrong_old_password, Toast.LENGTH_LONG).show();
                            return;
                        }

                        String newPassword = ((EditText) view.findViewById(R.id.dialog_change_password_newPwd))
                                .getText().toString().trim();

                        String confirmPassword = ((EditText) view.findViewById(R.id.dialog_change_password_confirmPwd))
                                .getText().toString().trim();

                        // Only equality is checked after trimming: two empty fields match and
                        // pass, and the new password goes to the listener as plain text, not
                        // hashed.
                        if(!newPassword.equals(confirmPassword)) {
                            Toast.makeText(activity, R.string.new_pass_doesnot_match, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Without a listener the dialog stays open even when both checks pass;
                        // with one, it closes right after the callback.
                        if(listener != null) {
                            listener.onPasswordChanged(userId, newPassword);
                            d.dismiss();
                        }


                    }
                });

            }
        });

        dialog.show();
    }
}
