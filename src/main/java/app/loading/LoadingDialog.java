package app.loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal spinner shown while a screen loads.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getText(resId));
    }
}
