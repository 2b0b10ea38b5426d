// Local stand-in for com.facebook.FacebookCallback, not the real Facebook SDK class.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
