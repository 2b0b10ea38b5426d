package app.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.dao.factory.AttachFileDaoFactory;
import app.dao.factory.CostDetailDaoProvider;
import app.dao.factory.CostTypeDaoFactory;
import app.db.DatabaseHelper;
import app.util3.AppSettings;
import app.util3.PreferenceStore;
import session.SessionHolder;

/** The cost screen that the drawer's COST row opens. */
@RunWith(RobolectricTestRunner.class)
public class CostFragmentTest {
    private PhoneMain main;

    private CostFragment open() {
        UserObject admin = new UserObject();
        admin.UserId = 1L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.findViewById(R.id.nav_list_view_new).findViewWithTag(MenuItemId.COST.ordinal()).performClick();
        ShadowLooper.idleMainLooper();
        return (CostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private long costOfType(long typeId, double value) throws Exception {
        CostDetailObject cost = new CostDetailObject();
        cost.CostTypeId = typeId;
        cost.Value = value;
        return CostDetailDaoProvider.getDao(main).insert(cost);
    }

    private long costType(String name) throws Exception {
        CostTypeObject type = new CostTypeObject();
        type.Name = name;
        return CostTypeDaoFactory.getDao(main).insert(type);
    }

    /** Adds a cost of 25 through the cost screen's add button; the screen's list of costs. */
    private ListView addCostOnScreen() throws Exception {
        CostFragment costs = open();
        costs.costTypeListener.onSelect(costType("Rent"));
        // The list's view names each cost's author from the users table.
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        db.execSQL("INSERT INTO users (UserId, FullName, Status) VALUES (1, 'Owner', 1)");
        db.close();

        costs.getView().findViewById(R.id.menu_phone_cost_addCost).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_add_cost_amount)).setText("25");
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_add_cost_receiptDate)).updateDate(2024, 2, 15);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_full_screen_possitiveButton).performClick();
        ShadowLooper.idleMainLooper();

        return costs.getView().findViewById(R.id.phone_cost_lstCost);
    }

    @Test
    public void aCostAddedOnTheCostScreenShowsInItsList() throws Exception {
        ListView list = addCostOnScreen();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(25, ((ViewCostDetailObject) list.getAdapter().getItem(0)).Value, 0.001);
    }

    @Test
    public void tappingACostShowsItsDetailWithTheBillDate() throws Exception {
        ListView list = addCostOnScreen();

        list.getAdapter().getView(0, null, list).performClick();

        TextView billDate = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cost_history_detail_txtReceiptDate);
        assertEquals("15/03/2024", billDate.getText().toString());
    }

    @Test
    public void deletingACostTypeThatHoldsCostsMovesThemToTheDefaultType() throws Exception {
        CostFragment costs = open();
        long fuelId = costType("Fuel");
        long costId = costOfType(fuelId, 40);

        costs.costTypeListener.onDelete(fuelId);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        for (Object type : CostTypeDaoFactory.getDao(main).getAll(true)) {
            assertNotEquals(fuelId, ((CostTypeObject) type).CostTypeId);
        }
        assertEquals(0, ((CostDetailObject) CostDetailDaoProvider.getDao(main).getById(costId)).CostTypeId);
    }

    @Test
    public void aSystemCostTypeIsNotDeleted() {
        CostFragment costs = open();

        costs.costTypeListener.onDelete(0);

        assertEquals(main.getString(R.string.cannot_delete_system_cost_type), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPhotoFromTheCameraIsAttachedToTheChosenCost() throws Exception {
        CostFragment costs = open();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        costs.selectedCost = new ViewCostDetailObject();
        costs.selectedCost.Id = costOfType(costType("Repairs"), 12);

        costs.onActivityResult(AppSettings.barcodeLengthMax, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));

        ArrayList<AttachFileObject> files = AttachFileDaoFactory.getDao().getCostAttachFiles(costs.selectedCost.Id);
        assertEquals(1, files.size());
        assertEquals("COST", files.get(0).LinkOject);
    }

    @Test
    public void aRenamedCostTypeShowsItsNewNameAtOnceAndAfterReopening() throws Exception {
        CostFragment costs = open();
        costs.costTypeListener.onSelect(costType("Fuel"));
        costs.getView().findViewById(R.id.fragment_cost_btnEditCostType).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.textInputEditText)).setText("Petrol");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ListView types = costs.getView().findViewById(R.id.fragment_cost_lstCostType);
        assertEquals("Petrol", ((CostTypeObject) types.getAdapter().getItem(1)).Name);
        main.selectDrawerItem(MenuItemId.CUSTOMER.ordinal());
        main.selectDrawerItem(MenuItemId.COST.ordinal());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.menu_phone_cost_list).performClick();
        types = main.findViewById(R.id.fragment_cost_lstCostType);
        assertEquals("Petrol", ((CostTypeObject) types.getAdapter().getItem(1)).Name);
    }

    @Test
    public void anAttachedPhotoIsRemovedAndAnEditedNoteKeptInACostsDetail() throws Exception {
        ListView list = addCostOnScreen();
        // The signed-in store's files lie under its tenant id.
        PreferenceStore.getInstance().setCurrentTenantId(main, "tenant-9");
        CostFragment costs = (CostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        list.getAdapter().getView(0, null, list).findViewById(R.id.list_item_cost_image).performClick();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        costs.onActivityResult(AppSettings.barcodeLengthMax, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));

        list.getAdapter().getView(0, null, list).performClick();
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.dialog_cost_history_detail_btnShowAttachFiles).performClick();
        LinearLayout files = detail.findViewById(R.id.dialog_cost_history_detail_lyAttachFiles);
        ((LinearLayout) files.getChildAt(0)).getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, files.getChildCount());
        ((EditText) detail.findViewById(R.id.dialog_cost_history_detail_txtNote)).setText("taxi to the market");
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        list.getAdapter().getView(0, null, list).performClick();
        EditText note = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cost_history_detail_txtNote);
        assertEquals("taxi to the market", note.getText().toString());
        assertEquals(0, AttachFileDaoFactory.getDao().getCostAttachFiles(costs.selectedCost.Id).size());
    }
}
