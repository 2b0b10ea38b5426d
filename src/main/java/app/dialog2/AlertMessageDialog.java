/*
 * Shows a platform AlertDialog with a resource title, a message from either a string or a resource
 * id, and a single Close button. A DialogCallback set through setListener hears both the Close
 * click and any dismissal. The handlers read the listener field when events fire, so it can be set
 * before or after show.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertMessageDialog {
    AlertDialog dialog;
    Context context;
    int titleResId;
    int messageResId;
    String message;
    DialogCallback listener;

    /**
     * Resource-id variant; message stays null, so show uses msgId.
     */
    public AlertMessageDialog(Context ctx, int titleId, int msgId) {
        this.context = ctx;
        this.titleResId = titleId;
        this.messageResId = msgId;
    }

    /**
     * String variant; a non-null msg takes priority over any message id in show.
     */
    public AlertMessageDialog(Context ctx, int titleId, String msg) {
        this.context = ctx;
        this.titleResId = titleId;
        this.message = msg;
    }

    private void onDismissed(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface DialogCallback {
        void onClose();
        void onDismiss();
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public void show() {
        // Without a context nothing can be built, so show returns silently and dialog stays null.
        if(context==null)return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId);
        if (message != null) {
            builder.setMessage(message);
        }else {
            builder.setMessage(messageResId);
        }
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close reports onClose and dismisses only when a listener exists; the dismissal
                // then fires onDismiss as well, so the listener gets onClose followed by
                // onDismiss.
                if (listener != null) {
                    listener.onClose();
                    dialog.dismiss();
                }
            }
        });

        builder.setOnDismissListener(dialogInterface ->
                onDismissed(dialogInterface)
        );
        this.dialog = builder.show();
    }
}
