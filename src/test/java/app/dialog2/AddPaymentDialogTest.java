package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.CustomerDaoProvider;
import app.dao2.CustomerWsDao;

/** A customer's payment: the dialog sends it with its signature and the customer's debt follows. */
@RunWith(RobolectricTestRunner.class)
public class AddPaymentDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void paymentLowersTheCustomersDebtOnTheServer() throws Exception {
        CustomerObject customer = new CustomerObject();
        customer.Name = "Bao";
        customer.Debt = 100;
        long custId = CustomerDaoProvider.getInstance(activity).insert(customer);
        long[] reported = {0};
        AddPaymentDialog dialog = new AddPaymentDialog(activity);
        dialog.setPaymentListener(id -> reported[0] = id);

        dialog.openAddPayment(custId);
        EditText amount = dialog.builder.getDialog().findViewById(R.id.customer_dialog_add_payment_ammount);
        amount.setText("30");
        dialog.builder.getPositiveButton().performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(custId, reported[0]);
        assertEquals(70, new CustomerWsDao(activity).getById(custId).Debt, 0.001);
    }

    @Test
    public void unknownCustomerOpensNoDialog() {
        AddPaymentDialog dialog = new AddPaymentDialog(activity);

        dialog.openAddPayment(987654);

        assertFalse(dialog.builder.getDialog().isShowing());
    }
}
