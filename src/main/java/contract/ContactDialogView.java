package contract;

import android.widget.Toast;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import app.base.BaseView;
import app.base.ErrorResponse;
import app.util3.ApiErrorCode;
import app.util3.AppLog;

/**
 * A contact dialog as a presenter's view: it shows no loading or content states, and an error is
 * a toast.
 */
public interface ContactDialogView extends BaseView {
    void onSaved(VendorContactObject contact);

    @Override
    default void showError(int titleResId, int messageResId) {
        Toast.makeText(MyApp.getContext(), messageResId, Toast.LENGTH_LONG).show();
    }

    @Override
    default void showInfo(String message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    default void onResult(ErrorResponse error) {
        AppLog.error(String.valueOf(error));
    }

    @Override
    default void showErrorType(ApiErrorCode errorType) {
        AppLog.error(String.valueOf(errorType));
    }

    @Override
    default void onThrowable(Throwable t) {
        AppLog.error(t);
    }

    @Override
    default void showContent() {
    }

    @Override
    default void hideLoading() {
    }
}
