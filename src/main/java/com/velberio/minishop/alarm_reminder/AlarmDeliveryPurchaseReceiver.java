package com.velberio.minishop.alarm_reminder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.util3.AppLog;

/**
 * Forwards the alarm to AlarmDeliveryPurchaseService and keeps the device awake while the service
 * starts.
 */
public class AlarmDeliveryPurchaseReceiver extends WakefulBroadcastReceiver {

    public AlarmDeliveryPurchaseReceiver() {
    }

    /**
     * This method is called when this BroadcastReceiver receives an Intent broadcast.
     * @param context
     *            The Context in which the receiver is running.
     * @param intent
     *            The Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Reusing the incoming intent keeps its "PoID" extra, which the service reads.
            intent.setComponent(new ComponentName(context.getPackageName(),
                    AlarmDeliveryPurchaseService.class.getName()));
            startWakefulService(context, intent);
            setResultCode(Activity.RESULT_OK);
            } catch (Exception e) {
            // Failures are logged with their stack and then swallowed.
            AppLog.error(e);
            }
        }

}
