package app.sales.usecase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.base.UseCases;
import app.dao.factory.ReqItemTempDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.VendorDaoFactory;

/** A sold product is added to its vendor's requisition draft, once per product. */
@RunWith(RobolectricTestRunner.class)
public class AddVendorRequestItemTest {
    @Test
    public void addingAProductTwiceAddsToTheDraftsLine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VendorObject vendor = new VendorObject();
        vendor.Name = "Acme";
        long vendorId = VendorDaoFactory.create(context).insert(vendor);
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.UnitId = UnitDaoFactory.create(context).insert(unit);
        long prodId = ProductRepository.getInstance().insert(tea);

        Object first = UseCases.run(new AddVendorRequestItem(), new AddVendorRequestItem.RequestValues(vendorId, prodId, 2));
        Object second = UseCases.run(new AddVendorRequestItem(), new AddVendorRequestItem.RequestValues(vendorId, prodId, 1.5));

        long draftId = ((AddVendorRequestItem.ResponseValue) first).getWelsaTraObject().welsaTraId;
        assertEquals(draftId, (long) ((AddVendorRequestItem.ResponseValue) second).getWelsaTraObject().welsaTraId);
        List<ReqItemTempObject> items = ReqItemTempDaoFactory.getInstance().getItems(draftId);
        assertEquals(1, items.size());
        assertEquals(3.5, items.get(0).quantity, 0);
        assertEquals("box", items.get(0).unitName);
    }
}
