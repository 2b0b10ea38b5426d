/*
 * Shows an alert offering to buy modules, with an optional title, icon and message, and reports
 * the choice through an UpgradeListener. Both buttons dismiss the stored dialog and then call
 * onClose or onBuy, but only when a callback is set. show keeps the created dialog so the handlers
 * can dismiss it and so its window animation can be set before showing.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velberio.minishop.R;

public class UpgradeDialog {
    private AlertDialog dialog;
    int iconResId;
    AlertDialog.Builder builder;
    UpgradeListener callback;
    Context context;
    int titleResId;
    int messageResId;
    String message;

    public UpgradeDialog(Context ctx, int titleId, String msg) {
        this.context = ctx;
        this.titleResId = titleId;
        this.message = msg;
    }

    public void setCallback(UpgradeListener callback) {
        this.callback = callback;
    }

    public void show() {
        builder = new AlertDialog.Builder(context);
        // A zero id counts as unset and is skipped, here and for the icon and message id.
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        if (iconResId != 0) {
            builder.setIcon(iconResId);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // Checked after the string message, so a non-zero messageResId replaces it.
        if (messageResId != 0) {
            builder.setMessage(messageResId);
        }
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (callback != null) {
                    // Dismisses through the stored field before notifying, so the callback runs
                    // with the dialog already closing.
                    UpgradeDialog.this.dialog.dismiss();
                    callback.onClose();
                }
            }
        });
        builder.setPositiveButton(R.string.buy_modules, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (callback != null) {
                    UpgradeDialog.this.dialog.dismiss();
                    callback.onBuy();
                }
            }
        });
        dialog = builder.create();
        // The window is available only after create, so the animation is set between create and
        // show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    public interface UpgradeListener {
        void onClose();

        void onBuy();
    }
}
