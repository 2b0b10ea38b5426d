package app.presenter2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.system.BuyLicenseFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.license.LicenseType;
import app.util3.AppSettings;

/** Job 86: the main screen's start checks (licence, app version). */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainPresenterTest {
    @After
    public void reset() {
        FirebaseDatabase.getInstance().getReference(AppSettings.minVersionPath).setValue(null);
        AppSettings.licenseType = LicenseType.FREE;
        AppSettings.trialMode = false;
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
