// Temporary forward skeleton: waits for its file, com/velberio/minishop/jobs/sync/registernewdb/RegisterNewBackendDatabaseWorker.java (part G15), which needs sync.service.AuthService (part G14).
package com.velberio.minishop.jobs.sync.registernewdb;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class RegisterNewBackendDatabaseWorker extends Worker {
    public RegisterNewBackendDatabaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.failure();
    }
}
