package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.EventQueueObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.dao.QueryDao;
import app.dao.factory.EventQueueDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.util3.AppSettings;
import session.SessionHolder;

/** Import and export files: the FILES screen of the drawer and the CSV column mapping. */
@RunWith(RobolectricTestRunner.class)
public class FileManagementFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private PhoneMain main() {
        UserObject user = new UserObject();
        user.UserId = 7L;
        user.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = user;
        return Robolectric.buildActivity(PhoneMain.class).setup().get();
    }

    @Test
    public void theFilesRowListsTheFilesAndDeleteAllEmptiesIt() throws Exception {
        FileStatusObject exported = new FileStatusObject();
        exported.Name = "products";
        exported.Path = context.getFilesDir().getPath();
        FileStatusDaoFactory.create(context).insert(exported);
        PhoneMain main = main();
        main.selectDrawerItem(MenuItemId.FILES.ordinal());
        ShadowLooper.idleMainLooper();
        ListView list = main.findViewById(R.id.fragment_file_main_list);
        assertEquals(1, list.getAdapter().getCount());

        main.findViewById(R.id.menu_phone_file_delete_all).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, ((ListView) main.findViewById(R.id.fragment_file_main_list)).getAdapter().getCount());
        assertTrue(FileStatusDaoFactory.create(context).getAll().isEmpty());
    }

    private PhoneMain main;

    /**
     * Picks a CSV file with the columns Name, Serial from the FILES screen's import button, maps the
     * name on the mapping screen, and saves.
     */
    private List<EventQueueObject> importWith(int serialColumn) throws Exception {
        File csv = new File(Environment.getExternalStorageDirectory(), "items.csv");
        new File(AppSettings.tempDir).mkdirs();
        String d = AppSettings.csvDelimiter.substring(0, 1);
        Files.write(csv.toPath(), ("Name" + d + "Serial\nTea" + d + "T1\n").getBytes(AppSettings.csvEncoding));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = main();
        main.selectDrawerItem(MenuItemId.FILES.ordinal());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.menu_phone_file_import_product).performClick();
        ListView files = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < files.getCount(); i++) {
            if ("items.csv".equals(files.getAdapter().getItem(i).toString())) files.performItemClick(null, i, i);
        }
        ShadowLooper.idleMainLooper();
        ((Spinner) main.findViewById(R.id.fragment_import_product_spinner_productName)).setSelection(1, false);
        ((Spinner) main.findViewById(R.id.fragment_import_product_spinner_SerialNum)).setSelection(serialColumn, false);

        main.findViewById(R.id.import_product_btnsave).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle();
        }
        return ((QueryDao<EventQueueObject>) EventQueueDaoFactory.create(context)).getAll();
    }

    @Test
    public void aMappedFileIsQueuedForImport() throws Exception {
        List<EventQueueObject> queued = importWith(2);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FileManagementFragment);
        assertEquals(1, queued.size());
        assertEquals("IMPORT_PRODUCT_PRICE", queued.get(0).Name);
        assertEquals("com.velberio.minishop.jobs.BackgroundProcess",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutTheSerialNumberColumnNothingIsQueued() throws Exception {
        assertTrue(importWith(0).isEmpty());
    }
}
