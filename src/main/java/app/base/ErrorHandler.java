/*
 * Maps failures to what a BaseView shows. Throwables are sorted into connection errors and API
 * errors that carry an ApiErrorCode. Each code picks a title and a message resource. ErrorResponse
 * results are routed to the view according to whether they hold a throwable.
 */
package app.base;

import android.accounts.NetworkErrorException;

import com.velberio.minishop.R;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.exceptions.SMNetworkException;

import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import app.util3.ApiErrorCode;
import app.util3.AppLog;

/**
 * Widely handle ErrorResponse result
 */
public final class ErrorHandler {
    public static void showContentView(BaseView container){

    }
    public static void onRetry(BaseView container){

    }
    public static void handleThrowable(BaseView container, Throwable t){
        // A null throwable is ignored; any non-null one is logged first, and types that match
        // neither branch below are only logged.
        if(t == null) return;

        AppLog.error(t);

        if(t instanceof SocketTimeoutException
            ||t instanceof NoRouteToHostException
            ||t instanceof NetworkErrorException
            ||t instanceof SMNetworkException){

            container.showError(R.string.error, R.string.cannot_connect_to_server);
        }else if (t instanceof SMException){
            // The API code is handed to the view's showErrorType rather than to handleErrorType,
            // so the view decides how it is displayed.
            ApiErrorCode errorCode = ((SMException)t).getErrorType();
            container.showErrorType(errorCode);

        }
    }
    public static void showNetworkError(BaseView container){
        container.showError(R.string.error, R.string.cannot_connect_to_server);
    }

    /**
     * Handle error type
     * */
    public static void handleErrorType(BaseView container, ApiErrorCode errorCode){
        // Switching on a null enum throws NullPointerException, so errorCode must be non-null.
        switch (errorCode){
            case TOKEN_EXPIRED:
                container.showError(R.string.error, R.string.code_expired);
                break;
            case NETWORK_ERROR:
                container.showError(R.string.error, R.string.cannot_connect_to_server);
                break;
            case MAINTAINING_SYSTEM:
                container.showError(R.string.error, R.string.maintaining_system_msg);
                break;
            case PERMISSION_VIOLATION:
                container.showError(R.string.user_role_permission_dennied_title,
                                    R.string.user_role_permission_dennied_msg);
                break;
            // OK shows nothing; any code without its own case falls through to the generic
            // processing error.
            case OK:
                break;
            default:
                container.showError(R.string.error, R.string.there_is_error_while_process_data);
                break;
        }
    }

    public static void handleResult(BaseView container, ErrorResponse error){
        if(error.getThrowable()!=null)
            container.onThrowable(error.getThrowable());
        else{
            // Without a throwable, the string error code is parsed into an ApiErrorCode for the
            // view.
            String errorInt = error.getErrorCode();
            container.showErrorType(ApiErrorCode.parse(errorInt));
        }
    }

    public static void showMessage(BaseView view, String msg){

    }

    public static void onPageChanged(BaseView view, int newPage, int totalPage){

    }
}
