package com.velberio.minishop.phone.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.core.content.FileProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.velberio.minishop.R;
import com.velberio.minishop.Setting1;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.commons.PhoneMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.Map;

import app.dao.factory.SettingsDaoFactory;
import app.util3.AppSettings;
import app.util3.CryptoUtils;
import session.SessionHolder;

/** The update screen, the old settings screen and the database backup. */
@RunWith(RobolectricTestRunner.class)
public class SystemScreensTest {
    /** FileProvider keeps the roots of the first files directory it saw; each test has its own. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private static PhoneMain mainScreen() {
        UserObject user = new UserObject();
        user.UserId = 1L;
        user.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = user;
        return Robolectric.buildActivity(PhoneMain.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerVersionInTheDatabaseShowsTheUpdateBanner() throws Exception {
        PhoneMain main = mainScreen();
        int installed = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionCode;
        FirebaseDatabase.getInstance().getReference(AppSettings.versionPath).setValue(installed + 1);

        main.findViewById(R.id.nav_list_view_new).findViewWithTag(MenuItemId.UPDATE.ordinal()).performClick();
        idle();

        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_update_newUpdateIsAvailable).getVisibility());
    }

    private static void enterPassword(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theBackupIsTheDatabaseEncryptedWithItsPasswordAndAShortPasswordIsRefused() throws Exception {
        PhoneMain main = mainScreen();
        main.selectDrawerItem(MenuItemId.DATABASE.ordinal());
        idle();
        File[] before = new File(AppSettings.backupDir).listFiles();

        main.findViewById(R.id.fragment_database_backup).performClick();
        enterPassword("12345");
        assertEquals(main.getString(R.string.password_must_have_at_least_6_characters), ShadowToast.getTextOfLatestToast());
        assertEquals(before == null ? 0 : before.length, new File(AppSettings.backupDir).listFiles().length);

        main.findViewById(R.id.fragment_database_backup).performClick();
        enterPassword("s3cret!");

        File backup = new File(AppSettings.backupDir).listFiles()[0];
        assertTrue(backup.getName().startsWith("SalesManagement_"));
        byte[] database = Files.readAllBytes(main.getDatabasePath("minishop.db").toPath());
        assertFalse(new String(Files.readAllBytes(backup.toPath()), "ISO-8859-1").contains("SQLite format 3"));
        File restored = new File(main.getCacheDir(), "restored.db");
        CryptoUtils.decryptFile("s3cret!", backup.getPath(), restored.getPath());
        assertArrayEquals(database, Files.readAllBytes(restored.toPath()));
        try {
            CryptoUtils.decryptFile("wrong-password", backup.getPath(), restored.getPath());
            fail();
        } catch (InvalidKeyException refused) {
            assertArrayEquals(database, Files.readAllBytes(restored.toPath()));
        }
    }

    @Test
    public void theBackupIsSharedAsAContentUri() throws Exception {
        PhoneMain main = mainScreen();
        main.selectDrawerItem(MenuItemId.DATABASE.ordinal());
        idle();
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.fragment_database_backup).performClick();
        enterPassword("s3cret!");

        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri backup = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", backup.getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void theLegacyMenusSettingsButtonOpensTheSettingsWhereTheStoresNameIsSaved() throws Exception {
        PhoneMenu menu = Robolectric.buildActivity(PhoneMenu.class).setup().get();
        menu.PhoneOpenSettingActivity(null);
        assertEquals(Setting1.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // With the printer off the screen leaves the printer rows alone: under Robolectric a
        // spinner reports every setSelection, which sends the connection rows round for ever.
        SettingsDaoFactory.getSettingsDao(menu).UpdateValue("PRINTER_IS_ENABLE", false);
        AppSettings.loadSettings(menu);
        mainScreen();
        Setting1 settings = Robolectric.buildActivity(Setting1.class).setup().get();
        idle();
        ((EditText) settings.findViewById(R.id.phone_setting_companyInfo_edtName)).setText(" Ann's Shop ");
        settings.findViewById(R.id.phone_setting_companyInfo_btnSave).performClick();

        AppSettings.loadSettings(settings);
        assertEquals("Ann's Shop", AppSettings.companyName);

        // An empty port is refused before the printer's address is stored.
        ((Switch) settings.findViewById(R.id.fragment_setting_printer_enable)).setChecked(true);
        ((EditText) settings.findViewById(R.id.fragment_setting_printer_ipAddress)).setText("10.0.0.9");
        ((EditText) settings.findViewById(R.id.fragment_setting_printer_port)).setText("");
        settings.findViewById(R.id.fragment_setting_printer_btnSave).performClick();
        assertEquals(settings.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast());
        AppSettings.loadSettings(settings);
        assertFalse("10.0.0.9".equals(AppSettings.printerIpAddress));
    }
}
