package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CatalogObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dao2.CatalogDaoImpl;

/** Catalogs: a named catalog reaches the server at the top level; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class CatalogDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aNewTopCatalogIsStored() throws Exception {
        List<CatalogObject> added = new ArrayList<>();
        AlertDialog dialog = open(added, "Drinks");

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, added.size());
        CatalogObject stored = new CatalogDaoImpl(activity).getById(added.get(0).CatId);
        assertEquals("Drinks", stored.Name);
        assertEquals(0, stored.LevelNumber);
    }

    @Test
    public void aBlankNameIsRefused() {
        List<CatalogObject> added = new ArrayList<>();
        AlertDialog dialog = open(added, "  ");

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(added.isEmpty());
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.catalog_name_cannot_be_blank), ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog open(List<CatalogObject> added, String name) {
        AddCatalogDialog add = new AddCatalogDialog(activity);
        add.setListener(added::add);
        add.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_catalog_name)).setText(name);
        return dialog;
    }
}
