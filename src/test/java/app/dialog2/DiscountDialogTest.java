package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A discount on an order line: a percent discount lowers the line's revenue by the shown price. */
@RunWith(RobolectricTestRunner.class)
public class DiscountDialogTest {
    @Test
    public void percentDiscountLowersTheLinesRevenue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPoItemTempObject item = new ViewPoItemTempObject();
        item.SalePrice = 200;
        item.Quantity = 2;
        ViewPoItemTempObject[] applied = {null};
        DiscountDialog discount = new DiscountDialog(activity, item);
        discount.setCallback(v -> applied[0] = v);

        discount.show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.dialog_discount_type)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.dialog_discount_amount)).setText("15");
        ShadowLooper.idleMainLooper();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(30, applied[0].Discount, 0.001);
        assertEquals(340, applied[0].Revenue, 0.001);
    }
}
