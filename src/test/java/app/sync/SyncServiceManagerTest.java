package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.velberio.minishop.StandInWebServices;
import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.dao.localdb.RegionDAO;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.RegionObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.jobs.sync.SyncServiceWorker;
import com.velberio.minishop.jobs.sync.UploadAllImagesWorker;
import com.velberio.minishop.sync.service.SMSyncService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.dao2.RegionDao;
import app.dao2.UnitDaoImpl;
import app.dao2.UserDaoImpl;
import app.repo.BaseRepository;
import app.util3.AppSettings;
import app.util3.MenuItem2;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

/** The sync workers, run by WorkManager on the test's thread, against the web service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String tenant = "tenant-" + System.nanoTime();

    @Before
    public void runWorkHere() {
        // An online device: WorkManager waits for a validated network.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        runWorkersOn(Runnable::run, Runnable::run);
        PreferenceStore.getInstance().setCurrentTenantId(context, tenant);
        PreferenceStore.getInstance().setBackendToken(context, "token-1");
    }

    /** WorkManager's own test set-up, as work-testing does it: its records in memory. */
    private void runWorkersOn(Executor workers, Executor tasks) {
        Configuration config = new Configuration.Builder().setExecutor(workers).setTaskExecutor(tasks).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void backToTheAppsWorkManager() throws Exception {
        WorkManagerImpl.setDelegate(null);
        StandInWebServices.start();
    }

    private static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another device's write: kept from the sync that each post of this device's asks for. */
    private <T> T elsewhere(Callable<T> write) throws Exception {
        PreferenceStore.getInstance().setCurrentTenantId(context, null);
        try {
            return write.call();
        } finally {
            PreferenceStore.getInstance().setCurrentTenantId(context, tenant);
        }
    }

    private UnitObject unitOnTheServer(String name) throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = name;
        unit.UnitId = elsewhere(() -> new UnitDaoImpl(context).insert(unit));
        return unit;
    }

    private WorkInfo.State uploadOfTheDatabase() throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UploadDatabaseForIncreaseSyncWorker").get();
        return work.isEmpty() ? null : work.get(0).getState();
    }

    @Test
    public void aWriteAsksForItsTablesSyncWhichBringsWhatOtherDevicesChanged() throws Exception {
        UnitObject theirs = unitOnTheServer("crate");
        UnitObject mine = new UnitObject();
        mine.Name = "box";

        BaseRepository.create("unit", context).insert(mine);
        settle();

        assertEquals("crate", new UnitDAO(context).getById(theirs.UnitId).Name);
    }

    @Test
    public void incrementalSyncPullsTheTablesWhoseFirebaseStampMoved() throws Exception {
        BaseRepository.create("unit", context).sync();
        UnitObject crate = unitOnTheServer("crate");
        FirebaseDatabase.getInstance().getReference("users/" + tenant + "/unit").setValue(5000L);

        SyncServiceManager.incrementalSyncAllTables();
        settle();

        assertEquals("crate", new UnitDAO(context).getById(crate.UnitId).Name);
        assertEquals(5000L, new TableTimeStampsDAO(context).getTimeStamp("unit").firebaseTimeStamp);
        // Tables Firebase had no stamp for are stamped, so other devices see them change.
        assertEquals(1L, (long) readStamp("cust"));

        // A change whose stamp did not move waits for the stamp.
        UnitObject bin = unitOnTheServer("bin");
        SyncServiceManager.incrementalSyncAllTables();
        settle();
        assertNull(new UnitDAO(context).getById(bin.UnitId));
    }

    @Test
    public void aNewStoresFirstSyncFindsNoStampsAndSeedsThem() throws Exception {
        SyncServiceManager.incrementalSyncAllTables();
        settle();

        assertEquals(1L, (long) readStamp("unit"));
    }

    private Long readStamp(String table) {
        Long[] out = new Long[1];
        FirebaseDatabase.getInstance().getReference("users/" + tenant + "/" + table)
                .addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override public void onDataChange(com.google.firebase.database.DataSnapshot s) {
                        out[0] = s.getValue(Long.class);
                    }
                    @Override public void onCancelled(com.google.firebase.database.DatabaseError e) {
                    }
                });
        settle();
        return out[0];
    }

    @Test
    public void fullSyncEmptiesEveryTableAndRefillsItFromTheServer() throws Exception {
        UnitObject shelf = unitOnTheServer("shelf");
        UnitObject localOnly = new UnitObject();
        localOnly.UnitId = 880000L + (System.nanoTime() % 10000);
        localOnly.Name = "ghost";
        new UnitDAO(context).insertWithId(localOnly);

        int tables = SyncServiceManager.startFullSyncAllTables();
        settle();

        assertTrue(tables > 30);
        assertEquals("shelf", new UnitDAO(context).getById(shelf.UnitId).Name);
        assertNull(new UnitDAO(context).getById(localOnly.UnitId));
        assertEquals(WorkInfo.State.SUCCEEDED, uploadOfTheDatabase());
    }

    @Test
    public void withoutABackendTokenAFullSyncNeverReachesItsLastStep() throws Exception {
        PreferenceStore.getInstance().setBackendToken(context, null);
        UnitObject shelf = unitOnTheServer("shelf");

        SyncServiceManager.startFullSyncAllTables();
        settle();

        assertNull(new UnitDAO(context).getById(shelf.UnitId));
        assertNull(uploadOfTheDatabase());
    }

    /** Stops the web service once the first page of regions has come in. */
    public static class ServerFailsAfterOnePage {
        @Subscribe
        public void onProgress(MenuItem2 item) throws Exception {
            if (item.type == 5 && "region".equals(item.iconName) && item.id == 500) StandInWebServices.stop();
        }
    }

    @Test
    public void aPageThatFailsEndsTheTablesSyncAndTheNextSyncGoesOnFromThePagesBefore() throws Exception {
        List<RegionObject> regions = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            RegionObject region = new RegionObject();
            region.RegionId = 700000L + i;
            region.Name = "zone " + i;
            regions.add(region);
        }
        elsewhere(() -> new RegionDao(context).upsertAll(regions));
        ServerFailsAfterOnePage stopper = new ServerFailsAfterOnePage();
        EventBus.getDefault().register(stopper);
        try {
            SyncServiceManager.startFullSyncAllTables();
            settle();
        } finally {
            EventBus.getDefault().unregister(stopper);
            StandInWebServices.start();
        }
        assertEquals(500, new RegionDAO(context).count());
        assertTrue(new TableTimeStampsDAO(context).getTimeStamp("region").lastSyncTimeStamp > 0);

        BaseRepository.create("region", context).sync();
        assertEquals("zone 599", new RegionDAO(context).getById(700599).Name);
    }

    @Test
    public void aNewStoreIsRegisteredAndSendsEveryLocalTableToTheServer() throws Exception {
        // The worker waits for Firebase, which answers on the main thread: it runs on its own, and
        // WorkManager's tasks too, as the syncs its writes ask for are enqueued from it.
        runWorkersOn(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor());
        PreferenceStore.getInstance().setBackendToken(context, null);
        PreferenceStore.getInstance().setCurrentTenantId(context, null);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner-" + tenant + "@shop.example", "secret12");
        UnitObject carton = new UnitObject();
        carton.UnitId = 890000L + (System.nanoTime() % 10000);
        carton.Name = "carton";
        new UnitDAO(context).insertWithId(carton);
        // The server holds a user already: the owner's row gets an id apart from the local admin's 1.
        UserObject clerk = new UserObject();
        clerk.UserName = "clerk-" + tenant;
        new UserDaoImpl(context).insert(clerk);

        registerNewStore();

        assertTrue(SessionManager.hasBackendToken(context));
        assertEquals("carton", new UnitDaoImpl(context).getById(carton.UnitId).Name);
        // The store's account is kept for the session's syncs; its owner is signed in and in the users table.
        assertEquals(1, new UserDAO(context).findByField("UserName", SessionManager.getCurrentUser().UserName).size());
        assertTrue(PreferenceStore.getInstance().getCurrentTenantId(context) != null);
    }

    private void registerNewStore() throws Exception {
        SyncServiceManager.enqueueRegisterNewBackendDatabase();
        // Until the registration and the syncs that it asks for are done.
        WorkQuery unfinished = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED);
        for (int i = 0; i < 600 && !WorkManager.getInstance(context).getWorkInfos(unfinished).get().isEmpty(); i++) {
            settle();
            Thread.sleep(50);
        }
    }

    @Test
    public void withNoSignedInAccountNoStoreIsRegisteredAndNothingIsSent() throws Exception {
        runWorkersOn(Executors.newSingleThreadExecutor(), Runnable::run);
        PreferenceStore.getInstance().setBackendToken(context, null);
        FirebaseAuth.getInstance().signOut();
        UnitObject carton = new UnitObject();
        carton.UnitId = 891000L + (System.nanoTime() % 10000);
        carton.Name = "carton";
        new UnitDAO(context).insertWithId(carton);

        registerNewStore();

        assertFalse(SessionManager.hasBackendToken(context));
        assertNull(new UnitDaoImpl(context).getById(carton.UnitId));
    }

    @Test
    public void theSyncServicesPullCommandResyncsEveryTableTheServerHolds() throws Exception {
        BaseRepository.create("unit", context).sync();
        UnitObject pallet = unitOnTheServer("pallet");
        // The service's own thread enqueues the work: WorkManager's tasks get a thread of theirs.
        runWorkersOn(Runnable::run, Executors.newSingleThreadExecutor());

        Robolectric.buildService(SMSyncService.class, new Intent().putExtra("COMMAND", 5)).create().startCommand(0, 1);
        for (int i = 0; i < 200 && new UnitDAO(context).getById(pallet.UnitId) == null; i++) {
            settle();
            Thread.sleep(20);
        }

        assertEquals("pallet", new UnitDAO(context).getById(pallet.UnitId).Name);
    }

    @Test
    public void everyProductImageGoesToTheStoresFolderInStorage() throws Exception {
        ProdImageObject image = new ProdImageObject();
        image.Id = 4242;
        new ProdImageDAO(context).insertWithId(image);
        Files.write(new File(AppSettings.productImagesDir, "4242.jpg").toPath(), new byte[]{7, 8});
        File stored = new File(context.getFilesDir(), "firebase-storage/UserFiles/" + tenant + "/ProductImages/4242.jpg");

        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(UploadAllImagesWorker.class));
        for (int i = 0; i < 50 && stored.length() < 2; i++) {
            settle();
            Thread.sleep(20);
        }

        assertEquals(2, stored.length());
        assertFalse(new File(context.getFilesDir(), "firebase-storage/UserFiles/" + tenant + "/SignatureFiles").exists());
    }

    @Test
    public void theInitCommandPutsTheSignedInAccountOnTheFirstUser() throws Exception {
        String email = "owner-" + tenant + "@shop.example";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12");
        // The database's admin row, as a store's first sync leaves it.
        UserObject first = new UserObject();
        first.UserId = 1L;
        first.UserName = first.FullName = first.Email = "Admin";
        first.Phone = first.Address = first.Password = "";
        new UserDAO(context).insertWithId(first);
        long admin = first.UserId;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putInt("COMMAND", 1).build(),
                List.of(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);

        new SyncServiceWorker(context, params).doWork();
        assertEquals(email, new UserDAO(context).getById(admin).Email);

        new UserDAO(context).UpdateUser(userNamed(admin, "Admin"));
        Robolectric.buildService(SMSyncService.class, new Intent().putExtra("COMMAND", 1)).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !email.equals(new UserDAO(context).getById(admin).UserName); i++) {
            settle();
            Thread.sleep(20);
        }
        assertEquals(email, new UserDAO(context).getById(admin).UserName);
    }

    private UserObject userNamed(long id, String name) {
        UserObject user = new UserDAO(context).getById(id);
        user.UserName = user.Email = name;
        return user;
    }
}
