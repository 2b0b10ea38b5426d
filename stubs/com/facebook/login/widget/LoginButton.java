// Local stand-in for com.facebook.login.widget.LoginButton, not the real Facebook SDK class.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

/**
 * A plain button; no Facebook dialog is shown. A tap first runs the app's own click listener, then
 * answers the registered callback with an access token of the device's Facebook account, whose
 * e-mail the system property minishop.facebook.account names (default device.owner@facebook.com).
 */
public class LoginButton extends Button {

    private View.OnClickListener appListener;
    private FacebookCallback<LoginResult> callback;
    private String[] permissions = {};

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
                callback.onSuccess(new LoginResult(new AccessToken(deviceToken(), new HashSet<>(Arrays.asList(permissions)))));
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        appListener = listener;
    }

    /** The token names the account (base64url JSON: provider, email); the Firebase Auth stand-in reads it back. */
    private static String deviceToken() {
        String email = System.getProperty("minishop.facebook.account", "device.owner@facebook.com");
        return Base64.encodeToString(("{\"provider\":\"facebook.com\",\"email\":" + JSONObject.quote(email) + "}")
                .getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public void setPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
