/*
 * Closes an incremental sync run: it can post a final status message, then requests a sync of the
 * users table through SyncServiceManager and records sync stage 3.
 */
package com.velberio.minishop.jobs.sync.incremental;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.R;

import app.sync.SyncMessageHelper;
import app.sync.SyncServiceManager;

import app.util3.PreferenceStore;

public class FinishingIncrementalSyncAllTableWorker  extends Worker {

    public FinishingIncrementalSyncAllTableWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Broadcasting defaults to false here, unlike in the per-table workers, so the final
        // message is sent only when the starter passed the flag as true.
        boolean shouldBroadcastStatusWhenFinish = getInputData().getBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH",false);
        if(shouldBroadcastStatusWhenFinish) {
            SyncMessageHelper.showMessageWithResource(10, "unknow", R.string.empty_string,100,100,true);
        }
        SyncServiceManager.syncTable("users");
        PreferenceStore.getInstance().setSyncStage(getApplicationContext(), 3);
        return Result.success();
    }
}
