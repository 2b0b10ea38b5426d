package app.addcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.Customer;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao2.AttrVlDaoImpl;
import app.license.RecordStatus;

/** The legacy customer screen's create button opens AddCustomerDialog, which saves the customer. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerDialogTest {
    @Test
    public void savedDraftBecomesTheNewCustomer() throws Exception {
        AttributeObject birthday = new AttributeObject();
        birthday.Name = "Birthday";
        birthday.DataType = "text";
        birthday.Type = 2;
        birthday.AttrId = AttributeDaoFactory.create(RuntimeEnvironment.getApplication()).insert(birthday);
        Customer screen = Robolectric.buildActivity(Customer.class).setup().get();
        screen.CreateCust(null);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String subId = ((EditText) dialog.findViewById(R.id.purchase_notify_addCustomer_SubId)).getText().toString();

        ((EditText) dialog.findViewById(R.id.purchase_notify_addCustomerName)).setText(" Lan ");
        ((EditText) dialog.findViewById(R.id.purchase_notify_addCustomerPhone)).setText("0905");
        dialog.findViewById(R.id.purchase_notify_addCustomerAttribute).performClick();
        TableRow row = (TableRow) ((TableLayout) dialog.findViewById(R.id.dialog_customer_attribute_detail)).getChildAt(0);
        ((EditText) row.getChildAt(1)).setText("0312");
        dialog.findViewById(R.id.dialog_base_full_screen_possitiveButton).performClick();

        CustomerObject saved = CustomerDaoProvider.getInstance(screen).getById(Long.parseLong(subId));
        assertEquals("Lan", saved.Name);
        assertEquals("0905", saved.Phone);
        assertEquals(RecordStatus.SAVED, saved.status);
        // the attribute value is written to the server; the local row follows at the next sync
        AttrVlObject value = new AttrVlDaoImpl(screen).findActiveObjectsByField("ElementId", saved.CustId).get(0);
        assertEquals(birthday.AttrId, value.AttrId);
        assertEquals("0312", value.Value);
    }

    @Test
    public void closingDiscardsTheDraft() {
        Customer screen = Robolectric.buildActivity(Customer.class).setup().get();
        screen.CreateCust(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        long draftId = Long.parseLong(((TextView) dialog.findViewById(R.id.purchase_notify_addCustomerID)).getText().toString());
        assertEquals(RecordStatus.DRAFT, CustomerDaoProvider.getInstance(screen).getById(draftId).status);

        dialog.findViewById(R.id.dialog_base_full_screen_negativeButton).performClick();

        // the repository's permanentDelete goes through deleteById, which marks the row deleted
        assertEquals(RecordStatus.DELETED, CustomerDaoProvider.getInstance(screen).getById(draftId).status);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void barcodeTapLeavesTheDialogOpen() {
        Customer screen = Robolectric.buildActivity(Customer.class).setup().get();
        screen.CreateCust(null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // no barcode listener is set on this screen; the tap must not throw
        dialog.findViewById(R.id.phone_customer_btnBarcode).performClick();

        assertTrue(dialog.isShowing());
    }

    @Test
    public void theContactButtonOpensTheContactPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "ContactPicker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), picker);
        Customer screen = Robolectric.buildActivity(Customer.class).setup().get();
        screen.CreateCust(null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.dialog_customer_btn_contact_intent).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9002, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertTrue(dialog.isShowing());
    }
}
