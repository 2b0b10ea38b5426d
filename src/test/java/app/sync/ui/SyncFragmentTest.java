package app.sync.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.db.DatabaseHelper;
import app.util3.MenuItem2;
import app.util3.PreferenceStore;
import app.util3.SessionManager;
import session.SessionHolder;

/** The sync screen of the drawer's FULL_SYNC row. */
@RunWith(RobolectricTestRunner.class)
public class SyncFragmentTest {
    private ActivityController<PhoneMain> controller;

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
        // Stopped, the screen leaves the EventBus, which outlives this test.
        controller.pause().stop().destroy();
    }

    private final UserObject admin = new UserObject();

    /** The owner opens FULL_SYNC from the main screen's drawer. */
    private SyncFragment openFullSync() {
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        controller = Robolectric.buildActivity(PhoneMain.class).setup();
        controller.get().selectDrawerItem(MenuItemId.FULL_SYNC.ordinal());
        ShadowLooper.idleMainLooper();
        return (SyncFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void withoutAGoogleAccountTheScreenAsksToSignInAndTheStandInRefuses() {
        SyncFragment sync = openFullSync();
        PhoneMain main = controller.get();
        View view = sync.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.signin_pane).getVisibility());

        view.findViewById(R.id.btn_signin).performClick();
        sync.onActivityResult(9001, 0, null);
        assertEquals("Google Sign In failed.", ShadowToast.getTextOfLatestToast());

        // The registration of a new store ends with event 6: the store details are asked for, and
        // the session user is restored from the settings, where signing the owner in kept it.
        new DatabaseHelper(main).getWritableDatabase().execSQL("INSERT INTO users (UserId, UserName, FullName, RoleId) VALUES (?, 'owner', 'Owner', ?)",
                new Object[]{admin.UserId, admin.RoleId});
        SessionManager.setCurrentUser(main, admin);
        EventBus.getDefault().post(new MenuItem2(6, null, "", 0, 0, true, 0, false));
        assertEquals(admin.UserId, SessionManager.getCurrentUser().UserId);
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_sync_enter_store_info).getVisibility());
        assertEquals(6, PreferenceStore.getInstance().getSyncStage(main));
        EditText name = view.findViewById(R.id.inc_enter_store_info_storeName);
        name.setText("");
        view.findViewById(R.id.inc_layout_enter_store_info_submitBtn).performClick();
        assertTrue(name.getError() != null);
        assertFalse(sync.progressDialog.isShowing());
    }

    @Test
    public void signInSavesTheGoogleAccountsFirebaseUserAndAuthenticatesTheDevice() throws Exception {
        SyncFragment sync = openFullSync();
        PhoneMain main = controller.get();
        sync.requireView().findViewById(R.id.btn_signin).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, signIn);
        // The screen reads firebase_users/<uid> back and shows its account; the device is then
        // authenticated with the account's fresh token.
        for (int i = 0; i < 500 && !"device.owner@gmail.com".equals(String.valueOf(main.getTitle())); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("device.owner@gmail.com", main.getTitle().toString());
        assertFalse(sync.progressDialog.isShowing());
    }

    @Test
    public void aGoogleSignInThatFirebaseRefusesTakesTheSpinnerAway() {
        // Firebase refuses the credential of an account whose name is no e-mail address.
        System.setProperty("minishop.google.account", "device.owner");
        try {
            SyncFragment sync = openFullSync();
            PhoneMain main = controller.get();
            sync.requireView().findViewById(R.id.btn_signin).performClick();
            Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, signIn);
            ShadowLooper.idleMainLooper();

            assertEquals(main.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(sync.progressDialog.isShowing());
        } finally {
            System.clearProperty("minishop.google.account");
        }
    }

    @Test
    public void aBarcodeScanResultIsNoFailedGoogleSignIn() {
        SyncFragment sync = openFullSync();

        sync.onActivityResult(9007, Activity.RESULT_OK, null);

        assertFalse(ShadowToast.showedToast("Google Sign In failed."));
        assertEquals(sync.getString(R.string.barcode_failure), ShadowToast.getTextOfLatestToast());
    }
}
