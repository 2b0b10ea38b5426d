package app.dao;

/**
 * A table that is synced with the web service: pushing every local row (addProgressListener) and
 * pulling the rows changed since the last sync (addTotalListener, syncFromTimeStamp, or sync).
 * The repositories implement it; the sync workers get one per table name.
 */
public interface SyncDao<T> extends GenericDao<T> {

    /**
     * Told after each page pushed: the rows the server took so far, of the table's total.
     */
    interface ProgressListener {
        void onProgress(String tableName, long currentItem, long totalItem);
    }

    /**
     * Told after each page pulled: the running total of rows received.
     */
    interface TotalListener {
        void onTotalReceived(long total);
    }

    /**
     * Pushes every local row to the server, page by page; listener may be null.
     */
    void addProgressListener(ProgressListener listener);

    /**
     * Pulls the rows changed since the last sync, page by page; listener may be null.
     */
    void addTotalListener(TotalListener listener);

    /**
     * Pulls the rows changed since the last sync and keeps timeStamp as the table's Firebase time
     * stamp.
     */
    void syncFromTimeStamp(Long timeStamp);
}
