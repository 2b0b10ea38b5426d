/*
 * Shows an AlertDialog offering Later, Detail and Upgrade buttons. Later only dismisses, while
 * Detail and Upgrade dismiss and then call onDetail or onUpgrade on the UpgradeCallback. The only
 * constructor sets the title and message resource ids, so message stays null and the text comes
 * from messageResId; no icon is set while iconResId is 0. The callback is read at click time, so
 * setCallback may come before or after show().
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.velberio.minishop.R;

/**
 * Upgrade dialog with "later", "detail" and "upgrade" buttons.
 */
public class UpgradeDialog2 {
    AlertDialog.Builder builder;
    Context context;
    int titleResId;
    int iconResId;
    String message;
    int messageResId;
    private AlertDialog dialog;
    UpgradeCallback callback;

    public UpgradeDialog2(Context context, int titleResId, int messageResId) {
        this.context = context;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    public void show() {
        this.builder = new AlertDialog.Builder(this.context);

        if (titleResId != 0)
            this.builder.setTitle(titleResId);

        if (this.iconResId != 0)
            this.builder.setIcon(this.iconResId);

        if (this.message != null)
            this.builder.setMessage(this.message);

        // A messageResId of 0 means no message is set.
        if (this.messageResId != 0)
            this.builder.setMessage(this.messageResId);

        this.builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // UpgradeCallback has no method for Later, so this button only dismisses, and only
                // when a callback is set; AlertDialog still dismisses on its own otherwise.
                if (callback != null) {
                    UpgradeDialog2.this.dialog.dismiss();
                }
            }
        });

        this.builder.setNeutralButton(R.string.detail, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    UpgradeDialog2.this.dialog.dismiss();
                    callback.onDetail();
                }
            }
        });

        this.builder.setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    UpgradeDialog2.this.dialog.dismiss();
                    callback.onUpgrade();
                }
            }
        });

        // The dialog is kept in a field so the button handlers can dismiss it.
        this.dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Sets dialog_animation as the window animation style on the window's attributes before
        // the dialog is shown.
        wlp.windowAnimations = R.style.dialog_animation;

        this.dialog.show();
    }


    public interface UpgradeCallback {
        public void onUpgrade();

        public void onDetail();
    }
}
