package app.sync;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.dao.localdb.UpdaterDAO;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.jobs.sync.fullsync.FinishingFullSyncAllTablesWorker;
import com.velberio.minishop.jobs.sync.fullsync.FullSyncOneTableWorker;
import com.velberio.minishop.jobs.sync.fullsync.StartFullSyncAllTablesWorker;
import com.velberio.minishop.jobs.sync.incremental.FinishingIncrementalSyncAllTableWorker;
import com.velberio.minishop.jobs.sync.incremental.IncreaseSyncOneTableWorker;
import com.velberio.minishop.jobs.sync.registernewdb.RegisterNewBackendDatabaseWorker;
import com.velberio.minishop.jobs.sync.uploaddbforsync.UploadDatabaseForIncreaseSyncWorker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.DatabaseHelper;
import app.db.DbMigrator;
import app.util3.AppLog;
import app.util3.PreferenceStore;

/**
 * Sync orchestration entry point.
 *
 * Overview:
 * - Cancel any scheduled work via {@link #cancelAllWork()}.
 * - Increase sync: compare local table_timestamp vs Firebase timestamps; enqueue per-table workers.
 * - Full sync: delete DB, run migrations, then run a multi-stage worker chain (many workers).
 */
public class SyncServiceManager {

    /**
     * Cancel all scheduled work.
     */
    public static void cancelAllWork() {
        WorkManager.getInstance(MyApp.getContext()).cancelAllWork();
    }

