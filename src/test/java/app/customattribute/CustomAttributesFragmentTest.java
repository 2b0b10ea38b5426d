package app.customattribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.AttributeDaoFactory;
import singlechoice.SingleChoiceDialog;

/** A new customer's custom attributes: each is listed; a text one takes what is typed into its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CustomAttributesFragmentTest {
    /** One customer attribute of the given kind, listed on the attributes screen shown on main. */
    private static CustomAttributesFragment showAttribute(PhoneMain main, String name, String dataType) throws Exception {
        AttributeObject attribute = new AttributeObject();
        attribute.Name = name;
        attribute.DataType = dataType;
        attribute.Type = AttributeObject.AttributeType.CUSTOMER;
        AttributeDaoFactory.create(RuntimeEnvironment.getApplication()).insert(attribute);
        CustomAttributesFragment attributes = CustomAttributesFragment.create();
        main.showFragment(attributes);
        ShadowLooper.idleMainLooper();
        RecyclerView list = attributes.requireView().findViewById(R.id.rcvAttributeItems);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return attributes;
    }

    @Test
    public void aTextAttributeTakesTheTypedValue() throws Exception {
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        CustomAttributesFragment attributes = showAttribute(main, "Delivery note", "Text");
        RecyclerView list = attributes.requireView().findViewById(R.id.rcvAttributeItems);

        list.getChildAt(0).performClick();
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.textInputEditText)).setText("ring twice");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("ring twice", ((TextView) list.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("ring twice", attributes.getAttributes().get(0).getSelectedStringValue());
    }

    @Test
    public void turningTheScreenWhileALookupsChoicesShowClosesThem() throws Exception {
        ActivityController<PhoneMain> controller = Robolectric.buildActivity(PhoneMain.class).setup();
        CustomAttributesFragment attributes = showAttribute(controller.get(), "Size", "Lookup");
        ((RecyclerView) attributes.requireView().findViewById(R.id.rcvAttributeItems)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        PhoneMain main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SingleChoiceDialog));
    }
}
