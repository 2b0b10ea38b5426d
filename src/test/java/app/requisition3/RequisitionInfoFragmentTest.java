package app.requisition3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.dao.WelsaTraDao;
import app.dao.factory.WelsaTraDaoFactory;

/** A requisition draft's header: its note and ship-to are shown, and what is typed is kept when the screen pauses. */
@RunWith(RobolectricTestRunner.class)
public class RequisitionInfoFragmentTest {
    @Test
    public void theDraftsShipToIsShownAndEditsAreKept() throws Exception {
        WelsaTraDao drafts = WelsaTraDaoFactory.getInstance();
        WelsaTraObject draft = new WelsaTraObject();
        draft.vendorId = 1L;
        draft.note = "Back door";
        draft.shipToAddress = "1 Mill Rd";
        long id = drafts.insertWithResult(draft).welsaTraId;
        ActivityController<PhoneMain> screen = Robolectric.buildActivity(PhoneMain.class).setup();
        RequisitionInfoFragment info = RequisitionInfoFragment.newInstance(id);
        screen.get().showFragment(info);
        ShadowLooper.idleMainLooper();
        waitFor(() -> "Back door".equals(text(info, R.id.noteEditText)));

        assertEquals("1 Mill Rd", text(info, R.id.shipToAddressEditText));
        ((EditText) info.requireView().findViewById(R.id.shipToReceiverNameEditText)).setText("Ann");
        ((EditText) info.requireView().findViewById(R.id.shipToReceiverPhoneEditText)).setText("0901234567");
        screen.pause();
        waitFor(() -> "Ann".equals(((WelsaTraObject) drafts.getById(id)).shipToReceiverName)
                && "0901234567".equals(((WelsaTraObject) drafts.getById(id)).shipToPhoneNumber));
    }

    private static String text(RequisitionInfoFragment info, int id) {
        return ((EditText) info.requireView().findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
