package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.dao.AttrLkDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CatalogManager;
import app.dao2.CatalogDaoImpl;

/**
 * Catalogs: a named catalog reaches the server at the top level; a blank name is refused. The
 * catalog's editor stores the changes made to its saved attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int changes;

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

    @Test
    public void aSavedAttributeKeepsItsNewNameAndChoices() throws Exception {
        long catId = newCatalog();
        AlertDialog edit = edit(catId);
        addLookupAttribute(edit, "Size", "Small", "Medium");
        save(edit);

        edit = edit(catId);
        TableRow size = (TableRow) ((TableLayout) edit.findViewById(R.id.dialog_edit_catalog_attribute_list)).getChildAt(0);
        ((EditText) size.getChildAt(0)).setText("Cup size");
        size.performClick();
        choice(edit, 0).getChildAt(1).performClick();
        ((EditText) choice(edit, 0).getChildAt(0)).setText("M");
        choice(edit, 0).getChildAt(2).performClick();
        ((EditText) choice(edit, 1).getChildAt(0)).setText("Large");
        save(edit);

        List<AttributeObject> renamed = AttributeDaoFactory.create(activity).findActiveObjectsByField("Name", "Cup size");
        assertEquals(1, renamed.size());
        assertEquals(Arrays.asList("M", "Large"), choices(renamed.get(0).AttrId));
    }

    @Test
    public void aDeletedAttributeTakesOnlyItsChoices() throws Exception {
        long catId = newCatalog();
        AlertDialog edit = edit(catId);
        addLookupAttribute(edit, "Size", "Small", "Medium");
        addLookupAttribute(edit, "Colour", "Red");
        save(edit);
        long size = AttributeDaoFactory.create(activity).findActiveObjectsByField("Name", "Size").get(0).AttrId;
        long colour = AttributeDaoFactory.create(activity).findActiveObjectsByField("Name", "Colour").get(0).AttrId;

        edit = edit(catId);
        TableRow row = (TableRow) ((TableLayout) edit.findViewById(R.id.dialog_edit_catalog_attribute_list)).getChildAt(1);
        assertEquals("Colour", ((EditText) row.getChildAt(0)).getText().toString());
        row.getChildAt(2).performClick();
        save(edit);

        assertEquals(Arrays.asList("Small", "Medium"), choices(size));
        assertTrue(choices(colour).isEmpty());
    }

    private long newCatalog() throws Exception {
        CatalogObject catalog = new CatalogObject();
        catalog.Name = "Drinks";
        return CatalogManager.create(activity).insert(catalog);
    }

    private AlertDialog edit(long catId) {
        CatalogEditDialog edit = new CatalogEditDialog(activity, catId);
        edit.setListener(() -> changes++);
        edit.show();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Adds a drop-down attribute with the given choices, as the user does in the editor. */
    private void addLookupAttribute(AlertDialog edit, String name, String... values) {
        edit.findViewById(R.id.dialog_edit_catalog_btnAddAttribute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TableLayout attributes = edit.findViewById(R.id.dialog_edit_catalog_attribute_list);
        TableRow row = (TableRow) attributes.getChildAt(attributes.getChildCount() - 1);
        ((EditText) row.getChildAt(0)).setText(name);
        ((Spinner) row.getChildAt(1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                choice(edit, i - 1).getChildAt(2).performClick();
            }
            ((EditText) choice(edit, i).getChildAt(0)).setText(values[i]);
        }
    }

    private TableRow choice(AlertDialog edit, int index) {
        return (TableRow) ((TableLayout) edit.findViewById(R.id.dialog_edit_catalog_choice_list)).getChildAt(index);
    }

    /** Presses update and waits for the background save, which reports a change when it ends. */
    private void save(AlertDialog edit) throws InterruptedException {
        int before = changes;
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && changes < before + 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before + 2, changes);
    }

    private List<String> choices(long attrId) throws Exception {
        AttrLkDao dao = AttrLkDaoFactory.create(activity);
        return dao.getAllByAttrId(attrId).stream().map(lk -> lk.SelectValue).collect(Collectors.toList());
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
