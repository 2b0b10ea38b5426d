/*
 * Hands the system the binder of a single SyncAdapter shared across all instances of this service,
 * so sync requests that bind here reach that adapter.
 */
package com.velberio.minishop.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import syncadapter.SyncAdapter;

public class SyncService extends Service {
    private static SyncAdapter syncAdapter = null;
    private static final Object syncLock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        // The lock and the null check keep concurrent creations to one adapter. Android calls
        // onCreate before onBind, so onBind sees a non-null adapter.
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }
}
