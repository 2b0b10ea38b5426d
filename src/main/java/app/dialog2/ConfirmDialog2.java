/*
 * Builds and shows an AlertDialog with an optional title, icon and message, and Cancel and OK
 * buttons. Each button dismisses the dialog and calls onClose or onConfirm on the ConfirmCallback.
 * The AlertDialog is only created inside show(), so hideNegativeButton works only after show().
 * The callback is read at click time, so setCallback may come before or after show().
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velberio.minishop.R;

/**
 * Confirm (OK/Cancel) dialog; the message is given as a resource id or a string.
 */
public class ConfirmDialog2 {
    AlertDialog.Builder builder;
    Context context;
    int titleResId;
    int iconResId;
    String message;
    int messageResId;
    private AlertDialog dialog;
    /**
     * Read when a button is clicked; while null, clicks reach no callback.
     */
    ConfirmCallback callback;

    public ConfirmDialog2(Context context, int titleResId, int messageResId) {
        this.context = context;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public ConfirmDialog2(Context context, int titleResId, String message) {
        this.context = context;
        this.titleResId = titleResId;
        this.message = message;
    }

    /**
     * Uses the dialog created by show(), so it must be called after show().
     */
    public void hideNegativeButton() {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void show() {
        this.builder = new AlertDialog.Builder(this.context);

        if (titleResId != 0)
            this.builder.setTitle(titleResId);

        if (this.iconResId != 0)
            this.builder.setIcon(this.iconResId);

        // Each constructor fills only one of message and messageResId; if both were set, the
        // resource id would win because it is applied last.
        if (this.message != null)
            this.builder.setMessage(this.message);

        if (this.messageResId != 0)
            this.builder.setMessage(this.messageResId);

        this.builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a callback nothing runs here, and AlertDialog still dismisses itself
                // after a button click.
                if (callback != null) {
                    ConfirmDialog2.this.dialog.dismiss();
                    callback.onClose();
                }
            }
        });

        this.builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    ConfirmDialog2.this.dialog.dismiss();
                    callback.onConfirm();
                }
            }
        });

        // The dialog is kept in a field so button handlers and hideNegativeButton can reach it.
        this.dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Sets dialog_animation as the window animation style on the window's attributes before
        // the dialog is shown.
        wlp.windowAnimations = R.style.dialog_animation;

        this.dialog.show();
    }


    public interface ConfirmCallback {
        public void onConfirm();
        public void onClose();
    }
}
