/*
 * Runs sync commands as a foreground IntentService. Each intent carries an integer COMMAND extra
 * that onHandleIntent dispatches to local database setup (1), pushing queued or named tables (2),
 * pushing all table names (3), or progress reporting with file uploads (4). It also covers a
 * reload driven by the server's table list with file downloads (5), account registration followed
 * by setup and upload (6), and a database upload (8). Intents are handled one at a time on the
 * worker thread, so the fields commandId, totalCount and currentUser serve the helpers of a single
 * run. Progress and errors go through SyncMessageHelper tagged with the current commandId.
 */
package com.velberio.minishop.sync.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.storage.StorageReference;

import app.api.minishop.AdminApi;
import app.chat.DbSyncTimestamps;
import app.chat.FileStorage;
import app.dao.QueryDao;
import app.dao.SyncDao;
import app.db.DatabaseHelper;
import app.db.DbMigrator;
import factory.DaoFactory;
import app.net2.NetworkUtils;
import app.repo.BaseRepository;
import app.sync.SyncMessageHelper;
import app.sync.SyncServiceManager;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.FileUtils;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SMSyncService extends IntentService {
	/**
	 * cancelSync clears this flag and onDestroy sets it back to true. Being volatile and static,
	 * the value is seen across threads and instances.
	 */
	public static volatile boolean keepRunning = true;
	/**
	 * Command of the intent being handled. Every progress message of the run is tagged with it.
	 */
	private int commandId;
	private FirebaseAuth auth;
	private FirebaseUser currentUser;
	/**
	 * Sum of row counts over all tables, set by pullAllTables and used as the divisor in
	 * syncTables.
	 */
	private long totalCount;
	public SMSyncService() {
		super("SMSyncService");
	}

	/**
	 * Logged in here means a non-empty backend token is stored, the one registerAccount saves. The
	 * Firebase session is not consulted.
	 */
	private boolean isLoggedIn() {
		String backendToken = PreferenceStore.getInstance().readBackendToken(getApplicationContext());
		return !TextUtils.isEmpty(backendToken);
	}

	/**
	 * Copies the database file beside itself under a timestamped name and hands the copy to
	 * FileStorage.skipUpload. The local copy is deleted only in onSuccess, so a failed upload
	 * leaves it on disk.
	 */
	public static void backupDatabase() {
        File currentDBPath = MyApp.getContext().getDatabasePath("minishop.db");
        String buildNo = "1813001043";
        String timeStamp;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        timeStamp = buildNo + "_" + df.format(cal.getTime());
        // Only the file name changes: .../minishop.db becomes
        // .../minishop_backup_<buildNo>_<yyyyMMddHHmmss>.db. That same name is used as the upload
        // name.
        final String backupPath = currentDBPath.getAbsolutePath().replace("minishop.db", "minishop_backup_" + timeStamp + ".db");
        FileUtils.copyFile(currentDBPath.getAbsolutePath(), backupPath);
        try {
            FileStorage.skipUpload(backupPath, "minishop_backup_" + timeStamp + ".db", new FileStorage.UploadCallback() {
				@Override
				public void onSuccess(String path) {
					FileUtils.deleteFile(backupPath);
				}

				@Override
				public void onError(Exception e) {
				}
			});
        } catch (FileNotFoundException ex) {
            AppLog.error(ex);
        }
    }

	/**
	 * Adds dao.count() over the given tables. A table with no repository, or whose count throws,
	 * adds nothing, so the total can be 0.
	 */
	private long countTableRows(ArrayList<String> tablesDowloads) {
		long count = 0;
		for (String tbl : tablesDowloads) {
			try {
				AppLog.debug("PUSH TABLE: " + tbl);
				QueryDao dao = BaseRepository.create(tbl, this);
				if (dao == null) continue;
				count += dao.count();
			} catch (Exception e) {
				AppLog.error(e);
			}
		}
		return count;
	}

	/**
	 * Its body is empty, so progress callbacks from the daos produce no output.
	 */
	SyncDao.ProgressListener progressListener = (tblName, current, total) -> {
	};

	/**
	 * Starts a storage download for every attachment listed locally into attachmentDir under the
	 * same name, without waiting for completion. A failure on one file is logged as a warning and
	 * the loop goes on.
	 */
	private void downloadAttachFiles(Context context) {
		try {
			StorageReference storageRef = FileStorage.attachedFilesRef(context);
			AttachFileDAO dao = new AttachFileDAO(context);
			List<AttachFileObject> list = dao.getAll();
			if (list == null) return;
			for (AttachFileObject f: list) {
				try {
					f.FileName.split(".");
					File localFile = new File(AppSettings.attachmentDir, f.FileName);
					storageRef.child(f.FileName).getFile(localFile);
				} catch (Exception ex) {
					AppLog.warn(ex);
				}
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Same pattern for product images, stored as Id plus .jpg in productImagesDir.
	 */
	private void downloadProdImages(Context context) {
		try {
			StorageReference storageRef = FileStorage.productImagesRef(context);
			ProdImageDAO dao = new ProdImageDAO(context);
			List<ProdImageObject> list = dao.getAll();
			if (list == null) return;
			for (ProdImageObject f: list) {
				try {
					File localFile = new File(AppSettings.productImagesDir, f.Id + ".jpg");
					storageRef.child(f.Id + ".jpg").getFile(localFile);
				} catch (Exception ex) {
					AppLog.warn(ex);
				}
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Same pattern for signatures, stored as SignId plus .png in signatureDir.
	 */
	private void downloadSignImages(Context context) {
		try {
			StorageReference storageRef = FileStorage.signatureFilesRef(context);
			SignDAO dao = new SignDAO(context);
			List<SignObject> list = dao.getAll();
			if (list == null) return;
			for (SignObject f: list) {
				try {
					File localFile = new File(AppSettings.signatureDir, f.SignId + ".png");
					storageRef.child(f.SignId + ".png").getFile(localFile);
				} catch (Exception ex) {
					AppLog.warn(ex);
				}
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * For each table that has rows, attaches progressListener and reports 20 plus that table's
	 * share of an 80-point band. Tables with no dao or no rows are skipped.
	 */
	private void syncTables(ArrayList<String> tablesDowloads) {
		for (String tbl : tablesDowloads) {
			try {
				AppLog.debug("PUSH TABLE: " + tbl);
				SyncDao dao = BaseRepository.create(tbl, this);
				if (dao == null) {
					AppLog.debug("cannot find syncDao for table:" + tbl);
					continue;
				}
				long count = dao.count();
				if (count <= 0) continue;
				dao.addProgressListener(progressListener);
				// Multiplication happens in long before the int cast. For example, totalCount 1000
				// and a 250-row table give 250*80/1000 = 20, shown as 40 of 100. The value is the
				// table's own share, not a running sum.
				int completed = (int) ((count * 80) / totalCount);
				SyncMessageHelper.showMessageWithResource(commandId, tbl, R.string.syncing_data, 20 + completed, 100, false);
			} catch (Exception e) {
				AppLog.error(e);
			}
		}
	}

	/**
	 * totalCount must be computed before syncTables divides by it. The 20 percent message marks
	 * the start of the band syncTables reports in.
	 */
	private void pullAllTables(int commandId) {
		ArrayList<String> tablesDowloads = new UpdaterDAO(this).getAllTableNames();
		totalCount = countTableRows(tablesDowloads);
		SyncMessageHelper.showMessageWithResource(commandId, null, R.string.syncing_data,20,100,false);
		syncTables(tablesDowloads);
	}

	/**
	 * Returns a freshly refreshed Firebase ID token, or null when nobody is signed in, the refresh
	 * fails or the wait is interrupted. It also sets auth and currentUser, which updateAdminInfo
	 * later reads.
	 */
	private String fetchIdToken() {
		auth = FirebaseAuth.getInstance();
		currentUser = auth.getCurrentUser();
		// A one-element array lets the anonymous listener write a result that the enclosing method
		// can return.
		final String[] token = {null};
		CountDownLatch latch = new CountDownLatch(1);
		if (currentUser != null) {
			currentUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
				@Override
				public void onComplete(@NonNull Task<GetTokenResult> task) {
					if (task.isSuccessful()) {
						String idToken = task.getResult().getToken();
						token[0] = idToken;
					}
					latch.countDown();
				}
			});
			try {
				// Blocks the worker thread until the listener counts down. With no user, the latch
				// is never awaited and null returns at once.
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return token[0];
	}

	private ArrayList<String> getQueuedTables() {
		ArrayList<String> tables = new ArrayList<>();
		DatabaseHelper dbHelper = null;
		SQLiteDatabase db = null;
		try {
			dbHelper = new DatabaseHelper(this);
			db = dbHelper.getReadableDatabase();
			String query = "select * from syncQueue";
			Cursor curs = db.rawQuery(query, null);
			try {
				if (curs.moveToFirst()) {
					while (!curs.isAfterLast()) {
						// Only the first column of each syncQueue row is read, as a table name. On
						// any error, the names collected so far are returned.
						tables.add(curs.getString(0));
						curs.moveToNext();
					}
				}
			} finally {
				curs.close();
			}
		} catch (Exception ex) {
			AppLog.debug(ex);
		} finally {
			if (dbHelper != null) dbHelper.close();
			if (db != null && db.isOpen()) db.close();
		}
		return tables;
	}

	/**
	 * Queued tables take precedence. The intent's default table is pushed only when syncQueue is
	 * empty, and nothing happens if that name is also null.
	 */
	private void syncPending(String defaultTableName) {

		ArrayList<String> tables = getQueuedTables();
		if (tables.size() <= 0) {
			// nothing queued, sync the default table only
			if (defaultTableName != null) {
				pushTable(defaultTableName);
			}
		} else {
			pushTables(tables);
		}
	}

	private static void onDatabaseUpdated(String tick) {
	}

	/**
	 * Runs the backup, the admin update from currentUser, then migrations. An exception from
	 * migrations reaches onHandleIntent's error message, while admin update failures are only
	 * logged.
	 */
	private void initLocalDb() throws java.lang.Exception {
		AppLog.error("initLocalDB");
		backupDatabase();
		updateAdminInfo();
        DbMigrator.runMigrations(this, tick -> onDatabaseUpdated(tick));
	}

	/**
	 * Exchanges the Firebase ID token for a backend session. On success it stores the session
	 * user, saves the backend token (making isLoggedIn true), passes it to parseLoginResult and
	 * returns true. A missing token, a null or failed response, or any exception returns false.
	 */
	private boolean registerAccount() {
		String idToken = fetchIdToken();
		if (idToken == null) return false;
		try {
			AuthService authService = new AuthService(this);
			GenericResponse<RegisterResultDto> response = authService.register(idToken);
			if (response != null) {
				if (response.isSuccess()) {
					RegisterResultDto result = response.getData();
					String backendToken = result.token;
					SessionManager.setCurrentUser(this, result.currentUser);
					AppLog.info("BackendToken received");
					PreferenceStore.getInstance().setBackendToken(this, backendToken);
					AuthService.parseLoginResult(getApplicationContext(), backendToken);
					return true;
				} else {
					AppLog.error(String.format("Register error with code:%s message:%s", response.getErrorCode(), response.getErrorMsg()));
				}
			}
		} catch (Exception ex) {
			AppLog.error(ex);
		}
		return false;
	}

	/**
	 * Reports progress as the share of tables done. With 3 tables, integer division shows 33, 66
	 * and 100.
	 */
	private void pushTables(ArrayList<String> updatedTables) {
		if (updatedTables.size() <= 0) return;
		int completed = 0;
		for (String tbl : updatedTables) {
			SMSyncService.pushTable(tbl);
			completed += 1;
			SyncMessageHelper.showMessageWithResource(commandId, tbl, R.string.syncing_data,(completed * 100) / updatedTables.size(), 100, false);
		}
	}

	/**
	 * Pushing only hands the name to SyncServiceManager.syncTableNames. It is static, so it can be
	 * called without a service instance.
	 */
	public static void pushTable(String tableName) {
		SyncServiceManager.syncTableNames(tableName);
	}

	@RequiresApi(Build.VERSION_CODES.O)
	private void createForegroundNotification() {
		String channelid="com.velberio.minishop";
		NotificationChannel notificationChannel = new NotificationChannel(channelid,"Sync data", NotificationManager.IMPORTANCE_NONE);
		notificationChannel.setLightColor(Color.BLUE);
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(notificationChannel);
		NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(this, channelid);
		Notification notification = notificationBuilder.setOngoing(true)
			.setSmallIcon(R.mipmap.ic_launcher_1)
			.setContentTitle("SM is syncing data")
			.setPriority(NotificationManager.IMPORTANCE_MIN)
			.setCategory(Notification.CATEGORY_SERVICE)
			.build();
		startForeground(2, notification);
	}

	/**
	 * Enters the foreground as soon as the service is created, before any intent is handled.
	 * Android O and later need a channel; older versions get a bare Notification.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
		{
			createForegroundNotification();
		}
		else
		{
			startForeground(1, new Notification());
		}
	}

	@Override
	public void onDestroy() {
		// Restores the flag so a later start of the service is not left cancelled.
		keepRunning = true;
		AppLog.debug("SMSyncService STOP !!!");
		super.onDestroy();
	}

	/**
	 * Only sets the flag; this class neither stops nor interrupts anything when it is cleared.
	 */
	public static void cancelSync() {
		keepRunning = false;
	}

	/**
	 * Loads AppSettings and sends the company name, address and phone, with an empty logo URL,
	 * through AuthService.updateStoreInfo.
	 */
	private void registerStore() {
		AppSettings.loadSettings(this);
		new AuthService(this);
		StoreInfoDto store = new StoreInfoDto();
		store.address = AppSettings.companyAddress;
		store.name = AppSettings.companyName;
		store.logoUrl = "";
		store.phoneNumber = AppSettings.companyPhone;
		AuthService.updateStoreInfo(this, store, null);
	}

	/**
	 * SYNC ALL DATA
	 */
	private void pushTableNames(int command) {
		// All table names from UpdaterDAO go to SyncServiceManager.syncTables in one call.
		ArrayList<String> tables = new UpdaterDAO(this).getAllTableNames();
		SyncServiceManager.syncTables(tables);
	}

	private void pushUsers() {
		pushTable("users");
	}

	/**
	 * Uses currentUser set by fetchIdToken or command 1. If it is null, the update fails inside the
	 * try and is only logged.
	 */
	private void updateAdminInfo() {
		try {
			UserDAO dao = new UserDAO(this);
			// The first user row is taken as the admin. With no users, get(0) throws and the catch
			// only logs it.
			UserObject admin = dao.getAllUser().get(0);
			admin.UserName = currentUser.getEmail();
			admin.Email = currentUser.getEmail();
			// An email account has no display name; FullName (NOT NULL) then keeps its value.
			if (currentUser.getDisplayName() != null) admin.FullName = currentUser.getDisplayName();
			// Phone and address are cleared, not taken from the Firebase account.
			admin.Phone = "";
			admin.Address = "";
			dao.UpdateUser(admin);
		} catch (Exception ex) {
			AppLog.error("updateAdminInfo: " + ex.getMessage());
		}
	}

	/**
	 * Uploads each listed attachment from attachmentDir under its own name, passing the upload
	 * task and its open stream to FileStorage.closeWhenDone. A missing local file is logged as a
	 * warning and skipped.
	 */
	private void uploadAttachFiles(Context context) {
		try	{
			StorageReference storageRef = FileStorage.attachedFilesRef(context);
			AttachFileDAO dao = new AttachFileDAO(context);
			List<AttachFileObject> list = dao.getAll();
			if (list == null) return;
			for (AttachFileObject f: list) {
				try {
					FileInputStream stream = new FileInputStream(new File(AppSettings.attachmentDir + "/" + f.FileName));
					FileStorage.closeWhenDone(storageRef.child(f.FileName).putStream(stream), stream);
				} catch (FileNotFoundException ex) {
					AppLog.warn(ex);
				}
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Same as uploadAttachFiles for product images named Id plus .jpg.
	 */
	private void uploadProdImages(Context context) {
		try	{
			StorageReference storageRef = FileStorage.productImagesRef(context);
			ProdImageDAO dao = new ProdImageDAO(context);
			List<ProdImageObject> list = dao.getAll();
			if (list == null) return;
			for (ProdImageObject f: list) {
				try {
					FileInputStream stream = new FileInputStream(new File(AppSettings.productImagesDir + "/" + f.Id + ".jpg"));
					FileStorage.closeWhenDone(storageRef.child(f.Id + ".jpg").putStream(stream), stream);
				} catch (FileNotFoundException ex) {
					AppLog.warn(ex);
				}
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Same again for signatures named SignId plus .png.
	 */
	private void uploadSignImages(Context context) {
		try	{
			StorageReference storageRef = FileStorage.signatureFilesRef(context);
			SignDAO dao = new SignDAO(context);
			List<SignObject> list = dao.getAll();
			if (list == null) return;
			for (SignObject f: list) {
				try {
					FileInputStream stream = new FileInputStream(new File(AppSettings.signatureDir + "/" + f.SignId + ".png"));
					FileStorage.closeWhenDone(storageRef.child(f.SignId + ".png").putStream(stream), stream);
				} catch (FileNotFoundException ex) {
					AppLog.warn(ex);
				}
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Uploads the database through FileStorage.uploadDbForSync and records the upload time only in
	 * onSuccess; errors are logged.
	 */
	private void runRemoteCheck() throws IOException {
		FileStorage.uploadDbForSync(new FileStorage.UploadCallback() {
			@Override
			public void onSuccess(String path) {
				DbSyncTimestamps.updateLastUploadTime();
			}

			@Override
			public void onError(Exception e) {
				AppLog.error(e);
			}
		});
	}

	/**
	 * A missing COMMAND extra gives 0, which matches no case and goes straight to the completed
	 * message.
	 */
	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		if (intent == null) return;
		// Reset per intent because the service instance keeps its fields between queued intents.
		totalCount = 0;
		commandId = intent.getIntExtra("COMMAND", 0);
		try {
			switch(commandId){
				case 1:
					SMSyncService.backupDatabase();
					// fetchIdToken may not have run in this service, so updateAdminInfo's account is read here.
					currentUser = FirebaseAuth.getInstance().getCurrentUser();
					initLocalDb();
					break;
				case 2:
					// Commands 2 to 5 return silently when offline or without a backend token,
					// which also skips the completed message.
					if (!NetworkUtils.isConnected(this)) return;
					if (!isLoggedIn()) return;
					String defaultTable = intent.getStringExtra("TABLE_NAME_KEY");
					syncPending(defaultTable);
					break;
				case 3:
					// ensure user is logged in
                    if (!NetworkUtils.isConnected(this)) return;
                    if (!isLoggedIn()) return;
					pushTableNames(commandId);
					pushUsers();
					SyncMessageHelper.showMessageWithResource(commandId, null, R.string.syncing_data,100, 100, true);
					break;
				case 4:
                    if (!NetworkUtils.isConnected(this)) return;
                    if (!isLoggedIn()) return;
					pullAllTables(commandId);
					pushUsers();
					// push prod images
					uploadProdImages(this);
					uploadAttachFiles(this);
					uploadSignImages(this);
					break;
				case 5:
				{
					if (!NetworkUtils.isConnected(this)) return;
                    if (!isLoggedIn()) return;
                    // Only tables the server reports with at least one row are pushed. A null list
                    // leaves only users to push.
                    List<TableInfoDto> tableInfos = AdminApi.getTableInfos(getApplicationContext());
                    ArrayList<String> tablesUpdate = new ArrayList<>();
                    if (tableInfos != null) {
                        for (TableInfoDto table : tableInfos) {
                            if (table.getCount() > 0) tablesUpdate.add(table.getName());
                        }
                    }
                    //reset all timestamps
                    TableTimeStampsDAO.resetAllTimeStamp(this);
                    SyncMessageHelper.showMessageWithResource(commandId, null, R.string.syncing_data,10, 100, false);
                    //push user
                    pushUsers();
					pushTables(tablesUpdate);
					SyncMessageHelper.showMessageWithResource(commandId, null, R.string.syncing_data,100, 100, true);
					// download attached files, prod images and signatures
					downloadAttachFiles(this);
					downloadProdImages(this);
					downloadSignImages(this);
					break;
				}
				case 6:
                    // Unlike the other commands, command 6 shows a final no-internet message when
                    // offline or when DaoFactory has no API service.
                    if (!NetworkUtils.isConnected(this)) {
                        String msg = getString(R.string.no_internet_connection);
                        SyncMessageHelper.buildAndShowMessage(commandId, null, msg, 100,100,true, true);
                        return;
                    }
                    if (DaoFactory.getInstance().getApiService() == null) {
                        String msg = getString(R.string.no_internet_connection);
                        SyncMessageHelper.buildAndShowMessage(commandId, null, msg, 100,100,true, true);
                        return;
                    }
                    // Register new account
                    SyncMessageHelper.showMessageWithResource(commandId, null, R.string.registering_new_account, 5,100,false);
                    // A failed registration ends the run with no message. Success must store the
                    // backend token that isLoggedIn checks next.
                    if (!registerAccount()) return;
                    if (!isLoggedIn()) {
                        SyncMessageHelper.showMessageWithResource(commandId, null, R.string.registering_new_account, 100,100,true);
                        return;
                    }
                    // BACKUP old db
                    backupDatabase();
                    // register store info
                    registerStore();
                    SyncMessageHelper.showMessageWithResource(commandId, null, R.string.updating_database, 100,100,false);
                    // Init new db, update info and migrate older db
                    initLocalDb();
                    DbMigrator.runMigrations(this, tick -> onDatabaseUpdated(tick));
                    // pull all data
					SyncMessageHelper.showMessageWithResource(commandId, null, R.string.syncing_data, 20,100,false);
                    pullAllTables(commandId);
                    pushUsers();
                    // completed
                    SyncMessageHelper.showMessageWithResource(commandId, null, R.string.sync_completed, 100, 100, true);
                    // push prod images
                    uploadProdImages(this);
                    uploadAttachFiles(this);
                    uploadSignImages(this);
                    break;
				case 8:
					runRemoteCheck();
					break;
			}
			// Shown after any case that breaks and for unmatched commands; early returns skip it.
			SyncMessageHelper.showMessageWithResource(commandId, null, R.string.completed, 100,100,true);
		} catch (Exception er) {
			AppLog.error(er);
			String errMsg = "Error CMD: " + commandId + " " + er.getMessage();
			// A timeout shows the localized no-internet text. Other errors show "Error CMD: "
			// followed by the command and the exception message, for example "Error CMD: 5 " plus
			// the message.
			if (er instanceof SocketTimeoutException) {
				errMsg = getApplicationContext().getString(R.string.no_internet_connection);
			}
			SyncMessageHelper.buildAndShowMessage(commandId, null, errMsg, 100, 100,true, true);
		}
	}

}
