/*
 * WorkManager worker that runs one of six sync jobs, chosen by the integer "COMMAND" input:
 * rebuild local data after a backup, sync one table named by "TABLE_NAME", sync every table, push
 * local changes and files, pull remote tables and files, or register the signed-in Firebase
 * account with the backend and then run a full sync. Table work goes through SyncDao handlers, and
 * files move through Firebase Storage references from FileStorage. Progress and errors go through
 * SyncMessageHelper, using the command number as the notification id. Commands 2 to 5 need a
 * stored backend token, which registerAccount saves. pushTables must fill totalRecordCount before
 * pushTableChanges divides by it.
 */
package com.velberio.minishop.jobs.sync;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.AttachFileDAO;
import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.dao.localdb.SignDAO;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.dao.localdb.UpdaterDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.RegisterResultDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.dto.TableInfoDto;
import com.velberio.minishop.sync.service.AuthService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.storage.StorageReference;

import app.chat.FileStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import factory.DaoFactory;

import app.dao.SyncDao;
import app.dao.QueryDao;

import app.repo.BaseRepository;

import app.api.minishop.AdminApi;

import app.util3.SessionManager;
import app.util3.PreferenceStore;
import app.util3.AppSettings;
import app.util3.FileUtils;
import app.util3.AppLog;

import app.db.DbMigrator;

import app.net2.NetworkUtils;

import app.sync.SyncMessageHelper;

import datasync.SyncHandlerFactory;

/**
 * WorkManager calls doWork on a background thread, so the blocking latch in fetchIdToken and the
 * synchronous DAO and network calls are allowed here.
 */
public class SyncServiceWorker extends Worker
{

    /**
     * Row count summed over all local tables. doWork resets it to 0, syncAllTables sets it, and
     * pushTableChanges divides by it.
     */
    private long totalRecordCount;
    /**
     * doWork sets this to the command number, so the helper methods' progress messages use the
     * same id as doWork's own messages.
     */
    private int notificationId;

    /**
     * Attached to each non-empty table's SyncDao in pushTableChanges. It ignores every report, so
     * the progress shown comes only from the per-table percentages.
     */
    SyncDao.ProgressListener pushListener = new SyncDao.ProgressListener()
    {
        @Override
        public void onProgress(String tableName, long currentItem, long totalItem)
        {
        }
    };

    public SyncServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    /**
     * Copies the database file to a sibling whose name is a fixed prefix plus a 14-digit
     * yyyyMMddHHmmss timestamp, uploads the copy under that file name, and deletes the local copy
     * only when the upload succeeds. If the upload fails, the copy stays on disk. The method is
     * static, so it takes its context from MyApp.
     */
    public static void backupDatabase()
    {
        Context context = MyApp.getContext();
        File dbFile = context.getDatabasePath("minishop.db");
        final String updateTime =  "1813001043" + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // Swaps the file name inside the full path, so the backup is written to the database's own
        // directory.
        String backupFilePath = dbFile.getAbsolutePath().replace("minishop.db", "minishop_backup_" + updateTime + ".db");
        FileUtils.copyFile(dbFile.getAbsolutePath(), backupFilePath);

        try
        {
            String remoteBackupFilePath = "minishop_backup_" + updateTime + ".db";
            FileStorage.skipUpload(backupFilePath, remoteBackupFilePath, new FileStorage.UploadCallback()
            {
                @Override
                public void onSuccess(String downloadUrl)
                {
                    FileUtils.deleteFile(backupFilePath);
                }

                @Override
                public void onError(Exception error)
                {
                    // no thing
                }
            });
        }
        catch (FileNotFoundException e)
        {
            AppLog.error(e);
        }
    }

