/*
 * Receives Facebook app-call results, building a message from the call id on success, and from the
 * call id and action on failure.
 */
package com.velberio.minishop.thirdpaty.interfaces;

import android.os.Bundle;

import com.facebook.FacebookBroadcastReceiver;

public class FacebookNotificationReceiver extends FacebookBroadcastReceiver {

    @Override
    protected void onSuccessfulAppCall(
            String appCallId,
            String action,
            Bundle extras) {
        String.format(
                "Photo uploaded by call " + appCallId + " succeeded.");
    }

    @Override
    protected void onFailedAppCall(
            String appCallId,
            String action,
            Bundle extras) {
        String.format(
                "Photo uploaded by call " + appCallId + " failed. Action: " + action);
    }
}
