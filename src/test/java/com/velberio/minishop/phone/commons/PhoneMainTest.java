package com.velberio.minishop.phone.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.velberio.minishop.R;
import com.velberio.minishop.StartApp;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.system.BuyLicenseFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.licenseinfo.FragmentLicenseInfo;
import app.util3.PreferenceStore;
import app.util3.SessionManager;
import session.SessionHolder;

/** The main screen: its drawer by the signed-in user's role, a row's screen, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainTest {
    private static void signIn(long role) {
        UserObject user = new UserObject();
        user.UserId = 7L;
        user.RoleId = role;
        SessionHolder.currentUser = user;
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    /** The MenuItemId of each row the drawer shows, headers included. */
    private static List<MenuItemId> rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.nav_list_view_new);
        List<MenuItemId> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                rows.add(MenuItemId.values()[(Integer) list.getChildAt(i).getTag()]);
            }
        }
        return rows;
    }

    @Test
    public void aSalesUserSeesTheRowsOfSalesAndNotThoseOfManagement() {
        signIn(RoleObject.ROLE_SALE);
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

        List<MenuItemId> rows = rows(main);
        for (MenuItemId shown : new MenuItemId[]{MenuItemId.PURCHASE, MenuItemId.DELIVERY, MenuItemId.HISTORY,
                MenuItemId.PRODUCT, MenuItemId.CUSTOMER, MenuItemId.SETTING_NEW, MenuItemId.SM_LICENSE}) {
            assertTrue(shown.name(), rows.contains(shown));
        }
        for (MenuItemId hidden : new MenuItemId[]{MenuItemId.COST, MenuItemId.VENDOR, MenuItemId.REQUISITION_NEW,
                MenuItemId.REQUISITION_LIST, MenuItemId.GRP_REPORT, MenuItemId.REPORT, MenuItemId.USER,
                MenuItemId.FULL_SYNC, MenuItemId.FILES}) {
            assertFalse(hidden.name(), rows.contains(hidden));
        }
    }

    /** The licence row's screen asks the licence server, which refuses every store. */
    @Test
    public void pickingARowShowsItsScreen() throws Exception {
        signIn(RoleObject.ROLE_ADMIN);
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

        main.findViewById(R.id.nav_list_view_new).findViewWithTag(MenuItemId.SM_LICENSE.ordinal()).performClick();
        ShadowLooper.idleMainLooper();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentLicenseInfo);
        String refused = main.getString(R.string.cannot_get_license_info_from_server);
        BuyLicenseFragmentTest.waitFor(() -> refused.equals(((TextView) shown.requireView()).getText().toString()));
    }

    /** SHARE offers the app's store page, TERMS_AND_CONDITIONS opens Remote Config's page. */
    @Test
    public void shareAndTermsRowsHandTheirLinksOn() {
        signIn(RoleObject.ROLE_SALE);
        PreferenceStore.getInstance().setTermsAndConditionsUrl(RuntimeEnvironment.getApplication(), "https://terms.example/t");
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

        main.selectDrawerItem(MenuItemId.SHARE.ordinal());
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        main.selectDrawerItem(MenuItemId.TERMS_AND_CONDITIONS.ordinal());
        assertEquals("https://terms.example/t", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToMain() {
        signIn(RoleObject.ROLE_MANAGER);
        PreferenceStore.getInstance().setBackendToken(RuntimeEnvironment.getApplication(), "token");
        PreferenceStore.getInstance().setSyncRegister(RuntimeEnvironment.getApplication(), true);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("leaver@shop.example", "secret12");
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

        main.logout();

        assertNull(SessionManager.getCurrentUser());
        assertNull(PreferenceStore.getInstance().readBackendToken(main));
        // As the first sync's sign-out: Firebase signed out, the device no longer registered.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(PreferenceStore.getInstance().isSyncRegister(main));
        assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAppOfASignedInRegisteredStoreStartsOnTheMainScreenWithItsDrawer() throws Exception {
        signIn(RoleObject.ROLE_SALE);
        PreferenceStore.getInstance().setSyncRegister(RuntimeEnvironment.getApplication(), true);

        Activity landed = StartApp.launch();

        assertTrue(landed instanceof PhoneMain);
        assertTrue(((PhoneMain) landed).getDrawerFragment().isDrawerOpen());
        assertTrue(rows(landed).contains(MenuItemId.PURCHASE));
    }
}
