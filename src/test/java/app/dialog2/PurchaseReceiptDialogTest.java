package app.dialog2;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.velberio.minishop.domain.dbobjects.DebtTrackObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dao.factory.DebtTrackDaoProvider;

/** The receipt of a debt record's purchase order: none when the record points at no order. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReceiptDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void debtRecordWithoutAnOrderHasNoReceipt() throws Exception {
        DebtTrackObject track = new DebtTrackObject();
        track.referenceId = 987654;

        assertNull(new PurchaseReceiptDialog(activity).buildReceiptDialog(DebtTrackDaoProvider.get(activity).insert(track)));
    }
}
