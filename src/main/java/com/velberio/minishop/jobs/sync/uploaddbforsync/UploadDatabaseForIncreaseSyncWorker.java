/*
 * Uploads the database for incremental sync as a background job, and records the upload time when
 * the upload reports success.
 */
package com.velberio.minishop.jobs.sync.uploaddbforsync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.chat.FileStorage;
import app.chat.DbSyncTimestamps;
import app.util3.AppLog;

import java.io.FileNotFoundException;

public class UploadDatabaseForIncreaseSyncWorker extends Worker {
    public UploadDatabaseForIncreaseSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            FileStorage.uploadDbForSync(new FileStorage.UploadCallback() {
                @Override
                public void onSuccess(String result) {
                    DbSyncTimestamps.updateLastUploadTime();
                }

                @Override
                public void onError(Exception e) {
                    AppLog.error(e);
                }
            });
        } catch (FileNotFoundException e) {
            AppLog.error(e);
        }
        // Success is returned whether or not the upload worked. A missing file or an upload error
        // is only logged, so the job is never retried or failed.
        return Result.success();
    }
}
