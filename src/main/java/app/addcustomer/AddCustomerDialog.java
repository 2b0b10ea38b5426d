package app.addcustomer;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Forward skeleton: waits for its file (src/pending/java/app/addcustomer/AddCustomerDialog.java,
 * part G14; it needs phone.commons.PhoneBaseFragment). Stands only so that the legacy Customer
 * screen compiles; its add button opens nothing until the real dialog comes in.
 */
public class AddCustomerDialog {
    public interface CustomerAddedListener {
        void onCustomerAdded(DialogInterface dialogInterface, long customerId);
    }

    public AddCustomerDialog(Activity act) {
    }

    public void setCustomerAddedListener(CustomerAddedListener customerAddedListener) {
    }

    public void showDialog() {
    }
}
