package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velberio.minishop.R;
import com.velberio.minishop.firebase.model.Announce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.license.LicenseType;
import app.util3.AppSettings;
import app.util3.PreferenceStore;

/** Announcements: only those for the user's licence and newer than the last one dismissed show. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDialogTest {
    @Test
    public void showsNewAnnouncementsForTheLicence() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettings.initialLicenseType = LicenseType.FREE;
        PreferenceStore.getInstance().setAnnouncementTimestamp(activity, 2000L);
        DatabaseReference all = FirebaseDatabase.getInstance().getReference().child("announcements");
        all.push().setValue(announce(3000L, true));
        all.push().setValue(announce(3000L, false));
        all.push().setValue(announce(1000L, true));

        new AnnouncementDialog(activity).show();
        ShadowLooper.idleMainLooper();

        ViewPager pages = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.viewPager) != null) pages = d.findViewById(R.id.viewPager);
        }
        assertEquals(1, pages.getAdapter().getCount());
    }

    private static Announce announce(long timestamp, boolean forFree) {
        Announce a = new Announce();
        a.timestamp = timestamp;
        a.targetFreeUser = forFree;
        a.targetPremiumUser = !forFree;
        return a;
    }
}
