package app.customer.list;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;
import android.widget.ListView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.db.DatabaseHelper;
import session.SessionHolder;

/** Job 26: the delivery schedule that the drawer's DELIVERY row opens, by day, state and month. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryFragment2Test {
    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private static List<Integer> shown(PhoneMain main) {
        ListView list = main.findViewById(R.id.phone_delivery_list);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add((int) ((ViewPOCustomerObject) list.getAdapter().getItem(i)).POId);
        }
        return ids;
    }

    private static void pick(PhoneMain main, int option) {
        main.findViewById(R.id.menu_phone_delivery_list_1).performClick();
        main.findViewById(option).performClick();
    }

    @Test
    public void theScheduleListsDaysOrdersThenTheDeliveredThenTheUndeliveredThenTheMonths() {
        // The screen's "today" is android.text.format.Time's, on Robolectric's clock.
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        int today = now.year * 10000 + (now.month + 1) * 100 + now.monthDay;
        int otherDay = today / 100 * 100 + (today % 100 == 1 ? 2 : 1);
        UserObject user = new UserObject();
        user.UserId = 3L;
        user.RoleId = RoleObject.ROLE_SALE;
        SessionHolder.currentUser = user;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        db.execSQL("INSERT INTO cust (CustId, Name, Phone) VALUES (7, 'Ann', '555')");
        db.execSQL("INSERT INTO po (POId, CustId, DeliveryDate, IsDelivered, Status) VALUES (41, 7, ?, 0, 1)", new Object[]{today});
        db.execSQL("INSERT INTO po (POId, CustId, DeliveryDate, IsDelivered, Status) VALUES (42, 7, ?, 1, 1)", new Object[]{today});
        db.execSQL("INSERT INTO po (POId, CustId, DeliveryDate, IsDelivered, Status) VALUES (43, 7, ?, 0, 1)", new Object[]{otherDay});
        db.close();

        main.findViewById(R.id.nav_list_view_new).findViewWithTag(MenuItemId.DELIVERY.ordinal()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(41, 42), shown(main));

        pick(main, R.id.phone_delivery_optionDeliveried);
        assertEquals(List.of(42), shown(main));

        pick(main, R.id.phone_delivery_optionNotDeliveried);
        assertEquals(2, shown(main).size());

        pick(main, R.id.phone_delivery_optionMonth);
        assertEquals(true, shown(main).contains(43));
    }
}
