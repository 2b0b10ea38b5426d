package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.CostDetailDaoProvider;

/** Expenses: the new cost is stored with its amount, note and the picked bill date. */
@RunWith(RobolectricTestRunner.class)
public class AddCostDialogTest {
    @Test
    public void aCostIsRecorded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] told = {false};
        AddCostDialog add = new AddCostDialog(activity, 0);
        add.setListener(() -> told[0] = true);
        add.showDialog();
        ((EditText) add.view.findViewById(R.id.dialog_add_cost_amount)).setText("25");
        ((EditText) add.view.findViewById(R.id.dialog_add_cost_note)).setText("Fuel");
        ((DatePicker) add.view.findViewById(R.id.dialog_add_cost_receiptDate)).updateDate(2024, 2, 15);

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_full_screen_possitiveButton).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(told[0]);
        CostDetailObject stored = null;
        for (Object o : CostDetailDaoProvider.getDao(activity).getAll(true)) {
            if ("Fuel".equals(((CostDetailObject) o).Note)) stored = (CostDetailObject) o;
        }
        assertEquals(25, stored.Value, 0.001);
        assertEquals(20240315, stored.BillDate);
    }

    @Test
    public void anAmountThatIsNotANumberStoresNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] told = {false};
        AddCostDialog add = new AddCostDialog(activity, 0);
        add.setListener(() -> told[0] = true);
        add.showDialog();
        int before = CostDetailDaoProvider.getDao(activity).getAll(true).size();
        ((EditText) add.view.findViewById(R.id.dialog_add_cost_amount)).setText("abc");

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_full_screen_possitiveButton).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(told[0]);
        assertEquals(before, CostDetailDaoProvider.getDao(activity).getAll(true).size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
