package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velberio.minishop.firebase.model.LocalDBInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.DatabaseHelper;
import app.util3.AppSettings;
import app.util3.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BugReporterTest {
    @Test
    public void aLargeDatabaseIsReportedUnderTheTenant() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PreferenceStore.getInstance().setCurrentTenantId(activity, "tenant-9");
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        db.execSQL("CREATE TABLE pad (b BLOB)");
        db.execSQL("INSERT INTO pad VALUES (zeroblob(500000))");
        db.close();

        BugReporter.reportLargeDatabase(activity, "uid-1", "ann@shop.example", "Ann");

        DataSnapshot[] report = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(AppSettings.uploadDbSizePath).child("tenant-9")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot snapshot) {
                        report[0] = snapshot;
                    }
                    @Override public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        LocalDBInfo info = report[0].getValue(LocalDBInfo.class);
        assertEquals("ann@shop.example", info.email);
        assertEquals(0, info.numPO);
        assertTrue(info.size >= 400 * 1024);
        assertTrue(info.strSize.endsWith(" kB"));
    }
}