    /**
     * Returns the total row count of the given tables, counting each one through BaseRepository's
     * QueryDao. A table with no dao, or whose count throws, adds 0 and the error is logged. For
     * example, counts of 50, 0 and 150 give 200.
     */
    private long pushTables(ArrayList<String> tableNames)
    {
        long totalRecords = 0L;
        for (String tableName : tableNames)
        {
            try
            {
                AppLog.debug("PUSH TABLE: " + tableName);
                QueryDao dao = BaseRepository.create(tableName, getApplicationContext());
                if (dao != null)
                {
                    long recmax = dao.count();
                    totalRecords = totalRecords + recmax;
                }
            }
            catch (Exception e)
            {
                AppLog.error(e);
            }
        }
        return totalRecords;
    }

    /**
     * For each AttachFileDAO row, starts a download from the attached-files folder into
     * AppSettings.attachmentDir under the same file name. getFile returns a task that is not
     * awaited, so this returns before the files arrive. A row that throws is logged as a warning
     * and the loop goes on.
     */
    private void downloadAttachFiles(Context context)
    {
        try
        {
            StorageReference attachedFilesRef = FileStorage.attachedFilesRef(context);
            AttachFileDAO dao = new AttachFileDAO(context);
            List<AttachFileObject> attaches = dao.getAll();
            if (attaches != null)
            {
                for (AttachFileObject o : attaches)
                {
                    try
                    {
                        String[] parts = o.FileName.split(".");
                        File localFile = new File(AppSettings.attachmentDir, o.FileName);
                        StorageReference imgRef = attachedFilesRef.child(o.FileName);
                        imgRef.getFile(localFile);
                    }
                    catch (Exception e)
                    {
                        AppLog.warn(e);
                    }
                }
            }

        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
    }

    /**
     * Same pattern for product images: each ProdImageDAO row maps to "<Id>.jpg" both in
     * productImagesDir and remotely. Downloads are started but not awaited, and each row's failure
     * is only a warning.
     */
    private void downloadProdImages(Context context)
    {
        try
        {
            StorageReference imagesRef = FileStorage.productImagesRef(context);
            ProdImageDAO dao = new ProdImageDAO(context);
            List<ProdImageObject> images = dao.getAll();
            if (images != null)
            {
                for (ProdImageObject image : images)
                {
                    try
                    {
                        File localFile = new File(AppSettings.productImagesDir, image.Id + ".jpg");
                        StorageReference imgRef = imagesRef.child(image.Id + ".jpg");
                        imgRef.getFile(localFile);
                    }
                    catch (Exception e)
                    {
                        AppLog.warn(e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
    }

    /**
     * Same pattern for signatures: each SignDAO row maps to "<SignId>.png" in signatureDir and in
     * the signature folder. The downloads are not awaited.
     */
    private void downloadSignImages(Context context)
    {
        try
        {
            StorageReference imagesRef = FileStorage.signatureFilesRef(context);
            SignDAO dao = new SignDAO(context);
            List<SignObject> images = dao.getAll();
            if (images != null)
            {
                for (SignObject image : images)
                {
                    try
                    {
                        File localFile = new File(AppSettings.signatureDir, image.SignId + ".png");
                        StorageReference imgRef = imagesRef.child(image.SignId + ".png");
                        imgRef.getFile(localFile);
                    }
                    catch (Exception e)
                    {
                        AppLog.warn(e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
    }

    /**
     * For each table with rows, attaches pushListener to the table's SyncDao and shows 20 plus
     * that table's share of the remaining 80 points. The share is per table, not running. For
     * example, 50 rows out of 200 gives 80*50/200 = 20, shown as 40. totalRecordCount must already
     * hold the sum from pushTables.
     */
    private void pushTableChanges(ArrayList<String> tableNames)
    {
        for (String tableName : tableNames)
        {
            try
            {
                AppLog.debug("PUSH TABLE: " + tableName);
                SyncDao syncDao = BaseRepository.create(tableName, getApplicationContext());
                if (syncDao != null)
                {
                    long count = syncDao.count();
                    if (count > 0)
                    {
                        syncDao.addProgressListener(pushListener);
                        // Multiplying before dividing stops small tables from truncating to zero.
                        // 50/200*80 in long arithmetic would give 0 instead of 20.
                        int percent = (int) (80 * count / totalRecordCount);
                        SyncMessageHelper.showMessageWithResource(notificationId, null, R.string.syncing_data, 20 + percent, 100, false);
                    }
                }
                else
                {
                    AppLog.debug("cannot find syncDao for table:" + tableName);
                }
            }
            catch (Exception e)
            {
                AppLog.error(e);
            }
        }
    }

    /**
     * Counts every local table first, so totalRecordCount is ready. It then shows 20 percent under
     * the command's notification and runs pushTableChanges over the same table names.
     */
    private void syncAllTables(int syncCommand)
    {
        UpdaterDAO dao = new UpdaterDAO(getApplicationContext());
        ArrayList<String> tableNames = dao.getAllTableNames();
        totalRecordCount = pushTables(tableNames);
        int progressPercent = 20;

        SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, progressPercent, 100, false);

        this.pushTableChanges(tableNames);

    }

    /**
     * A missing input gives 0, which matches no case in doWork, so the run simply succeeds.
     */
    private int getCommand()
    {
        return getInputData().getInt("COMMAND", 0);
    }

    /**
     * Set by fetchIdToken, or by command 1 in doWork. If updateAdminInfo reads it while it is
     * still null, its failure is only logged.
     */
    private FirebaseAuth auth;
    private FirebaseUser currentUser;

    /**
     * Blocks until Firebase returns a newly refreshed ID token for the signed-in user, because
     * getIdToken(true) bypasses the cached token. The one-element array lets the callback hand the
     * value back, and the latch turns the asynchronous call into a synchronous one. Returns null
     * when no user is signed in or the task fails.
     */
    private String fetchIdToken()
    {
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        final String[] idToken = new String[1];
        idToken[0] = null;
        CountDownLatch latch = new CountDownLatch(1);
        if (currentUser != null)
        {
            currentUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>()
            {
                @Override
                public void onComplete(@NonNull Task<GetTokenResult> task)
                {
                    if (task.isSuccessful())
                    {
                        idToken[0] = task.getResult().getToken();
                    }
                    // Counted down on both success and failure, so a failed request still releases
                    // the waiting thread.
                    latch.countDown();
                }
            });
            try
            {
                latch.await();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return idToken[0];
        }
        return null;
    }

    private String getStringResource(int id)
    {
        return this.getApplicationContext().getString(id);
    }

    /**
     * Resets per-run state, then dispatches on the command. Each case catches any exception, logs
     * it and shows a final error notification reading "Error CMD: <n> <message>". A
     * SocketTimeoutException instead shows the localized no-internet text. Only command 2 returns
     * failure, when there is no backend token. Every other path, including an unknown command,
     * returns success.
     */
    @NonNull
    @Override
    public Result doWork()
    {
        int syncCommand = this.getCommand();
        String tableName = this.getInputData().getString("TABLE_NAME");
        totalRecordCount = 0;
        notificationId = syncCommand;

        switch (syncCommand)
        {
            case 1: // init local database
            {
                try
                {
                    backupDatabase();
                    // fetchIdToken has not run in this worker, so updateAdminInfo's account is read here.
                    currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    // Runs without checking the network or login. initLocalDb makes its own
                    // backupDatabase call, then updates the admin user from currentUser and runs
                    // migrations.
                    this.initLocalDb();
                }
                catch (Exception e)
                {
                    AppLog.error(e);
                    String message = "Error CMD: " + syncCommand + " " + e.getMessage();

                    if (e instanceof SocketTimeoutException)
                    {
                        String noInternetMsg = getApplicationContext().getString(R.string.no_internet_connection);
                        message = noInternetMsg;
                    }
                    SyncMessageHelper.buildAndShowMessage(syncCommand, null, message, 100, 100, true, true);
                }
                break;
            }
            case 2: // sync a single table
            {
                try
                {
                    // Missing login is the only condition under which the worker reports failure.
                    if (!isLoggedIn()) return Result.failure();
                    // Syncs the table named by the TABLE_NAME input. A name with no handler does
                    // nothing.
                    syncTable(tableName);
                }
                catch (Exception e)
                {
                    AppLog.error(e);
                    String message = "Error CMD: " + syncCommand + " " + e.getMessage();
                    if (e instanceof SocketTimeoutException)
                    {
                        String noInternetMsg = getApplicationContext().getString(R.string.no_internet_connection);
                        message = noInternetMsg;
                    }
                    SyncMessageHelper.buildAndShowMessage(syncCommand, null, message, 100, 100, true, true);
                }
                break;
            }
            case 3: // sync all tables
            {
                try
                {
                    if (!isLoggedIn()) return Result.success();

                    // Progress goes 0, then one step per table from pushTablesWithProgress, then a
                    // final 100 percent message with its last flag set to true after users are
                    // synced.
                    SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, 0, 100, false);
                    this.pushAllTables(syncCommand);
                    this.syncUsers();
                    SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, 100, 100, true);
                }
                catch (Exception e)
                {
                    AppLog.error(e);
                    String message = "Error CMD: " + syncCommand + " " + e.getMessage();
                    if (e instanceof SocketTimeoutException)
                    {
                        String noInternetMsg = getApplicationContext().getString(R.string.no_internet_connection);
                        message = noInternetMsg;
                    }
                    SyncMessageHelper.buildAndShowMessage(syncCommand, null, message, 100, 100, true, true);
                }
                break;
            }
            case 4: // push local changes and files
            {
                try
                {
                    // Without a connection or a backend token, the push is skipped quietly and
                    // still counts as success.
                    if (!NetworkUtils.isConnected(getApplicationContext())) return Result.success();
                    if (!isLoggedIn()) return Result.success();

                    // Table progress runs first, then the users table, then uploads of product
                    // images, attachments and signatures. The uploads are started only after the
                    // table steps finish.
                    this.syncAllTables(syncCommand);

                    this.syncUsers();
                    this.uploadProdImages(getApplicationContext());
                    this.uploadAttachFiles(getApplicationContext());
                    this.uploadSignImages(getApplicationContext());
                }
                catch (Exception e)
                {
                    AppLog.error(e);
                    String message = "Error CMD: " + syncCommand + " " + e.getMessage();
                    if (e instanceof SocketTimeoutException)
                    {
                        String noInternetMsg = getApplicationContext().getString(R.string.no_internet_connection);
                        message = noInternetMsg;
                    }
                    SyncMessageHelper.buildAndShowMessage(syncCommand, null, message, 100, 100, true, true);
                }
                break;
            }
            case 5: // pull remote changes and files
            {
                try
                {
                    if (!NetworkUtils.isConnected(getApplicationContext()))
                    {
                        return Result.success();
                    }
                    if (!isLoggedIn()) return Result.success();

                    SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, 0, 100, false);
                    // download all new changes
                    List<TableInfoDto> tableInfos = AdminApi.getTableInfos(getApplicationContext());
                    // Keeps only tables the server reports as non-empty. A null list leaves this
                    // empty, and pushTablesWithProgress then returns at once.
                    ArrayList<String> tableNames = new ArrayList<>();
                    if (tableInfos != null)
                    {
                        for (TableInfoDto t : tableInfos)
                        {
                            if (t.getCount() > 0)
                            {
                                tableNames.add(t.getName());
                            }
                        }
                    }
                    // Clears the stored per-table timestamps before any table in this pull is
                    // synced.
                    TableTimeStampsDAO.resetAllTimeStamp(getApplicationContext());

                    SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, 10, 100, false);

                    syncUsers();
                    // Users are synced before the other tables and are not part of the percentage
                    // count.
                    this.pushTablesWithProgress(tableNames);

                    SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, 100, 100, true);

                    // Downloads start only after the 100 percent message and are not awaited.
                    this.downloadAttachFiles(getApplicationContext());
                    this.downloadProdImages(getApplicationContext());
                    this.downloadSignImages(getApplicationContext());
                }
                catch (Exception e)
                {
                    AppLog.error(e);
                    String message = "Error CMD: " + syncCommand + " " + e.getMessage();
                    if (e instanceof SocketTimeoutException)
                    {
                        String noInternetMsg = getApplicationContext().getString(R.string.no_internet_connection);
                        message = noInternetMsg;
                    }
                    SyncMessageHelper.buildAndShowMessage(syncCommand, null, message, 100, 100, true, true);
                }
                break;
            }
            case 6: // register account and sync
            {
                try
                {
                    // True means the method stopped early. Either way this case ends in success,
                    // and any exception is reported below.
                    if (runRegisterAndSync(syncCommand)) return Result.success();
                }
                catch (Exception e)
                {
                    AppLog.error(e);
                    String message = "Error CMD: " + syncCommand + " " + e.getMessage();
                    if (e instanceof SocketTimeoutException)
                    {
                        String noInternetMsg = getApplicationContext().getString(R.string.no_internet_connection);
                        message = noInternetMsg;
                    }
                    SyncMessageHelper.buildAndShowMessage(syncCommand, null, message, 100, 100, true, true);
                }
                break;
            }
        }
        return Result.success();
    }

    /**
     * First checks the connection and that DaoFactory has an API service, showing the no-internet
     * message and returning true if either is missing. It then registers the Firebase user with
     * the backend and stops if that fails or leaves no backend token. Otherwise it backs up, sends
     * store info, initializes the local database, runs migrations, syncs all tables and users, and
     * starts file uploads. Returns false only after the full run, and exceptions go up to doWork.
     */
    public boolean runRegisterAndSync(int syncCommand) throws Exception
    {
        if (!NetworkUtils.isConnected(getApplicationContext()))
        {
            SyncMessageHelper.buildAndShowMessage(syncCommand, null,
                    getStringResource(R.string.no_internet_connection),
                    100, 100, true, true);
            return true;
        }
        /*Kiem tra cau hinh ket noi dich vu chinh cua SYS trc khi dang ky*/
        if (DaoFactory.getInstance().getApiService() == null)
        {
            SyncMessageHelper.buildAndShowMessage(syncCommand,
                    null,
                    getStringResource(R.string.no_internet_connection),
                    100, 100, true, true);
            return true;
        }

        SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.registering_new_account, 5, 100, false);

        // registerAccount only logs its failure, so the 5 percent message stays as the last
        // notification.
        if (!this.registerAccount()) //register fail
        {
            return true;
        }

        // Confirms that registration actually stored a backend token before any local data is
        // touched.
        if (!isLoggedIn())
        {
            SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.registering_new_account, 100, 100, true);
            return true;
        }

        backupDatabase();
        // Store details go to the backend before the database work, taken from settings that
        // updateStoreInfo reloads.
        this.updateStoreInfo();

        SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.updating_database, 100, 100, false);

        // Works only because fetchIdToken set currentUser during registerAccount, which
        // updateAdminInfo needs.
        this.initLocalDb();
        DbMigrator.runMigrations(getApplicationContext(), new DbMigrator.ProgressListener()
        {
            @Override
            public void onProgress(String message)
            {
            }
        });

        SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.syncing_data, 20, 100, false);

        this.syncAllTables(syncCommand);
        this.syncUsers();

        SyncMessageHelper.showMessageWithResource(syncCommand, null, R.string.sync_completed, 100, 100, true);

        this.uploadProdImages(getApplicationContext());
        this.uploadAttachFiles(getApplicationContext());
        this.uploadSignImages(getApplicationContext());
        return false;
    }

    /**
     * Syncs each table in order and shows running progress after each one, tagging the message
     * with the table just synced. The empty check avoids dividing by zero. For example, three
     * tables show 33, 66 and 100 percent.
     */
    private void pushTablesWithProgress(ArrayList<String> tables)
    {
        if (tables.size() <= 0) return;

        int processed = 0;
        for (String table: tables)
        {
            processed++;
            syncTable(table);
            int percent = 100 * processed / tables.size();
            SyncMessageHelper.showMessageWithResource(notificationId, table, R.string.syncing_data, percent, 100, false);
        }
    }

    /**
     * Reloads AppSettings, then sends the company name, address and phone, with an empty logo URL,
     * to the backend through AuthService.
     */
    private void updateStoreInfo()
    {
        AppSettings.loadSettings(getApplicationContext());
        AuthService auth = new AuthService(getApplicationContext());
        StoreInfoDto storeInfo = new StoreInfoDto();

        storeInfo.address = AppSettings.companyAddress;
        storeInfo.name = AppSettings.companyName;
        storeInfo.logoUrl = "";
        storeInfo.phoneNumber = AppSettings.companyPhone;
        auth.updateStoreInfo(getApplicationContext(), storeInfo, null);
    }



    /**
     * Unlike syncAllTables, this runs each local table's sync handler, with per-table progress.
     */
    private void pushAllTables(int syncCommand)
    {
        UpdaterDAO dao = new UpdaterDAO(getApplicationContext());
        ArrayList<String> tableNames = dao.getAllTableNames();
        this.pushTablesWithProgress(tableNames);
    }

    /**
     * Gets a SyncDao for the table from SyncHandlerFactory using MyApp's context and runs sync().
     * It does nothing when no handler exists for the name.
     */
    public static void syncTable(String tableName)
    {
        Context context = MyApp.getContext();
        SyncDao dao = SyncHandlerFactory.createHandler(tableName, context);
        if (dao != null)
        {
            dao.sync();
        }
    }

    /**
     * Commands 3, 4 and 5, and the register flow, sync the users table on its own through this
     * call.
     */
    private void syncUsers()
    {
        String tableName = "users";
        syncTable(tableName);
    }

    /**
     * Overwrites the first local user with the signed-in Firebase account's email and display
     * name, and blanks phone and address. Needs currentUser (fetchIdToken or command 1). Any
     * failure, including an empty user list, is only logged.
     */
    private void updateAdminInfo()
    {
        try
        {
            UserDAO userDAO = new UserDAO(this.getApplicationContext());
            List<UserObject> users = userDAO.getAllUser();
            UserObject o = users.get(0);

            o.UserName = this.currentUser.getEmail();
            o.Email = this.currentUser.getEmail();
            // An email account has no display name; FullName (NOT NULL) then keeps its value.
            if (this.currentUser.getDisplayName() != null) o.FullName = this.currentUser.getDisplayName();
            o.Phone = "";
            o.Address = "";
            userDAO.UpdateUser(o);
        }
        catch (Exception e)
        {
            AppLog.error("updateAdminInfo: " + e.getMessage());
        }
    }

    /**
     * Backs up, overwrites the first local user from the Firebase account, then runs migrations
     * with a listener that ignores messages. updateAdminInfo catches its own errors, so a failed
     * admin update does not stop the migrations.
     */
    private void initLocalDb() throws Exception
    {
        AppLog.error("initLocalDB");
        backupDatabase();
        this.updateAdminInfo();
        DbMigrator.runMigrations(getApplicationContext(), new DbMigrator.ProgressListener()
        {
            @Override
            public void onProgress(String message)
            {
            }
        });
    }

    /**
     * Fetches a fresh Firebase ID token and sends it to the backend's register call. On success it
     * stores the returned user in SessionManager, saves the backend token in PreferenceStore
     * (which isLoggedIn reads) and has AuthService parse that token. Returns false when there is
     * no token, when the response is null or unsuccessful (its code and message are logged), or on
     * any exception.
     */
    private boolean registerAccount()
    {
        String idToken = fetchIdToken();
        if (idToken == null) return false;

        try
        {
            AuthService authService = new AuthService(getApplicationContext());
            GenericResponse<RegisterResultDto> registerResponse = authService.register(idToken);
            if (registerResponse != null)
            {
                if (registerResponse.isSuccess())
                {
                    RegisterResultDto registerResult = registerResponse.getData();
                    String backendToken = registerResult.token;
                    UserObject loginUser = registerResult.currentUser;
                    SessionManager.setCurrentUser(getApplicationContext(), loginUser);

                    AppLog.debug("BackendToken received");
                    PreferenceStore.getInstance().setBackendToken(getApplicationContext(), backendToken);
                    authService.parseLoginResult(getApplicationContext(), backendToken);
                    return true;
                }
                else
                {
                    String message = String.format("Register error with code:%s message:%s", registerResponse.getErrorCode(), registerResponse.getErrorMsg());
                    AppLog.error(message);
                }
            }
        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
        return false;
    }

    /**
     * Logged in means PreferenceStore holds a non-empty backend token. TextUtils.isEmpty treats
     * both null and "" as logged out.
     */
    private boolean isLoggedIn()
    {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String BAToken = preferenceStore.readBackendToken(getApplicationContext());
        return !TextUtils.isEmpty(BAToken);
    }

    /**
     * Uploads each attachment from attachmentDir to the attached-files folder under its own name.
     * Each FileInputStream is handed to FileStorage.closeWhenDone together with its upload task.
     * Only a missing file is skipped with a warning. Any other exception ends the whole loop and
     * is logged once.
     */
    private void uploadAttachFiles(Context context)
    {
        try
        {
            StorageReference attachedFilesRef = FileStorage.attachedFilesRef(context);
            AttachFileDAO dao = new AttachFileDAO(context);
            List<AttachFileObject> attaches = dao.getAll();
            if (attaches != null)
            {
                for (AttachFileObject o : attaches)
                {
                    try
                    {
                        String path = AppSettings.attachmentDir + "/" + o.FileName;
                        FileInputStream inputStream = new FileInputStream(new File(path));
                        StorageReference imgRef = attachedFilesRef.child(o.FileName);
                        FileStorage.closeWhenDone(imgRef.putStream(inputStream), inputStream);
                    }
                    catch (FileNotFoundException e)
                    {
                        AppLog.warn(e);
                    }
                }
            }

        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
    }

    /**
     * Same pattern for "<Id>.jpg" product images, which use the same name locally and remotely as
     * downloadProdImages expects. A missing file is skipped, and any other error ends the loop.
     */
    private void uploadProdImages(Context context)
    {
        try
        {
            StorageReference productImagesRef = FileStorage.productImagesRef(context);
            ProdImageDAO dao = new ProdImageDAO(context);
            List<ProdImageObject> images = dao.getAll();
            if (images != null)
            {
                for (ProdImageObject image : images)
                {
                    try
                    {
                        String path = AppSettings.productImagesDir + "/" + image.Id + ".jpg";
                        FileInputStream inputStream = new FileInputStream(new File(path));
                        StorageReference imgRef = productImagesRef.child(image.Id + ".jpg");
                        FileStorage.closeWhenDone(imgRef.putStream(inputStream), inputStream);
                    }
                    catch (FileNotFoundException e)
                    {
                        AppLog.warn(e);
                    }
                }
            }

        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
    }

    /**
     * Same pattern for "<SignId>.png" signatures in signatureDir, matching the names
     * downloadSignImages reads. A missing file is skipped, and any other error ends the loop.
     */
    private void uploadSignImages(Context context)
    {
        try
        {
            StorageReference signsRef = FileStorage.signatureFilesRef(context);
            SignDAO dao = new SignDAO(context);
            List<SignObject> signs = dao.getAll();
            if (signs != null)
            {
                for (SignObject image : signs)
                {
                    try
                    {
                        String path = AppSettings.signatureDir + "/" + image.SignId + ".png";
                        FileInputStream inputStream = new FileInputStream(new File(path));
                        StorageReference imgRef = signsRef.child(image.SignId + ".png");
                        FileStorage.closeWhenDone(imgRef.putStream(inputStream), inputStream);
                    }
                    catch (FileNotFoundException e)
                    {
                        AppLog.warn(e);
                    }
                }
            }

        }
        catch (Exception e)
        {
            AppLog.error(e);
        }
    }
}
