package com.velberio.minishop.alarm_reminder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.util3.AppLog;

/**
 * Forwards the alarm to AlarmStockService and keeps the device awake while the service starts.
 */
public class AlarmStockReceiver extends WakefulBroadcastReceiver {

    public AlarmStockReceiver() {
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
            // Reusing the incoming intent lets its extras reach the service.
            intent.setComponent(new ComponentName(context.getPackageName(),
                    AlarmStockService.class.getName()));
            startWakefulService(context, intent);
            setResultCode(Activity.RESULT_OK);
        } catch (Exception e) {
            // Failures are logged by message only and are not rethrown.
            AppLog.error(e.getMessage());
        }
    }
}
