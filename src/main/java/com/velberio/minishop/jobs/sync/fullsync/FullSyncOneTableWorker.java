/*
 * Handles one table during a full sync. It reads the table name from the input and can post start
 * and end progress messages. When SyncHandlerFactory has a handler for that table, it registers a
 * listener that reports each received count as a MenuItem2 message.
 */
package com.velberio.minishop.jobs.sync.fullsync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;

import app.sync.SyncMessageHelper;

import app.dao.SyncDao;

import app.util3.SessionManager;
import app.util3.MenuItem2;

import datasync.SyncHandlerFactory;

public class FullSyncOneTableWorker extends Worker {

    public FullSyncOneTableWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Broadcasting defaults to true when the flag is absent from the input.
        boolean shouldBroadcastStatusWhenFinish = getInputData().getBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH",true);
        String tableName = getInputData().getString("TABLE_NAME_KEY");


        if(shouldBroadcastStatusWhenFinish) {
            SyncMessageHelper.showMessageWithResource(5, tableName, R.string.syncing_data, 0, 100, false);
        }

        SyncDao s = SyncHandlerFactory.createHandler(tableName,MyApp.getContext());
        if(s!=null){

            // Only a known table without a backend token fails the work; an unknown table, which
            // gets a null handler, still ends in success.
            if(!SessionManager.hasBackendToken(getApplicationContext())){
                return Result.failure();
            }

            s.addTotalListener(count -> reportReceivedCount(tableName, count));

        }

        if(shouldBroadcastStatusWhenFinish) {
            SyncMessageHelper.showMessageWithResource(5, tableName, R.string.syncing_data, 100, 100, true);
        }
        return Result.success();
    }

    private void reportReceivedCount(String title,long count){

        // The count fills both the formatted label and the item id, and the table name is carried
        // in the icon name field.
        MenuItem2 menuItem2 = new MenuItem2.Builder()
                .setRow(0)
                .setEnabled(false)
                .setHidden(false)
                .setLabel(getApplicationContext().getString(R.string.sync_received_count,count))
                .setId(count)
                .setType(5)
                .setColumn(100)
                .setIconName(title)
                .build();

        SyncMessageHelper.sendMessage(menuItem2);
    }
}
