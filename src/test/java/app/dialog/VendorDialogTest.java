package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.VendorDaoFactory;

/** Adding a vendor: the form's fields become a new vendor, whose id goes back to the caller; no name, "Unknown". */
@RunWith(RobolectricTestRunner.class)
public class VendorDialogTest {
    private final PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

    private VendorObject add(String name) {
        long[] saved = {-1};
        VendorDialog form = new VendorDialog(main);
        form.setCallback(id -> saved[0] = id);
        form.show();
        form.fillFields(name, "0901234567", "mill@example.com", "1 Mill Rd");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return VendorDaoFactory.create(main).getById(saved[0]);
    }

    @Test
    public void theFormBecomesANewVendor() {
        VendorObject vendor = add("Mill & Co");

        assertEquals("Mill & Co", vendor.Name);
        assertEquals("mill@example.com", vendor.Email);
        assertEquals("1 Mill Rd", vendor.Address);
    }

    @Test
    public void aVendorWithoutANameIsCalledUnknown() {
        assertEquals("Unknown", add(" ").Name);
    }
}