    /**
     * Enqueue incremental (increase) sync. Compares local table_timestamp with Firebase and enqueues per-table sync workers.
     */
    private static void enqueueIncrementalSync(final boolean shouldBroadcastWhenFinished) {
        String firebaseUID = PreferenceStore.getInstance().getCurrentTenantId(MyApp.getContext());
        // Without a current tenant id there is no Firebase path to read, so nothing is enqueued
        // and no UI message is sent.
        if (firebaseUID == null) return;

        DatabaseReference tsRef = FirebaseDatabase.getInstance().getReference().child("users").child(firebaseUID);
        tsRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                AppLog.debug("====SyncServiceManager: CheckedChange got error");
                AppLog.error("====Call firebase error:" + databaseError.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    // A new store has no users/<tenant> yet: read as no stamps, so every table is
                    // seeded below. Values are expected as Long, the type Firebase uses for
                    // integer numbers.
                    Map<String, Long> firebaseTSs = (Map<String, Long>) snapshot.getValue();
                    if (firebaseTSs == null) firebaseTSs = new HashMap<>();
                    Map<String, Long> interestingTables = new HashMap<>();
                    List<String> localTableNames = DbMigrator.listUserTables(MyApp.getContext());

                    // Collect tables whose timestamps differ from local DB
                    for (Map.Entry<String, Long> entry : firebaseTSs.entrySet()) {
                        if (needsSync(entry)) {
                            interestingTables.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // Add tables missing in Firebase (initialize as null value)
                    for (String tableName : localTableNames) {
                        // Tables that exist locally but have no Firebase timestamp are queued with
                        // a null value. uploadTableTimestamp then seeds them, and the worker
                        // receives -1.
                        if (firebaseTSs.get(tableName) == null) {
                            interestingTables.put(tableName, null);
                        }
                    }

                    // Build OneTimeWorkRequest list for each table
                    List<OneTimeWorkRequest> oneTimeWorkRequests = new ArrayList<>();
                    for (Map.Entry<String, Long> entry : interestingTables.entrySet()) {
                        // Local-only tables are dropped here, after collection, so
                        // interestingTables.size() in the UI message still counts them.
                        if (isTableIgnored(entry.getKey())) continue;

                        AppLog.debug("====SyncServiceManager: table will be synced: " + entry.getKey());
                        uploadTableTimestamp(entry.getKey(), entry.getValue());
                        Data inputData = buildTableInputData(entry.getKey(), entry.getValue(), shouldBroadcastWhenFinished);
                        OneTimeWorkRequest request = buildIncreaseSyncOneTableRequest(entry.getKey(), inputData);
                        oneTimeWorkRequests.add(request);
                    }

                    // Final worker that broadcasts completion status
                    Data finishInputData = new Data.Builder()
                            .putBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH", shouldBroadcastWhenFinished)
                            .build();
                    OneTimeWorkRequest finishRequest = new OneTimeWorkRequest.Builder(FinishingIncrementalSyncAllTableWorker.class)
                            .setInputData(finishInputData)
                            .build();

                    // KEEP means that while an earlier "IncreaseSyncAll" chain is still pending,
                    // this whole chain is discarded. With no table requests, only the finishing
                    // worker is enqueued.
                    if (oneTimeWorkRequests.isEmpty()) {
                        WorkManager.getInstance(MyApp.getContext())
                                .enqueueUniqueWork("IncreaseSyncAll", ExistingWorkPolicy.KEEP, finishRequest);
                    } else {
                        WorkManager.getInstance(MyApp.getContext())
                                .beginUniqueWork("IncreaseSyncAll", ExistingWorkPolicy.KEEP, oneTimeWorkRequests)
                                .then(finishRequest)
                                .enqueue();
                    }

                    // Inform UI that sync started
                    SyncMessageHelper.showMessageWithResource(9, "", R.string.starting_sync, 0, interestingTables.size(), false);

                } catch (Exception e) {
                    // Errors inside the callback are only logged, so the caller of
                    // runIncrementalSync never sees them.
                    AppLog.error(e);
                }
            }
        });
    }

    /**
     * Full sync: deletes DB, runs migrations, then enqueues worker chain and returns the number of enqueued tables.
     */
    public static int startFullSyncAllTables() {
        // Deletion must succeed before migrations rebuild the schema. On failure SMException is
        // thrown and nothing is enqueued.
        if (!DatabaseHelper.deleteDatabase(MyApp.getContext())) throw new SMException("Cannot delete database");

        UpdaterDAO dao = new UpdaterDAO(MyApp.getContext());
        DbMigrator.runMigrations(MyApp.getContext(), null);

        // Get all table names
        List<String> dbTables = dao.getAllTableNames();
        List<OneTimeWorkRequest> worekerList = new ArrayList<>();

        // Build worker list for each table for FullSync
        for (String tableName : dbTables) {
            // Full sync has no known remote timestamp (sent as -1) and always asks the worker to
            // broadcast.
            Data ipuData = buildTableInputData(tableName, null, true);
            OneTimeWorkRequest worker = buildFullSyncOneTableRequest(ipuData);
            worekerList.add(worker);
        }

        // Build start and finish workers
        OneTimeWorkRequest startWorker = new OneTimeWorkRequest.Builder(StartFullSyncAllTablesWorker.class).build();
        OneTimeWorkRequest finishWorker = buildFinishFullSyncRequest();

        // Enqueue chain workers
        WorkManager.getInstance(MyApp.getContext()).beginUniqueWork(StartFullSyncAllTablesWorker.class.getName(), ExistingWorkPolicy.KEEP, startWorker).then(worekerList).then(finishWorker).enqueue();

        // This counts table workers only, not the start and finish workers.
        return dbTables.size();
    }

    /**
     * Builds the final OneTimeWorkRequest that finalizes full sync.
     */
    private static OneTimeWorkRequest buildFinishFullSyncRequest() {
        // The finishing step waits for a network connection, like the per-table workers.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        return new OneTimeWorkRequest.Builder(FinishingFullSyncAllTablesWorker.class)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Builds worker input data for a table sync operation.
     */
    public static Data buildTableInputData(String tableName, Long firebaseTimeStamp, boolean shouldBroadcast) {
        return new Data.Builder()
                .putString("TABLE_NAME_KEY", tableName)
                .putLong("FIREBASE_TIMESTAMP_KEY", firebaseTimeStamp != null ? firebaseTimeStamp : -1L)
                .putBoolean("SHOULD_BROADCAST_STATUS_WHEN_FINISH", shouldBroadcast)
                .build();
    }

    /**
     * Build a worker request for full-sync a single table.
     */
    private static OneTimeWorkRequest buildFullSyncOneTableRequest(Data inputData) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        return new OneTimeWorkRequest.Builder(FullSyncOneTableWorker.class)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Build a worker request for single-table increase sync.
     */
    public static OneTimeWorkRequest buildIncreaseSyncOneTableRequest(String tableName, Data inputData) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        return new OneTimeWorkRequest.Builder(IncreaseSyncOneTableWorker.class)
                .setInputData(inputData)
                .addTag(tableName)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Returns true when the entry's timestamp differs from local table_timestamp.
     */
    private static boolean needsSync(Map.Entry<String, Long> entry) {
        TableTimeStampsDAO dao = new TableTimeStampsDAO(MyApp.getContext());
        TableTimeStampObject ts = dao.getTimeStamp(entry.getKey());
        // A table with no local timestamp record always needs sync.
        if (ts == null) return true;
        // This is a primitive comparison: local 1700 against remote 1701 means sync, and equal
        // values mean skip. A null remote value would throw on unboxing.
        return ts.firebaseTimeStamp != entry.getValue().longValue();
    }

    /**
     * Public: run incremental sync and broadcast completion.
     */
    public static void incrementalSyncAllTables() {
        runIncrementalSync(true);
    }

    /**
     * Run incremental sync helper.
     */
    public static void runIncrementalSync(boolean shouldBroadcastWhenFinished) {
        // Only failures raised before the Firebase read starts reach this catch. Errors in the
        // listener are handled inside it.
        try {
            AppLog.debug("====SyncServiceManager: incrementalSyncAllTables: " + shouldBroadcastWhenFinished);
            enqueueIncrementalSync(shouldBroadcastWhenFinished);
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * Enqueue a one-time worker to register a new backend database (uses WorkManager).
     */
    public static void enqueueRegisterNewBackendDatabase() {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Tạo WorkRequest cho worker RegisterNewBackendDatabaseWorker
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(RegisterNewBackendDatabaseWorker.class)
                .setConstraints(constraints)
                .build();

        // Đưa WorkRequest vào hàng đợi cho WorkManager xử lý
        WorkManager.getInstance(MyApp.getContext()).enqueueUniqueWork(
                RegisterNewBackendDatabaseWorker.class.getSimpleName(),
                ExistingWorkPolicy.KEEP,
                workRequest
        );
    }

    /**
     * Upload an initial table timestamp if firebase value missing.
     */
    private static void uploadTableTimestamp(String tableName, Long firebaseTimestamp) {
        // Only missing remote timestamps are seeded with 1. The write is not awaited and its
        // result is not checked.
        if (firebaseTimestamp == null) {

            String activeTenant = PreferenceStore.getInstance().getCurrentTenantId(MyApp.getContext());
            FirebaseDatabase.getInstance().getReference()
                    .child("users")
                    .child(activeTenant)
                    .child(tableName)
                    .setValue(1l);
        }
    }

    /**
     * Returns true if the table should be ignored (happens when the table is local only).
     */
    private static boolean isTableIgnored(String tableName) {
        // Tables in DbMigrator's local-only list are never synced from the incremental path.
        return DbMigrator.getLocalTableNames().contains(tableName);
    }

    /**
     * Enqueue per-table increase sync worker.
     */
    private static void enqueueTableSync(String tableName, Long firebaseTimestamp, boolean shouldBroadcastWhenFinished) {
        Data inputData = buildTableInputData(tableName, firebaseTimestamp, shouldBroadcastWhenFinished);
        OneTimeWorkRequest oneTimeWorkRequest = buildIncreaseSyncOneTableRequest(tableName, inputData);
        // The table name itself is the unique work name. With KEEP, a request for a table that
        // already has pending work is discarded, along with its timestamp. This name differs from
        // "IncreaseSyncAll", so both can be queued for the same table.
        WorkManager.getInstance(MyApp.getContext()).enqueueUniqueWork(tableName, ExistingWorkPolicy.KEEP, oneTimeWorkRequest);
    }

    /**
     * Enqueue increase sync for a list of table names (no broadcast).
     */
    public static void syncTables(List<String> tableList) {
        enqueueTableList(false, tableList);
    }

    /**
     * Enqueue increase sync for a list of table names.
     */
    private static void enqueueTableList(boolean shouldBroadcastWhenFinished, List<String> tableList) {
        // A null or empty list is a no-op.
        if (tableList == null || tableList.size() <= 0) return;
        for (String tableName : tableList) {
            enqueueTableSync(tableName, null, shouldBroadcastWhenFinished);
        }
    }

    /**
     * Enqueue increase sync for a varargs list of table names.
     */
    private static void enqueueTableArray(boolean shouldBroadcastWhenFinished, String... tables) {
        // Null or empty varargs are a no-op.
        if (tables == null || tables.length <= 0) return;
        for (String tableName : tables) {
            enqueueTableSync(tableName, null, shouldBroadcastWhenFinished);
        }
    }

    /**
     * Enqueue increase sync for multiple table names (no broadcast).
     */
    public static void syncTableNames(String... tables) {
        enqueueTableArray(false, tables);
    }

    /**
     * Enqueue increase sync for a single table.
     */
    public static void syncTable(String tableName) {
        // No remote timestamp is known here, so the worker receives -1.
        syncTableWithTimestamp(tableName, null);
    }

    /**
     * Enqueue increase sync for a table with a known firebase timestamp (no broadcast).
     */
    public static void syncTableWithTimestamp(String tableName, Long firebaseTimestamp) {
        enqueueTableSync(tableName, firebaseTimestamp, false);
    }

    /**
     * Enqueue the upload DB worker which uploads the database for increase sync.
     */
    public static void enqueueUploadDatabaseForSync() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Tạo WorkRequest cho worker UploadDatabaseForIncreaseSyncWorker
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadDatabaseForIncreaseSyncWorker.class)
                .setConstraints(constraints)
                .build();

        // Đưa WorkRequest vào hàng đợi cho WorkManager xử lý
        WorkManager.getInstance(MyApp.getContext()).enqueueUniqueWork(
                UploadDatabaseForIncreaseSyncWorker.class.getSimpleName(),
                ExistingWorkPolicy.KEEP,
                workRequest
        );
    }
}
