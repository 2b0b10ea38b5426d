package app.customer2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.CustomerDaoProvider;
import session.SessionHolder;

/** The customer list from the drawer's CUSTOMER row, the customer attributes. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private PhoneMain main;

    private CustomerFragment open() {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.CUSTOMER.ordinal());
        ShadowLooper.idleMainLooper();
        return (CustomerFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theCustomerRowListsTheCustomers() throws Exception {
        CustomerObject bao = new CustomerObject();
        bao.Name = "Bao";
        bao.Address = "Hue";
        long custId = CustomerDaoProvider.getInstance(context).insert(bao);

        CustomerFragment customers = open();
        ListView list = customers.requireView().findViewById(R.id.phone_customer_lstCustList);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.list_item_phone_customer_name);
        assertEquals(custId + " - Bao", name.getText().toString());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageBelowTheFirst() throws Exception {
        for (int i = 0; i < 105; i++) {
            CustomerObject customer = new CustomerObject();
            customer.Name = "C" + i;
            CustomerDaoProvider.getInstance(context).insert(customer);
        }
        ListView list = open().requireView().findViewById(R.id.phone_customer_lstCustList);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(100, list.getAdapter().getCount());

        // the user scrolls to the last row and the list comes to rest
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScroll(list, 90, 10, 100);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 100; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(105, list.getAdapter().getCount());
    }

    /** Adds a text attribute on the attribute screen; the screen's list, once it holds count rows. */
    private ListView addAttribute(String name, int count) throws Exception {
        main.findViewById(R.id.phone_customer_attr_add).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.dialog_add_catalog_attributeName)).setText(name);
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ListView list = main.findViewById(R.id.phone_customerAttribute_attrList);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < count; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    private ListView openAttributes() {
        open().requireView().findViewById(R.id.menu_phone_customerSetAttribute).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.phone_customerAttribute_attrList);
    }

    @Test
    public void anAttributeAddedOnTheAttributeScreenIsListedThere() throws Exception {
        openAttributes();
        ListView list = addAttribute("Birthday", 1);
        assertEquals("Birthday", ((CustomAttributeObject) list.getAdapter().getItem(0)).AttrName);
    }

    @Test
    public void aRenamedAttributeKeepsItsNameAndADeletedOneStaysGoneAfterReopening() throws Exception {
        openAttributes();
        addAttribute("Birthday", 1);
        ListView list = addAttribute("Nickname", 2);
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(2).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.textInputEditText)).setText("Date of birth");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(3).performClick();

        list = openAttributes();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Date of birth", ((CustomAttributeObject) list.getAdapter().getItem(0)).AttrName);
    }
}
