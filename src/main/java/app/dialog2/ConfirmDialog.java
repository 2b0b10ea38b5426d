/*
 * Shows a yes/no alert built from optional title and message string resources and forwards the
 * button pressed, with an attached data value, to a listener. Callers set data and listener, then
 * call show(), which builds a fresh AlertDialog each time and keeps it so dismiss() can close it.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velberio.minishop.R;

public class ConfirmDialog<T> {
    private Dialog dialog;
    private Context context;
    private Integer titleResId;
    private Integer messageResId;

    public interface ConfirmListener<T>{
        void onConfirm(T data);
        void onCancel(T data);
    }

    /**
     * Passed unchanged to whichever callback fires; it is read at click time, so setData after
     * show() still changes what the listener gets.
     */
    private T data;
    private ConfirmListener<T> listener;

    public ConfirmDialog(Context context, Integer titleResId, Integer messageResId){
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.context = context;
    }

    /**
     * Without a listener the click only closes the dialog, as builder buttons do.
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        if(listener != null){
            listener.onCancel(data);
        }
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        if(listener != null){
            listener.onConfirm(data);
        }
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void setData(T data){
        this.data = data;
    }

    public void setListener(ConfirmListener<T> listener){
        this.listener = listener;
    }

    public void show(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if(titleResId != null){
            builder.setTitle(titleResId);
        }

        if(messageResId != null){
            builder.setMessage(messageResId);
        }

        ConfirmDialog<T> self = this;
        builder.setNegativeButton(R.string.no, (dialog, which) -> self.onNegativeClick(dialog, which));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> self.onPositiveClick(dialog, which));

        dialog = builder.create();
        dialog.show();
    }
}
