package app.history;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.db.DatabaseHelper;
import app.util3.NumberFormatUtils;
import session.SessionHolder;

/** The day's history from the drawer's HISTORY row, with its cash total. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void todaysPaymentsAreListedAndAddedToTheCashTotal() throws Exception {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        long now = System.currentTimeMillis(), lastWeek = now - 7L * 24 * 3600 * 1000;
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed, createdBy, SMLastUpdated) VALUES (0, 1, 2, 20, 7, ?)", new Object[]{now});
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed, createdBy, SMLastUpdated) VALUES (0, 1, 2, 15, 7, ?)", new Object[]{now});
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed, createdBy, SMLastUpdated) VALUES (0, 1, 2, 99, 7, ?)", new Object[]{lastWeek});
        db.close();

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.HISTORY.ordinal());
        ShadowLooper.idleMainLooper();
        HistoryFragment history = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = history.requireView().findViewById(R.id.historyMainListRecyclerView);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(NumberFormatUtils.formatNumber(35), ((TextView) history.requireView().findViewById(R.id.historyTotalCash)).getText().toString());
    }
}
