package com.velberio.minishop.phone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.api.minishop.StoreApi;
import app.util3.PreferenceStore;
import session.SessionHolder;

/** The store information screen, opened from the drawer's STORE_INFO row. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStoreInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private PhoneMain storeScreenOf(String tenant) throws Exception {
        StoreInfoDto store = new StoreInfoDto();
        store.name = "Corner shop";
        StoreApi.updateStoreInfo(context, store, null);
        PreferenceStore.getInstance().setCurrentTenantId(context, tenant);
        UserObject user = new UserObject();
        user.UserId = 7L;
        user.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = user;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        settle();
        main.selectDrawerItem(MenuItemId.STORE_INFO.ordinal());
        settle();
        return main;
    }

    @Test
    public void theOwnerSeesTheStoresInfoAndSavesAChangedName() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@shop.example", "secret12");
        PhoneMain main = storeScreenOf(FirebaseAuth.getInstance().getUid());
        EditText name = main.findViewById(R.id.phone_setting_companyInfo_edtName);
        assertEquals("Corner shop", name.getText().toString());

        name.setText("Market");
        main.findViewById(R.id.fragment_store_info_btnUpdateStore).performClick();
        settle();

        assertEquals("Market", StoreApi.fetchStoreInfo(context).name);
    }

    @Test
    public void aUserWhoIsNotTheStoresOwnerCannotEditIt() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("clerk@shop.example", "secret12");
        PhoneMain main = storeScreenOf("another-owner");

        assertFalse(main.findViewById(R.id.phone_setting_companyInfo_edtName).isEnabled());
        assertFalse(main.findViewById(R.id.fragment_store_info_btnUpdateStore).isEnabled());
    }
}
