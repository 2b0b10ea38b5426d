package app.welsatra;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.dao.WelsaTraDao;
import app.dao.factory.WelsaTraDaoFactory;

/** Saved requisition drafts: one is deleted from the list, another is picked. */
@RunWith(RobolectricTestRunner.class)
public class WelsaTraHoldingListDialogTest {
    @Test
    public void aDraftIsDeletedAndAnotherPicked() throws Exception {
        WelsaTraDao drafts = WelsaTraDaoFactory.getInstance();
        draft(drafts, "Mill & Co");
        draft(drafts, "Dairy Ltd");
        List<String> heard = new ArrayList<>();
        WelsaTraHoldingListDialog dialog = new WelsaTraHoldingListDialog(drafts.getAll(), new WelsaTraHoldingListDialog.HoldingListListener() {
            public void onWelsaTraSelected(WelsaTraObject w) { heard.add("picked " + w.vendorName); }
            public void onWelsaTraDeleted(WelsaTraObject w) { heard.add("deleted " + w.vendorName); }
        });
        dialog.show(Robolectric.buildActivity(PhoneMain.class).setup().get().getSupportFragmentManager(), "drafts");
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.welsaTraHoldingListRecyclerView);

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        list.getChildAt(0).performClick();

        assertEquals(List.of("deleted Mill & Co", "picked Dairy Ltd"), heard);
        assertEquals(1, drafts.getAll().size());
    }

    private static void draft(WelsaTraDao drafts, String vendor) throws Exception {
        WelsaTraObject draft = new WelsaTraObject();
        draft.vendorId = 1L;
        draft.vendorName = vendor;
        drafts.insertWithResult(draft);
    }
}
