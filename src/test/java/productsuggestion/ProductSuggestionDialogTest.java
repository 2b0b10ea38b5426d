package productsuggestion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.ReqDAO;
import com.velberio.minishop.dao.localdb.ReqItemDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.ReaderProvider;
import app.valnevia.ValneViaFragment;
import app.valnevia.ValneViaFragmentTest;

/** Job 61: the draft's "review stock" dialog; its recent tab lists what was last ordered from the draft's vendor, newest first. */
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
        long id = ReaderProvider.getInstance().insertWithResult(draft).welsaTraId;

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        ValneViaFragment editor = ValneViaFragment.newInstance(id);
        main.showFragment(editor);
        ShadowLooper.idleMainLooper();
        editor.requireView().findViewById(R.id.fbReviewStock).performClick();
        ShadowLooper.idleMainLooper();
        ProductSuggestionDialog dialog = (ProductSuggestionDialog) main.getSupportFragmentManager().findFragmentByTag("DialogProductSuggestion");
        ((ViewPager2) dialog.requireView().findViewById(R.id.vpProductList)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        Fragment recent = dialog.getChildFragmentManager().findFragmentByTag("f1");
        ListView list = recent.requireView().findViewById(R.id.lvRecentProducts);
        ValneViaFragmentTest.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Salt", list.getAdapter().getItem(0).toString().split(" ")[0]);
        assertEquals("Soap", list.getAdapter().getItem(1).toString().split(" ")[0]);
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
