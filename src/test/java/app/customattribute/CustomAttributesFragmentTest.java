package app.customattribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Context;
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
    @Test
    public void aTextAttributeTakesTheTypedValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AttributeObject note = new AttributeObject();
        note.Name = "Delivery note";
        note.DataType = "Text";
        note.Type = AttributeObject.AttributeType.CUSTOMER;
        AttributeDaoFactory.create(context).insert(note);
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        CustomAttributesFragment attributes = CustomAttributesFragment.create();
        main.showFragment(attributes);
        ShadowLooper.idleMainLooper();
        RecyclerView list = attributes.requireView().findViewById(R.id.rcvAttributeItems);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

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
        AttributeObject size = new AttributeObject();
        size.Name = "Size";
        size.DataType = "Lookup";
        size.Type = AttributeObject.AttributeType.CUSTOMER;
        AttributeDaoFactory.create(RuntimeEnvironment.getApplication()).insert(size);
        ActivityController<PhoneMain> controller = Robolectric.buildActivity(PhoneMain.class).setup();
        CustomAttributesFragment attributes = CustomAttributesFragment.create();
        controller.get().showFragment(attributes);
        ShadowLooper.idleMainLooper();
        RecyclerView list = attributes.requireView().findViewById(R.id.rcvAttributeItems);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        PhoneMain main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SingleChoiceDialog));
    }
}
