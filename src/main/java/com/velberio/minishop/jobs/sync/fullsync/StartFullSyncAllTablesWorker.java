/*
 * Opens a full sync. After posting a starting message, it empties every local table that has a
 * sync handler except settings, resets the stored table timestamps, and then runs a user sync
 * through UserService.
 */
package com.velberio.minishop.jobs.sync.fullsync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.dao.localdb.UpdaterDAO;
import com.velberio.minishop.dao.localdb.UserDAO;

import app.sync.SyncMessageHelper;

import app.repo.UserService;

import app.dao.SyncDao;

import app.dao2.UserDaoImpl;

import app.db.DatabaseHelper;

import datasync.SyncHandlerFactory;

public class StartFullSyncAllTablesWorker   extends Worker {

    public StartFullSyncAllTablesWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        SyncMessageHelper.showMessageWithResource(11, null, R.string.sync_completed,0,100,false);


        UpdaterDAO updateDao = new UpdaterDAO(MyApp.getContext());
        for (String tableName : updateDao.getAllTableNames()) {
            // The handler is created only for this check: tables without one, and the settings
            // table in any letter case, keep their rows.
            SyncDao s = SyncHandlerFactory.createHandler(tableName, MyApp.getContext());
            if(s!=null && !"settings".equalsIgnoreCase(tableName)){
                DatabaseHelper.clearTable(tableName);
            }
        }

        // This runs once, after the clearing loop, rather than once per table.
        TableTimeStampsDAO.resetAllTimeStamp(getApplicationContext());

        syncUsers();

        return Result.success();
    }

    private void syncUsers(){

        UserService userService;
        // UserService is built from the local UserDAO and UserDaoImpl, both on the application
        // context.
        userService = new UserService(new UserDAO(getApplicationContext()) , new UserDaoImpl(getApplicationContext()));
        userService.sync();
    }


}
