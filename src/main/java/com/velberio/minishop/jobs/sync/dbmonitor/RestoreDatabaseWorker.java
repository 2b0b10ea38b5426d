/*
 * Reads an id and a token from the work input and passes them to AdminApi.updateCredentials,
 * logging any exception and reporting success even when that call fails.
 */
package com.velberio.minishop.jobs.sync.dbmonitor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.minishop.AdminApi;

import app.util3.AppLog;

public class RestoreDatabaseWorker  extends Worker {

    public RestoreDatabaseWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // getString returns null when a key is absent from the input, and that null is passed on
        // unchanged.
        String fireBaseId = getInputData().getString("FIRE_BASE_ID_KEY");
        String fireBaseToken = getInputData().getString("FIRE_BASE_TOKEN_KEY");

        try{
            AdminApi.updateCredentials(fireBaseId,fireBaseToken);
        }catch (Exception e){
            AppLog.error(e);
        }



        return Result.success();
    }
}
