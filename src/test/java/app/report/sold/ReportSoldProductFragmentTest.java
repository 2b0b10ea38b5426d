package app.report.sold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.dao.localdb.VendorDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.db.DatabaseHelper;
import app.util3.NumberFormatUtils;
import app.valnevia.ValneViaFragment;
import report.ProductReportRow;
import session.SessionHolder;

import static app.valnevia.ValneViaFragmentTest.waitFor;

/** A product sold today is ordered from a vendor; the saved order estimate opens with its line. */
@RunWith(RobolectricTestRunner.class)
public class ReportSoldProductFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signInAdmin() {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void aSoldProductOrderedFromAVendorOpensTheEstimate() throws Exception {
        UnitObject box = new UnitObject();
        box.Name = "box";
        ProductObject soap = new ProductObject();
        soap.Name = "Soap";
        soap.OriginalPrice = 12.5;
        soap.UnitId = new UnitDAO(context).insert(box);
        long soapId = new ProductDAO(context).insert(soap);
        VendorObject acme = new VendorObject();
        acme.Name = "Acme";
        new VendorDAO(context).insert(acme);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO poitem (POId, ProdId, Quantity, createdDate, Status) VALUES (40, ?, 2, ?, 1)",
                new Object[]{soapId, System.currentTimeMillis()});
        db.close();

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.REPORT_SOLD_PRODUCT_IN_PERIOD.ordinal());
        ShadowLooper.idleMainLooper();
        RecyclerView sold = main.findViewById(R.id.rcvSoldProductItems);
        waitFor(() -> sold.findViewHolderForAdapterPosition(0) != null);
        sold.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imbOrder).performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog quantity = (androidx.appcompat.app.AlertDialog)
                ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogInputDecimal")).getDialog();
        ((EditText) ((ViewGroup) quantity.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("4");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment vendors = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogSelectVendorByProduct");
        RecyclerView vendorList = vendors.requireView().findViewById(R.id.rcvVendors);
        waitFor(() -> vendorList.findViewHolderForAdapterPosition(0) != null);
        vendorList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ValneViaFragment estimate = (ValneViaFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView lines = estimate.requireView().findViewById(R.id.rcvValneViaItems);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals(NumberFormatUtils.formatNumber(50), ((TextView) estimate.requireView().findViewById(R.id.tvTotal)).getText().toString());
    }

    @Test
    public void turningTheScreenClosesThePeriodAndVendorChoices() throws Exception {
        ActivityController<PhoneMain> controller = Robolectric.buildActivity(PhoneMain.class).setup();
        controller.get().selectDrawerItem(MenuItemId.REPORT_SOLD_PRODUCT_IN_PERIOD.ordinal());
        ShadowLooper.idleMainLooper();
        controller.get().findViewById(R.id.fbMoreOptions).performClick();
        ShadowLooper.idleMainLooper();
        PhoneMain main = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogSelectDateRangeNew"));

        // A row's order button, once its quantity is typed, asks for the vendor.
        main.selectDrawerItem(MenuItemId.REPORT_SOLD_PRODUCT_IN_PERIOD.ordinal());
        ShadowLooper.idleMainLooper();
        ((ReportSoldProductFragment) main.getSupportFragmentManager().findFragmentById(R.id.container))
                .onVendorSelectRequested(4, new ProductReportRow());
        ShadowLooper.idleMainLooper();
        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(100); // the rebuilt dialog's vendor search answers on the use-case pool
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogSelectVendorByProduct"));
    }
}
