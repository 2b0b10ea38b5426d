/*
 * Base activity that implements the BaseView callbacks for its subclasses. It shows one reusable
 * loading dialog, hands errors to ErrorHandler, shows short toasts for info messages and reports
 * itself visible between onResume and onPause. The loading dialog lives in a field shared by
 * showLoadingDialog and hideLoading, so a show followed by a hide acts on the same dialog.
 */
package com.velberio.minishop.usecase.base;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseView;
import app.base.ErrorHandler;
import app.base.ErrorResponse;
import app.dialog2.AlertMessageDialog;
import app.util3.ApiErrorCode;
import app.util3.AppLog;

import app.util3.PermissionHelper;

import app.loading.LoadingDialog;

public abstract class BasePhoneActivity extends AppCompatActivity implements BaseView {
    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoading once dismissed, so
     * the next show builds a fresh dialog.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Set true in onResume and false in onPause; isVisible returns it.
     */
    protected boolean resumed = false;

    @Override
    public void showError(int titleId, int messageId) {
        AlertMessageDialog dlg = new AlertMessageDialog(this, titleId, messageId);
        dlg.show();
    }

    @Override
    public void hideLoading() {
        try {
            if (loadingDialog == null) {
                return;
            }

            // Only a showing dialog is dismissed and dropped; one that exists but is hidden is
            // kept for reuse, and any exception is logged at debug level and swallowed.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            AppLog.debug(e);
        }
    }

    @Override
    public void showContent() {
        showLoadingDialog(null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so a dialog still showing is dismissed as the activity goes
        // away.
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public void showLoadingDialog(String title, String message) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }

            // If the dialog is already showing, the title and message arguments are ignored; a
            // null or empty title or message leaves the dialog's current text as it is.
            if (!loadingDialog.isShowing()) {

                if (!TextUtils.isEmpty(title)) {
                    loadingDialog.setTitle(title);
                }

                if (!TextUtils.isEmpty(message)) {
                    loadingDialog.setMessage(message);
                }

                loadingDialog.show();
            }
        } catch (Exception e) {
            AppLog.debug(e);
        }
    }

    @Override
    public void onThrowable(Throwable throwable) {
        ErrorHandler.handleThrowable(this, throwable);
    }

    @Override
    public void showErrorType(ApiErrorCode errorType) {
        ErrorHandler.handleErrorType(this, errorType);
    }

    @Override
    public void onResult(ErrorResponse error) {
        ErrorHandler.handleResult(this, error);
    }

    @Override
    public void showInfo(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isVisible() {
        return resumed;
    }
}
