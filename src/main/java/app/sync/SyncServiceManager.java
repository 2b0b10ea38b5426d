// Temporary forward skeleton: waits for its file, app/sync/SyncServiceManager.java (part G15).
package app.sync;

public class SyncServiceManager {
    public static void cancelAllWork2() {
    }

    public static void incrementalSyncAllTables() {
    }

    public static void runIncrementalSync(boolean shouldBroadcastWhenFinished) {
    }

    public static int startFullSyncAllTables() {
        return 0;
    }

    public static void enqueueRegisterNewBackendDatabase() {
    }

    public static void syncTableNames(String... tables) {
    }

    public static void syncTable(String tableName) {
    }
}
