package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CustomerDaoProvider;

/** A new customer attribute gets an empty value for every customer. */
@RunWith(RobolectricTestRunner.class)
public class AddAttributeDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void textAttributeGivesEachCustomerAnEmptyValue() throws Exception {
        CustomerObject customer = new CustomerObject();
        customer.Name = "Bao";
        long custId = CustomerDaoProvider.getInstance(activity).insert(customer);
        boolean[] done = {false};
        AddAttributeDialog dialog = new AddAttributeDialog(activity, 2, 0L);
        dialog.setDoneListener(() -> done[0] = true);

        dialog.show();
        ShadowLooper.idleMainLooper();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shown.findViewById(R.id.dialog_add_catalog_attributeName)).setText(" Birthday ");
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        AttributeObject attr = AttributeDaoFactory.create(activity).findActiveObjectsByField("Name", "Birthday").get(0);
        assertEquals(2, attr.Type);
        // The new values are stored with the status of new records, so they are read unfiltered.
        List<AttrVlObject> values = AttrVlDaoFactory.create(activity).getAll();
        assertEquals(1, values.stream().filter(v -> v.AttrId == attr.AttrId && v.ElementId == custId && v.IsProd == 0).count());
    }
}
