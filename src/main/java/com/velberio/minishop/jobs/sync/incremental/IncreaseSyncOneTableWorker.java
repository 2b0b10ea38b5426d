/*
 * Brings one table up to date during an incremental sync. It reads the table name, the remote
 * timestamp and the broadcast flag from the input, then looks up the table's sync handler and its
 * local timestamp. When the two timestamps differ and a backend token exists, it asks the handler
 * to sync from the remote timestamp. With no local timestamp it only registers a progress
 * listener, and it returns success once done.
 */
package com.velberio.minishop.jobs.sync.incremental;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;

import app.sync.SyncMessageHelper;

import app.dao.SyncDao;

import app.util3.SessionManager;
import app.util3.MenuItem2;
import app.util3.AppLog;

import datasync.SyncHandlerFactory;

public class IncreaseSyncOneTableWorker extends Worker {

    public IncreaseSyncOneTableWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        boolean shouldBroadcastStatusWhenFinish = getInputData().getBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH",true);
        String tableName = getInputData().getString("TABLE_NAME_KEY");
        // An absent timestamp key yields -1, which differs from any stored value other than -1 and
        // so still leads to a sync when a local row exists.
        Long firebaseTimeStamp = getInputData().getLong("FIREBASE_TIMESTAMP_KEY",-1L);

        AppLog.debug("====IncreaseSyncOneTableWorker: doWork: "+tableName+":"+shouldBroadcastStatusWhenFinish+":"+firebaseTimeStamp+":"+(2));
        if(shouldBroadcastStatusWhenFinish) {
            SyncMessageHelper.showMessageWithResource(2, tableName, R.string.syncing_data, 0, 100, false);
        }

        SyncDao s = SyncHandlerFactory.createHandler(tableName,MyApp.getContext());
        if(s!=null){

            TableTimeStampsDAO ts = new TableTimeStampsDAO(getApplicationContext());
            TableTimeStampObject  tableTimeStamp =  ts.getTimeStamp(tableName);
            if(tableTimeStamp != null) {
                AppLog.debug("====IncreaseSyncOneTableWorker: doWork: "+tableName+": localTimestamp:"+tableTimeStamp.firebaseTimeStamp+" ::firebaseTimeStamp:"+firebaseTimeStamp);
                // Example: local 100 and remote 250 calls syncFromTimeStamp(250); equal values, or
                // no backend token, skip the sync without failing the work.
                if(tableTimeStamp.firebaseTimeStamp != firebaseTimeStamp.longValue() && SessionManager.hasBackendToken(getApplicationContext())) {
                    s.syncFromTimeStamp(firebaseTimeStamp);
                }
            } else {
                AppLog.debug("====IncreaseSyncOneTableWorker: doWork: "+tableName+": localTimestamp:null ::firebaseTimeStamp:"+firebaseTimeStamp);
                // Without a local timestamp row no sync call is made here; only the progress
                // listener is attached.
                s.addTotalListener(count -> reportSyncProgress(shouldBroadcastStatusWhenFinish, tableName, count));
            }

        }

        if(shouldBroadcastStatusWhenFinish) {
            SyncMessageHelper.showMessageWithResource(2, tableName, R.string.syncing_data, 100, 100, true);
        }
        return Result.success();
    }

    private void reportSyncProgress(boolean shouldBroadcastStatusWhenFinish,String title,long count){
        // Progress items are sent only when broadcasting is on, and the count becomes the item id.
        if(shouldBroadcastStatusWhenFinish){
            MenuItem2 menuItem2 = new MenuItem2.Builder()
                    .setType(2)
                    .setIconName(title)
                    .setLabel(getApplicationContext().getString(R.string.syncing_data))
                    .setRow(50)
                    .setColumn(100)
                    .setEnabled(false)
                    .setHidden(false)
                    .setId(count)
                    .build();

            SyncMessageHelper.sendMessage(menuItem2);
        }
    }


}
