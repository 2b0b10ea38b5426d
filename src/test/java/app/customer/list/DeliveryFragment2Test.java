package app.customer.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.db.DatabaseHelper;
import session.SessionHolder;

/** The delivery schedule that the drawer's DELIVERY row opens, by day, state and month. */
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

    /** The screen's "today" is android.text.format.Time's, on Robolectric's clock. */
    private static int today() {
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        return now.year * 10000 + (now.month + 1) * 100 + now.monthDay;
    }

    private static PhoneMain signedIn() {
        UserObject user = new UserObject();
        user.UserId = 3L;
        user.RoleId = RoleObject.ROLE_SALE;
        SessionHolder.currentUser = user;
        return Robolectric.buildActivity(PhoneMain.class).setup().get();
    }

    @Test
    public void theScheduleListsDaysOrdersThenTheDeliveredThenTheUndeliveredThenTheMonths() {
        int today = today();
        int otherDay = today / 100 * 100 + (today % 100 == 1 ? 2 : 1);
        PhoneMain main = signedIn();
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

    @Test
    public void allDeliveredTicksEveryItemOfTheOrder() {
        PhoneMain main = signedIn();
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        db.execSQL("INSERT INTO cust (CustId, Name, Phone) VALUES (7, 'Ann', '')");
        db.execSQL("INSERT INTO prod (ProdId, CatId, Name, Status) VALUES (9, 0, 'Tea', 1)");
        db.execSQL("INSERT INTO po (POId, CustId, DeliveryDate, IsDelivered, Status) VALUES (41, 7, ?, 0, 1)", new Object[]{today()});
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, DeliverStatus, Status) VALUES (41, 9, 4, 2, 0, 1), (41, 9, 4, 1, 0, 1)");
        db.close();
        main.selectDrawerItem(MenuItemId.DELIVERY.ordinal());
        ShadowLooper.idleMainLooper();
        ListView list = main.findViewById(R.id.phone_delivery_list);
        list.getAdapter().getView(0, null, list).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.dialog_phone_delivery_check_all)).setChecked(true);
        LinearLayout items = dialog.findViewById(R.id.dialog_phone_delivery_items);
        assertEquals(2, items.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((CheckBox) items.getChildAt(i).findViewById(R.id.list_item_dialog_phone_delivery_chk)).isChecked());
        }
    }
}
