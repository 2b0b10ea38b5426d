/*
 * IntentService that, for each intent, logs the intent's action and posts a notification with a
 * fixed test text and the action, logging any exception instead of throwing it.
 */
package com.velberio.minishop.jobs;

import android.app.IntentService;
import android.content.Intent;

import com.velberio.minishop.R;

import app.report.view.NotificationHelper;

import app.util3.AppLog;

public class RFIDScanner extends IntentService
{
    public RFIDScanner()
    {
        super("RFIDScanner");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        try
        {
            String action = intent.getAction();
            AppLog.verbose("minishop", action);
            String message = "Test RFIDScanner service";
            NotificationHelper.showNotification(this, R.drawable.ic_logo_48, message, intent.getAction());
        }
        catch (Exception e)
        {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }
}
