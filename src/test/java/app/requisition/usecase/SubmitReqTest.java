package app.requisition.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.ErrorResponse;
import app.base.UseCases;
import app.dao.ReqItemDao;
import app.dao.ReqItemTempDao;
import app.dao.WelsaTraDao;
import app.dao2.ReqDaoImpl;
import app.dao2.ReqItemDaoImpl;
import app.dao2.UserDaoImpl;
import app.dao2.VendorWsDao;

/** Submitting a requisition draft (kept on the device) to the web service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubmitReqTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> deleted = new ArrayList<>();

    private SubmitReq submit(WelsaTraObject draft, List<ReqItemTempObject> lines) {
        WelsaTraDao drafts = UseCases.dao(WelsaTraDao.class, null, Map.of(
                "getById", args -> draft,
                "permanentDelete", args -> deleted.add("draft " + args[0]) ? 1 : 0));
        ReqItemTempDao temps = UseCases.dao(ReqItemTempDao.class, null, Map.of(
                "getItems", args -> lines,
                "permanentDeleteByWelsaTraId", args -> deleted.add("lines " + args[0]) ? null : null));
        // The requisition items' repository pulls the new items on sync; here they are read from the server.
        ReqItemDao items = UseCases.dao(ReqItemDao.class, new ReqItemDaoImpl(context), Map.of("sync", args -> null));
        return new SubmitReq(new ReqDaoImpl(context), drafts, temps, new UserDaoImpl(context), items, new VendorWsDao(context));
    }

    private static ReqItemTempObject line(long prodId, double quantity, double price) {
        ReqItemTempObject line = new ReqItemTempObject();
        line.prodId = prodId;
        line.prodName = "Product " + prodId;
        line.quantity = quantity;
        line.price = price;
        return line;
    }

    @Test
    public void draftBecomesARequisitionWithItsItemsAndIsDeleted() throws Exception {
        VendorObject vendor = new VendorObject();
        vendor.Name = "Mill & Co";
        vendor.Id = new VendorWsDao(context).insert(vendor);
        UserObject user = new UserObject();
        user.UserName = "ann";
        long userId = new UserDaoImpl(context).insert(user);
        WelsaTraObject draft = new WelsaTraObject();
        draft.welsaTraId = 4L;
        draft.vendorId = vendor.Id;
        draft.createdBy = userId;

        Object result = UseCases.run(submit(draft, List.of(line(1, 2, 2.5), line(2, 1, 10))), new SubmitReq.RequestValues(4));

        SubmitReq.ResponseValue submitted = (SubmitReq.ResponseValue) result;
        assertEquals(15.0, submitted.getReqObject().Total, 0);
        assertEquals("Mill & Co", submitted.getVendor().Name);
        assertEquals("ann", submitted.getUserObject().UserName);
        ArrayList<ReqItemObject> items = submitted.getItems();
        assertEquals(2, items.size());
        assertEquals(submitted.getReqObject().Id, items.get(0).ReqId);
        assertEquals(List.of("draft 4", "lines 4"), deleted);
    }

    @Test
    public void draftWithoutVendorIsRefusedAndKept() {
        WelsaTraObject draft = new WelsaTraObject();
        draft.vendorId = -1L;

        Object result = UseCases.run(submit(draft, List.of(line(1, 1, 1))), new SubmitReq.RequestValues(5));

        assertEquals("NOT_SET_VENDOR", ((ErrorResponse) result).getErrorCode());
        assertTrue(deleted.isEmpty());
    }
}
