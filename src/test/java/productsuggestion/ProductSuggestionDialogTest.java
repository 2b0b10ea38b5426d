package productsuggestion;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.ReqDAO;
import com.velberio.minishop.dao.localdb.ReqItemDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dao.factory.ReqItemTempDaoFactory;
import app.dao.factory.WelsaTraDaoFactory;
import app.db.DatabaseHelper;
import app.util3.NumberFormatUtils;
import app.valnevia.ValneViaFragment;
import app.valnevia.ValneViaFragmentTest;
import session.SessionHolder;

/** The "review stock" dialog of the drawer's draft; its recent tab lists what was last ordered from the draft's vendor, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ProductSuggestionDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theRecentTabListsTheVendorsLastOrderedProducts() throws Exception {
        long fromVendor = requisition(7);
        requested(fromVendor, product("Soap"), 1000);
        requested(fromVendor, product("Salt"), 2000);
        requested(requisition(8), product("Pepper"), 3000);
        WelsaTraObject draft = new WelsaTraObject();
        draft.vendorId = 7L;
        long id = WelsaTraDaoFactory.getInstance().insertWithResult(draft).welsaTraId;

        ProductSuggestionDialog dialog = openSuggestions(1);
        Fragment recent = dialog.getChildFragmentManager().findFragmentByTag("f1");
        ListView list = recent.requireView().findViewById(R.id.lvRecentProducts);
        ValneViaFragmentTest.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Salt", list.getAdapter().getItem(0).toString().split(" ")[0]);
        assertEquals("Soap", list.getAdapter().getItem(1).toString().split(" ")[0]);
        // A tap puts the product on the draft.
        list.performItemClick(null, 0, 0);
        ValneViaFragmentTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Salt", ReqItemTempDaoFactory.getInstance().getItems(id).get(0).prodName);
    }

    /** The holding tab's sync refills it from the orders on hold; the estimate is what they hold beyond the stock. */
    @Test
    public void theHoldingTabShowsWhatHeldOrdersNeedBeyondTheStock() throws Exception {
        ProductObject soap = new ProductObject();
        soap.Name = "Soap";
        soap.Quantity = 2;
        long soapId = new ProductDAO(context).insert(soap);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po_temp (POId, CustId, Status) VALUES (9, 1, 1)");
        db.execSQL("INSERT INTO poitem_temp (POId, ProdId, Quantity, Status) VALUES (9, ?, 5, 1)", new Object[]{soapId});
        db.close();

        WelsaTraDaoFactory.getInstance().insertWithResult(new WelsaTraObject());
        ProductSuggestionDialog dialog = openSuggestions(3);
        Fragment holding = dialog.getChildFragmentManager().findFragmentByTag("f3");
        holding.requireView().findViewById(R.id.fbSync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = holding.requireView().findViewById(R.id.rcvListProducts);
        ValneViaFragmentTest.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView estimate = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEstimateOrder);
        assertEquals("+" + NumberFormatUtils.formatNumber(3), estimate.getText().toString());
    }

    /** On the sold tab, a row's order button puts the product on the draft. */
    @Test
    public void theSoldTabsOrderButtonPutsANewProductOnTheDraft() throws Exception {
        long soapId = product("Soap");
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO poitem (POId, ProdId, Quantity, createdDate, Status) VALUES (40, ?, 2, ?, 1)",
                new Object[]{soapId, System.currentTimeMillis()});
        db.close();
        long id = WelsaTraDaoFactory.getInstance().insertWithResult(new WelsaTraObject()).welsaTraId;

        ProductSuggestionDialog dialog = openSuggestions(0);
        Fragment sold = dialog.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = sold.requireView().findViewById(R.id.rcvSoldProductItems);
        ValneViaFragmentTest.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imbOrder).performClick();
        ValneViaFragmentTest.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Soap", ReqItemTempDaoFactory.getInstance().getItems(id).get(0).prodName);
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    /** The drawer's REQUISITION_NEW opens the stored draft; its "review stock" the dialog, at the tab given. */
    private ProductSuggestionDialog openSuggestions(int tab) throws Exception {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.REQUISITION_NEW.ordinal());
        ShadowLooper.idleMainLooper();
        ValneViaFragment editor = (ValneViaFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ValneViaFragmentTest.waitFor(() -> editor.getChildFragmentManager().findFragmentById(R.id.vendorInfoPane) != null);
        editor.requireView().findViewById(R.id.fbReviewStock).performClick();
        ShadowLooper.idleMainLooper();
        ProductSuggestionDialog dialog = (ProductSuggestionDialog) main.getSupportFragmentManager().findFragmentByTag("DialogProductSuggestion");
        ((ViewPager2) dialog.requireView().findViewById(R.id.vpProductList)).setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private long product(String name) throws Exception {
        ProductObject p = new ProductObject();
        p.Name = name;
        return new ProductDAO(context).insert(p);
    }

    private long requisition(long vendorId) throws Exception {
        ReqObject req = new ReqObject();
        req.VendorId = vendorId;
        return new ReqDAO(context).insert(req);
    }

    private void requested(long reqId, long prodId, long when) throws Exception {
        ReqItemObject item = new ReqItemObject();
        item.ReqId = reqId;
        item.ProdId = prodId;
        item.createdDate = when;
        new ReqItemDAO(context).insert(item);
    }
}
