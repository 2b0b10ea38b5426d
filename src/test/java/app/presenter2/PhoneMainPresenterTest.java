package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.system.BuyLicenseFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.license.LicenseType;
import app.util3.AppSettings;
import app.util3.PreferenceStore;

/** The main screen's start checks (database upload, licence, app version). */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainPresenterTest {
    @After
    public void reset() {
        FirebaseDatabase.getInstance().getReference(AppSettings.minVersionPath).setValue(null);
        AppSettings.licenseType = LicenseType.FREE;
        AppSettings.trialMode = false;
        WorkManagerImpl.setDelegate(null);
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void theMainScreenAsksForTheDatabasesUploadWhenNoneWasMade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager's records in memory; the upload is only asked for, not run.
        Configuration config = new Configuration.Builder().setExecutor(work -> { }).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@shop.example", "secret12");
        PreferenceStore.getInstance().setCurrentTenantId(context, "tenant-" + System.nanoTime());

        Robolectric.buildActivity(PhoneMain.class).setup();
        ShadowLooper.idleMainLooper();

        assertFalse(WorkManager.getInstance(context).getWorkInfosForUniqueWork("UploadDatabaseForIncreaseSyncWorker").get().isEmpty());
    }

    @Test
    public void aStoreTheLicenceServerRefusesRunsOnTheFreeLicence() throws Exception {
        AppSettings.licenseType = LicenseType.PREMIUM;

        Robolectric.buildActivity(PhoneMain.class).setup();

        BuyLicenseFragmentTest.waitFor(() -> AppSettings.licenseType == LicenseType.FREE);
    }

    @Test
    public void aMinimumVersionAboveThisOneSaysTheAppIsTooOld() throws Exception {
        FirebaseDatabase.getInstance().getReference(AppSettings.minVersionPath).setValue(1813001044);

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

        BuyLicenseFragmentTest.waitFor(() -> AppSettings.trialMode && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.version_too_old),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
