package com.velberio.minishop.phone.usermanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.dao.factory.RoleDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dao2.AuthenticationRemote;
import app.util3.PreferenceStore;
import session.SessionHolder;

/** The user screen: the store's users, inviting a device by QR, a user's devices. */
@RunWith(RobolectricTestRunner.class)
public class FragmentUserTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private UserObject owner;

    @Before
    public void signedInOwner() throws Exception {
        for (String name : new String[]{"Administrator", "Manager", "Sales"}) {
            RoleObject role = new RoleObject();
            role.Name = name;
            RoleDaoFactory.getInstance(app).insert(role);
        }
        owner = user("Olga", RoleObject.ROLE_ADMIN);
        SessionHolder.currentUser = owner;
        String alias = post("store", "updateStoreInfo", "{\"name\":\"Corner shop\"}");
        String serial = "phone-" + owner.UserId;
        post("device", "insert", "{\"serialNum\":\"" + serial + "\",\"userId\":" + owner.UserId + "}");
        LoginRequestDto login = new LoginRequestDto();
        login.deviceInfo = new DeviceInfoDto();
        login.deviceInfo.deviceSerialNum = serial;
        login.storeAliasId = alias;
        PreferenceStore.getInstance().setBackendToken(app, new AuthenticationRemote().login(login).token);
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void theUsersAreListedWithTheirRoles() throws Exception {
        user("Mark", RoleObject.ROLE_MANAGER);
        FragmentUser screen = open();

        ListView list = screen.getView().findViewById(R.id.fragment_user_listUsers);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Mark", ((UserObject) list.getAdapter().getItem(1)).FullName);
        assertEquals(RoleObject.ROLE_MANAGER, (long) ((UserObject) list.getAdapter().getItem(1)).RoleId);
    }

    @Test
    public void aFreeLicenceInvitesNobody() {
        FragmentUser screen = open();
        screen.buttonAdd.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.dialog_message_feature_limit_on_free_license),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(screen.buttonAdd.isEnabled());
    }

    @Test
    public void theDevicesTabListsTheUsersDevices() throws Exception {
        FragmentUser screen = open();
        TabLayout tabs = screen.tabLayout;
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();

        RecyclerView devices = child(screen, FragmentUserDevices.class).getView().findViewById(R.id.userDevice_deviceList);
        waitFor(() -> devices.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aDeviceRemovedOnTheDevicesTabLeavesTheList() throws Exception {
        post("device", "insert", "{\"serialNum\":\"tablet\",\"model\":\"Tab\",\"userId\":" + owner.UserId + "}");
        FragmentUser screen = open();
        screen.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView devices = child(screen, FragmentUserDevices.class).getView().findViewById(R.id.userDevice_deviceList);
        waitFor(() -> devices.getAdapter().getItemCount() == 2);

        devices.measure(0, 0);
        devices.layout(0, 0, 480, 800);
        devices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_item_device_deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> devices.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aUsersNameAndRoleAreSavedAndABlankNameIsRefused() throws Exception {
        UserObject mark = user("Mark", RoleObject.ROLE_MANAGER);
        FragmentUser screen = open();
        ListView list = screen.getView().findViewById(R.id.fragment_user_listUsers);
        list.getAdapter().getView(1, null, list).performClick();
        ShadowLooper.idleMainLooper();
        View detail = child(screen, UserDetailFragment.class).getView();
        EditText fullName = detail.findViewById(R.id.fragment_user_edtFullName);
        assertEquals("Mark", fullName.getText().toString());

        fullName.setText(" ");
        detail.findViewById(R.id.btn_update).performClick();
        assertEquals(app.getString(R.string.fullname_cannot_be_blank), ShadowToast.getTextOfLatestToast());

        fullName.setText("Mark Ode");
        Spinner role = detail.findViewById(R.id.fragment_user_spnRole);
        role.setSelection(2);
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.btn_update).performClick();
        UserObject saved = UserDaoFactory.create(app).getById(mark.UserId);
        assertEquals("Mark Ode", saved.FullName);
        assertEquals(((RoleObject) role.getItemAtPosition(2)).RoleId, (long) saved.RoleId);
    }

    @Test
    public void savingAUserPickedAfterAnotherKeepsItsOwnEmptyDetails() throws Exception {
        UserObject mark = user("Mark", RoleObject.ROLE_MANAGER);
        mark.Phone = "0901";
        UserDaoFactory.create(app).updateAll(mark.UserId, mark);
        UserObject lan = user("Lan", RoleObject.ROLE_MANAGER);
        FragmentUser screen = open();
        ListView list = screen.getView().findViewById(R.id.fragment_user_listUsers);
        list.getAdapter().getView(1, null, list).performClick();
        ShadowLooper.idleMainLooper();
        list.getAdapter().getView(2, null, list).performClick();
        ShadowLooper.idleMainLooper();

        child(screen, UserDetailFragment.class).getView().findViewById(R.id.btn_update).performClick();
        assertEquals("", UserDaoFactory.create(app).getById(lan.UserId).Phone);
    }

    private static Fragment child(FragmentUser screen, Class<?> type) {
        return screen.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private FragmentUser open() {
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.findViewById(R.id.nav_list_view_new).findViewWithTag(MenuItemId.USER.ordinal()).performClick();
        ShadowLooper.idleMainLooper();
        return (FragmentUser) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private UserObject user(String name, long role) throws Exception {
        UserObject user = new UserObject();
        user.UserName = name.toLowerCase();
        user.FullName = name;
        user.RoleId = role;
        user.Email = user.Phone = user.Address = user.Password = "";
        user.UserId = UserDaoFactory.create(app).insert(user);
        return user;
    }

    private static String post(String dao, String method, String json) {
        return String.valueOf(new APIClient.APIBuilder<String>().setDaoName(dao).setMethodName(method)
                .setResponseClass(String.class).build().executePost(json).getData());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
