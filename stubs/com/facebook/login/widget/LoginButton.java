// Local stand-in for com.facebook.login.widget.LoginButton, not the real Facebook SDK class.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * A plain button. A tap first runs the app's own click listener, then reports an error to the
 * registered callback, since there is no Facebook login here.
 */
public class LoginButton extends Button {

    private View.OnClickListener appListener;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnClickListener(v -> {
            if (appListener != null) {
                appListener.onClick(v);
            }
            if (callback != null) {
                callback.onError(new FacebookException("Facebook login is not available in this build"));
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        appListener = listener;
    }

    public void setPermissions(String... permissions) {
        // Nothing to ask for without Facebook.
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
