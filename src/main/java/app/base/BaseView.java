/*
 * Screen contract that ErrorHandler drives to display errors, messages, content and loading state.
 */
package app.base;

import app.util3.ApiErrorCode;

public interface BaseView {
    public void onResult(ErrorResponse error);

    /**
     * Show error based on ApiErrorCode
     * @param errorType
     */
    void showErrorType(ApiErrorCode errorType);

    void onThrowable(Throwable t);

    /**
     * Both arguments are string resource ids, as ErrorHandler passes them.
     */
    public void showError(int titleResId, int messageResId);

    void showInfo(String message);

    public void showContent();

    public void hideLoading();

    public boolean isVisible();

}
