/*
 * Base class for phone screens hosted by PhoneMain; it implements BaseView with one lazily created
 * loading dialog, alert dialogs, toasts, and error routing that is delegated to ErrorHandler.
 * Lifecycle hooks tie these together. Attach stores the host as phoneActivity, and onViewCreated
 * wires an optional back button. onResume logs the screen named by getScreenClass, onStop hides
 * the dialog and the keyboard, and onPause clears CacheDAO only when the fragment is being
 * removed.
 */
package com.velberio.minishop.phone.commons;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velberio.minishop.R;
import com.velberio.minishop.wscore.domain.Util;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import app.base.BaseView;
import app.base.ErrorHandler;
import app.base.ErrorResponse;
import app.dialog2.AlertMessageDialog;
import app.loading.LoadingDialog;
import com.velberio.minishop.dao.localdb.CacheDAO;
import tip.TipListener;
import tip.TipProvider;
import app.util3.ApiErrorCode;
import app.util3.AppLog;

public abstract class PhoneBaseFragment extends Fragment implements BaseView {

    /**
     * Only opens the host's drawer; it relies on phoneActivity having been set during attach.
     */
    public void refreshMainScreen() {
        phoneActivity.openDrawer();
    }

    /**
     * Creates the dialog on first use and does nothing while it is already showing, so repeated
     * calls don't stack dialogs. Null or empty text leaves the dialog's current title or message
     * in place. Any exception, for example a missing context, is only logged.
     */
    public void showLoading(String loadingTitle, String loadingMessage) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            if (!loadingDialog.isShowing()) {
                if (!TextUtils.isEmpty(loadingTitle)) { //if not empty
                    loadingDialog.setTitle(loadingTitle);
                }
                if (!TextUtils.isEmpty(loadingMessage)) { //if not empty
                    loadingDialog.setMessage(loadingMessage);
                }
                loadingDialog.show();
            }
        } catch (Exception ex) {
            AppLog.debug(ex);
        }
    }

    @Override
    public void showError(int titleId, int messageId) {
        (new AlertMessageDialog(getActivity(), titleId, messageId)).show();
    }

    @Override
    public void showInfo(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is dropped after dismissal, so the next showLoading builds a new one with the
     * context of that moment.
     */
    @Override
    public void hideLoading() {
        try {
            if (loadingDialog == null) return;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ex) {
            AppLog.debug(ex);
        }
    }

    @Override
    public void showContent() {
        // Shows the loading dialog without changing its title or message.
        showLoading(null, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that isn't PhoneMain makes this cast throw ClassCastException.
        phoneActivity = (PhoneMain) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Placeholder layout, used until a subclass returns its own view.
        return inflater.inflate(R.layout.fragment_in_development, null);
    }

    /**
     * Name used both for the debug log and for the analytics screen event in onResume.
     */
    protected abstract String getScreenClass();

    @Override
    public void onPause() {
        super.onPause();
        // Session data is cleared when the screen is left; it survives a trip to a camera, picker or
        // share screen, and each start of the app clears it too.
        if (isRemoving()) {
            // isRemoving() is true only while the fragment is leaving its host, not when the
            // activity is merely paused.
            CacheDAO.clearAll(phoneActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure here is logged so that the screen still resumes. The soft keyboard is kept
        // hidden on entry.
        try {
            Util.hideLoading();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            AppLog.debug(">>>>> screenClass Fragment: " + getScreenClass());
            AnalyticsTracker.logScreen(getScreenClass());
        } catch (Exception e) {
            AppLog.error(e.getMessage());
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, so no loading dialog stays up over the next screen.
        hideLoading();
        Util.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Layouts without an img_back view get no back handling from this class.
        View backView = view.findViewById(R.id.img_back);
        if (backView != null) backView.setOnClickListener(this::goBack);
    }

    /**
     * Returns false, meaning the key is not consumed; subclasses override it to handle keys.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected String tag = "BaseFragment";
    protected LoadingDialog loadingDialog;
    /**
     * Empty TipListener, so it uses the interface's default method bodies.
     */
    protected TipListener callbacks = new TipListener() {
    };
    protected PhoneMain phoneActivity;
    /**
     * Long-pressing a TipProvider view shows its tip in the host's user guide and consumes the
     * event; other views return false, so normal handling continues.
     */
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if ((v instanceof TipProvider)) {
                TipProvider view = (TipProvider) v;
                phoneActivity.showUserGuide(view.getTip(), view.getTipDescription());
                return true;
            } else
                return false;
        }
    };

    protected View rootView;

    @Override
    public void onAttach(Context context) {
        // In androidx, super.onAttach(context) also calls the Activity overload above, so the
        // PhoneMain cast has already happened before this check.
        super.onAttach(context);
        if (context instanceof PhoneMain) {
            phoneActivity = (PhoneMain) getActivity();
        }
    }

    public void registerEvents() {
        ErrorHandler.showNetworkError(this);
    }

    @Override
    public void onThrowable(Throwable throwable) {
        ErrorHandler.handleThrowable(this,throwable);
    }

    /**
     * Pops this screen off the activity's back stack at once; any exception, such as one thrown
     * after state has been saved, is logged.
     */
    private void goBack(View view) {
        try {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    public void showErrorType(ApiErrorCode err) {
        ErrorHandler.handleErrorType(this, err);
    }

    @Override
    public void onResult(ErrorResponse errorMessage) {
        ErrorHandler.handleResult(this, errorMessage);
    }

}
