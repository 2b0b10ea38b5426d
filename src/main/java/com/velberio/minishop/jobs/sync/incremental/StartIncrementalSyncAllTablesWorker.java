/*
 * Runs migrations, then reads the current tenant's node under users in the Firebase Realtime
 * Database once. It turns that result into a WorkManager chain: one request per selected table,
 * all ahead of a single FinishingIncrementalSyncAllTableWorker. Because the read is asynchronous,
 * doWork blocks on a one-count latch that both callback paths release, and it returns success
 * without checking whether the callback ran, failed or timed out.
 */
package com.velberio.minishop.jobs.sync.incremental;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.sync.SyncMessageHelper;
import app.sync.SyncServiceManager;

import app.db.DbMigrator;

import app.util3.PreferenceStore;
import app.util3.AppLog;

// Compares the Firebase table timestamps with the local ones and enqueues an incremental sync per table
public class StartIncrementalSyncAllTablesWorker  extends Worker {

    public StartIncrementalSyncAllTablesWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }


    @NonNull
    @Override
    public Result doWork() {
        boolean shouldBroadcastStatusWhenFinish = getInputData().getBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH",false);

        // One count is enough because a single-value listener gets exactly one callback, either
        // onDataChange or onCancelled.
        final CountDownLatch latch = new CountDownLatch(1);
        DbMigrator.runMigrations(getApplicationContext(),null);

        // Firebase delivers these callbacks on the main thread, so this background worker thread
        // can wait on the latch without blocking its own callback.
        FirebaseDatabase.getInstance().getReference().child("users").child(PreferenceStore.getInstance().getCurrentTenantId(getApplicationContext())).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // The node is read as a map of table name to timestamp; if it does not exist,
                    // getValue returns null, the loop below throws, and the catch logs it before
                    // any work is enqueued.
                    Map<String, Long> tenantizedTables = (Map<String, Long>) dataSnapshot.getValue();

                    Map<String, Long> increasingSyncTableMap = new HashMap<>();
                    List<String> tableInLocal =  DbMigrator.listUserTables(getApplicationContext());

                    // tables whose Firebase timestamp differs from the local one
                    for (Map.Entry<String,Long> firebaseNode : tenantizedTables.entrySet()) {
                        if(isTableOutdated(firebaseNode)) {
                            increasingSyncTableMap.put(firebaseNode.getKey(), firebaseNode.getValue());
                        }
                    }
                    // local tables that are missing in Firebase
                    for (String table : tableInLocal) {
                        AppLog.debug("******TableInLocal: "+table);
                        if (tenantizedTables.get(table) == null) {
                            // A null value marks a table that exists locally but not remotely, and
                            // it is still passed to buildTableInputData for the per-table worker.
                            increasingSyncTableMap.put(table, null);
                        }
                    }

                    List<OneTimeWorkRequest> syncWorkList = new ArrayList<>();

                    for (Map.Entry<String,Long> firebaseNode : increasingSyncTableMap.entrySet()) {
                        Data tableInputData =SyncServiceManager.buildTableInputData(firebaseNode.getKey(), firebaseNode.getValue(), shouldBroadcastStatusWhenFinish);
                        OneTimeWorkRequest incrementalSyncOneTableRequest =  SyncServiceManager.buildIncreaseSyncOneTableRequest(firebaseNode.getKey(),tableInputData);
                        syncWorkList.add(incrementalSyncOneTableRequest);
                    }

                    Data finishingWorkData = new Data.Builder()
                            .putBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH", shouldBroadcastStatusWhenFinish)
                            .build();

                    final OneTimeWorkRequest finishingWorkRequest =
                            new OneTimeWorkRequest.Builder(FinishingIncrementalSyncAllTableWorker.class)
                                    .setInputData(finishingWorkData)
                                    .build();

                    WorkManager workManager  = WorkManager.getInstance(MyApp.getContext());
                    if (syncWorkList.isEmpty()) {
                        workManager.enqueue(finishingWorkRequest);
                    } else {
                        // beginWith lets the per-table requests run in parallel and starts the
                        // finishing request only after all of them; when the list is empty, the
                        // finishing request is enqueued alone instead.
                        workManager.beginWith(syncWorkList).then(finishingWorkRequest).enqueue();
                    }
                    // The maximum is the number of selected tables, for example 3 when two tables
                    // are outdated and one exists only locally.
                    SyncMessageHelper.showMessageWithResource(9, "", R.string.starting_sync,0,increasingSyncTableMap.size(),false);

                } catch (Exception e){
                    AppLog.error(e);
                }



                // Counting down after the try/catch releases the waiting worker even when
                // processing threw.
                latch.countDown();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                AppLog.debug("Call firebase error:"+databaseError.getMessage());
                AppLog.debug("Call firebase error:"+databaseError.getDetails());
                latch.countDown();
            }
        });

        // wait for the Firebase callback, at most 15 seconds
        try {
            // The boolean from await is ignored, so after a timeout the worker returns while the
            // callback may still enqueue work later.
            latch.await(15, TimeUnit.SECONDS);
        }catch (InterruptedException e){
            AppLog.error(e);
        }

        return Result.success();
    }

    private boolean isTableOutdated(Map.Entry<String,Long> firebaseTable){
        TableTimeStampObject localTableTimeStamp = (new TableTimeStampsDAO(getApplicationContext())).getTimeStamp(firebaseTable.getKey());


        if(localTableTimeStamp == null){
            // A table with no local timestamp row counts as outdated.
            return true;
        }
        // Example: local 100 against remote 250 is outdated, while 250 against 250 is not; a null
        // remote value throws here and ends the callback's processing in its catch.
        return (localTableTimeStamp.firebaseTimeStamp) != (firebaseTable.getValue().longValue());
    }


}
