// Local stand-in for com.facebook.internal.FacebookDialogBase, not the real Facebook SDK class.
package com.facebook.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/** A Facebook dialog that shows nothing: show() reports cancel to the registered callback. */
public abstract class FacebookDialogBase<CONTENT, RESULT> {

    private final Activity activity;
    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        final FacebookCallback<RESULT> cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(cb::onCancel);
        }
    }
}
