/*
 * Registers a newly signed-in account with the backend and then prepares and syncs the local
 * database, as a background WorkManager job. doWork calls runRegistration, which checks
 * connectivity and trades a refreshed Firebase ID token for a backend token and user through
 * AuthService. It then backs up the database, pushes store details, runs migrations, counts and
 * walks every local table, and syncs the users table. Progress goes to the sync message chosen by
 * the id argument. fetchIdToken fills firebaseUser, which updateAdminInfo reads later, so
 * registration must run before local database setup.
 */
package com.velberio.minishop.jobs.sync.registernewdb;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.chat.FileStorage;
import app.dao.QueryDao;
import app.dao.SyncDao;
import network.NetworkManager;
import app.db.DbMigrator;
import app.repo.BaseRepository;
import app.sync.SyncMessageHelper;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.FileUtils;
import app.util3.PreferenceStore;
import app.util3.SessionManager;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.UpdaterDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.RegisterResultDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.sync.service.AuthService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import datasync.SyncHandlerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public class RegisterNewBackendDatabaseWorker extends Worker {
    /**
     * Total rows across all tables. syncTables sets it before pushTables uses it as the divisor
     * for per-table progress.
     */
    private long syncedRowCount;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;

    public RegisterNewBackendDatabaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sums count() over the named tables. A table with no DAO is skipped, and one whose lookup or
     * count throws is logged and adds nothing, so the total can be 0.
     */
    private long countRows(ArrayList<String> tableNames) {
        long totalRowCount = 0;
        for (String table : tableNames) {
            try {
                AppLog.debug("PUSH TABLE: " + table);
                QueryDao queryDao = BaseRepository.create(table, getApplicationContext());
                if (queryDao == null) continue;
                totalRowCount += queryDao.count();
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
        return totalRowCount;
    }

    private void pushTables(ArrayList<String> tables) {
        try {
            // Waits five seconds before walking the tables. An interruption is only printed, and
            // the loop still runs.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        for (String table : tables) {
            try {
                AppLog.debug("PUSH TABLE: " + table);
                SyncDao syncDb = BaseRepository.create(table, getApplicationContext());
                if (syncDb == null) {
                    AppLog.debug("cannot find syncDao for table:" + table);
                } else {
                    long rowCount = syncDb.count();
                    if (rowCount > 0) {
                        syncDb.addProgressListener(null);
                        // Table share of all rows, mapped onto the 20..100 progress range
                        int progressValue = (int) (rowCount * 80 / syncedRowCount) + 20;
                        // Each table reports its own share, not a running total. With 1,000 rows
                        // overall, a 200-row table gives 200*80/1000 + 20 = 36, so the bar can
                        // move back and forth between tables.
                        SyncMessageHelper.showMessageWithResource(6, null, R.string.syncing_data, progressValue, 100, false);
                    }
                }
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    /**
     * Lists every table through UpdaterDAO, stores their combined row count, shows 20% on message
     * i, then walks the tables.
     */
    private void syncTables(int i) {
        UpdaterDAO updaterDAO = new UpdaterDAO(getApplicationContext());
        ArrayList<String> allTableNames = updaterDAO.getAllTableNames();
        this.syncedRowCount = countRows(allTableNames);
        SyncMessageHelper.showMessageWithResource(i, null, R.string.syncing_data, 20, 100, false);
        pushTables(allTableNames);
    }

    /**
     * Returns a force-refreshed ID token for the current Firebase user. It returns null when no
     * user is signed in, the task fails or the wait is interrupted. It also stores firebaseAuth
     * and firebaseUser for updateAdminInfo. The completion listener is delivered on the main
     * thread by default, so this must run on a background thread, as in the worker.
     */
    private String fetchIdToken() {
        this.firebaseAuth = FirebaseAuth.getInstance();
        this.firebaseUser = this.firebaseAuth.getCurrentUser();
        final String[] strArr = {null};
        CountDownLatch latch = new CountDownLatch(1);
        FirebaseUser user = this.firebaseUser;
        if (user != null) {
            // Blocks until the token request has completed
            user.getIdToken(true).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    strArr[0] = task.getResult().getToken();
                }
                latch.countDown();
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return strArr[0];
    }

    /**
     * Backs up the database, copies the Firebase account into the first local user, then runs
     * migrations with a progress callback that does nothing. Anything the migrator throws
     * propagates out of runRegistration and makes doWork return failure.
     */
    private void initLocalDb() throws Exception {
        AppLog.error("initLocalDB");
        backupDatabase();
        updateAdminInfo();
        DbMigrator.runMigrations(getApplicationContext(), progress -> {
        });
    }

    /**
     * On success the returned user becomes the session user, and the backend token is saved to
     * preferences and parsed by AuthService. A missing ID token, null or unsuccessful response, or
     * any exception gives false; an unsuccessful response logs its error code and message.
     */
    private boolean registerWithBackend() {
        AuthService authService;
        String idToken = fetchIdToken();
        if (idToken == null) {
            return false;
        }
        try {
            authService = new AuthService(getApplicationContext());
            GenericResponse<RegisterResultDto> response = authService.register(idToken);
            if (response == null) {
                return false;
            }
            if (response.isSuccess()) {
                RegisterResultDto result = response.getData();
                String token = result.token;
                UserObject user = result.currentUser;
                SessionManager.setCurrentUser(getApplicationContext(), user);
                AppLog.debug("BackendToken received");
                PreferenceStore.getInstance().setBackendToken(getApplicationContext(), token);
                AuthService.parseLoginResult(getApplicationContext(), token);
                return true;
            }
            AppLog.error(String.format("Register error with code:%s message:%s", response.getErrorCode(), response.getErrorMsg()));
            return false;
        } catch (Exception e) {
            AppLog.error(e);
            return false;
        }
    }

    /**
     * Loads settings first so the company name, address and phone fields are current. It then
     * sends them with an empty logo URL and no callback.
     */
    private void pushStoreInfo() {
        AppSettings.loadSettings(getApplicationContext());
        new AuthService(getApplicationContext());
        StoreInfoDto storeInfo = new StoreInfoDto();
        storeInfo.address = AppSettings.companyAddress;
        storeInfo.name = AppSettings.companyName;
        storeInfo.logoUrl = "";
        storeInfo.phoneNumber = AppSettings.companyPhone;
        AuthService.updateStoreInfo(getApplicationContext(), storeInfo, null);
    }

    /**
     * Syncs only the users table, through a handler built with the app-wide context. Does nothing
     * if no handler exists for it.
     */
    private void syncUsersTable() {
        SyncDao syncDao = SyncHandlerFactory.createHandler("users", MyApp.getContext());
        if (syncDao != null) {
            syncDao.sync();
        }
    }

    /**
     * Overwrites the first stored user, using the Firebase email as both user name and email and
     * clearing phone and address. If firebaseUser is null or no user row exists, the exception is
     * logged and the row is left unchanged.
     */
    private void updateAdminInfo() {
        try {
            UserDAO userDAO = new UserDAO(getApplicationContext());
            final UserObject user = userDAO.getAllUser().get(0);
            user.UserName = firebaseUser.getEmail();
            user.Email = firebaseUser.getEmail();
            // An email account has no display name; FullName (NOT NULL) then keeps its value.
            if (firebaseUser.getDisplayName() != null) user.FullName = firebaseUser.getDisplayName();
            user.Phone = "";
            user.Address = "";
            userDAO.UpdateUser(user);
        } catch (Exception e) {
            AppLog.error("updateAdminInfo: " + e.getMessage());
        }
    }

    /**
     * Copies minishop.db beside itself under a name ending in a 14-digit yyyyMMddHHmmss timestamp,
     * then passes the copy to FileStorage.skipUpload. The copy is deleted only in onSuccess, so
     * after an error it stays on disk.
     */
    public void backupDatabase() {
        final File databasePath = getApplicationContext().getDatabasePath("minishop.db");
        final String backupFileName = "minishop_backup_" + "1813001043_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + ".db";
        final String backupFilePath = databasePath.getAbsolutePath().replace("minishop.db", backupFileName);
        FileUtils.copyFile(databasePath.getAbsolutePath(), backupFilePath);
        try {
            FileStorage.skipUpload(backupFilePath, backupFileName, new FileStorage.UploadCallback() {
                @Override
                public void onSuccess(String result) {
                    FileUtils.deleteFile(backupFilePath);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } catch (FileNotFoundException e) {
            AppLog.error(e);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Stage 6 is saved only when registration finishes. An early exit still returns success,
        // so WorkManager will not retry. Only an exception, such as from migration, returns
        // failure.
        try {
            boolean success = runRegistration(6);
            if (success) {
                PreferenceStore.getInstance().setSyncStage(getApplicationContext(), 6);
            }
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    /**
     * Returns false on each early exit (no network, registration failed, no backend token) and
     * true after the full sync. id selects which message the progress updates go to.
     */
    public boolean runRegistration(int id) throws Exception {
        // Check if network is available before starting registration
        if (NetworkManager.getInstance().getActiveNetwork() == null) {
            // With no active network, the message is shown at 100% and the method stops before any
            // account work.
            SyncMessageHelper.buildAndShowMessage(id, null, getApplicationContext().getString(R.string.no_internet_connection), 100, 100, true, true);
            return false;
        }

        SyncMessageHelper.showMessageWithResource(id, null, R.string.registering_new_account, 5, 100, false);
        boolean registerSuccess = registerWithBackend();
        if (!registerSuccess) {
            return false;
        }
        // Checks that a backend token was actually stored after registration succeeded. Without
        // one, the message is shown at 100% and nothing local is changed.
        boolean hasBackendToken = SessionManager.hasBackendToken(getApplicationContext());
        if (!hasBackendToken) {
            SyncMessageHelper.showMessageWithResource(id, null, R.string.registering_new_account, 100, 100, true);
            return false;
        }
        // From here on the local database changes, so a backup comes first. initLocalDb below also
        // backs up and runs migrations before tables are counted.
        backupDatabase();
        pushStoreInfo();
        SyncMessageHelper.showMessageWithResource(id, null, R.string.updating_database, 100, 100, false);
        initLocalDb();
        DbMigrator.runMigrations(getApplicationContext(), progress -> {
        });
        SyncMessageHelper.showMessageWithResource(id, null, R.string.syncing_data, 20, 100, false);
        syncTables(id);
        syncUsersTable();
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.CREATE_NEW_STORE_SUCCESS);
        SyncMessageHelper.showMessageWithResource(id, null, R.string.sync_completed, 100, 100, true);
        return true;
    }
}
