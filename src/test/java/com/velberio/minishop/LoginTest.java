package com.velberio.minishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.RecordStatus;
import app.util3.SessionManager;

/** The legacy local login: the users table's password hash decides, the default admin's hash is known. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String DEFAULT_ADMIN_HASH = "66b3a589b703621280295eef60751f5dfda2b711";

    @Before
    public void users() throws Exception {
        SessionManager.initSession(null);
        UserDAO users = new UserDAO(RuntimeEnvironment.getApplication());
        users.insertWithId(user(1L, "Admin", DEFAULT_ADMIN_HASH));
        users.insertWithId(user(2L, "ann", UserDAO.encryptPassword("pw1")));
    }

    @Test
    public void matchingHashSignsInAndOpensMainScreen() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // the admin still has the default password: no reset offered
        assertEquals(View.GONE, login.findViewById(R.id.login_forgot_pass).getVisibility());

        submit(login, "ann", "pw1");

        assertEquals("ann", SessionManager.getCurrentUser().UserName);
        assertEquals(PhoneMain.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        submit(login, "ann", "pw2");

        assertNull(SessionManager.getCurrentUser());
        assertEquals(login.getString(R.string.invalid_credentials), ((TextView) login.findViewById(R.id.err_login)).getText().toString());
    }

    @Test
    public void aLockedUserIsToldSo() throws Exception {
        UserObject locked = user(3L, "cal", UserDAO.encryptPassword("pw3"));
        locked.status = RecordStatus.LOCKED;
        new UserDAO(RuntimeEnvironment.getApplication()).insertWithId(locked);
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        submit(login, "cal", "pw3");

        assertNull(SessionManager.getCurrentUser());
        assertEquals(login.getString(R.string.this_user_is_locked), ((TextView) login.findViewById(R.id.err_login)).getText().toString());
    }

    private static void submit(Login login, String name, String password) {
        ((EditText) login.findViewById(R.id.user_login)).setText(name);
        ((EditText) login.findViewById(R.id.pass_login)).setText(password);
        login.btnSubmitOnclick(null);
    }

    private static UserObject user(long id, String name, String hash) {
        UserObject u = new UserObject();
        u.UserId = id;
        u.UserName = u.FullName = name;
        u.Email = u.Phone = u.Address = "";
        u.Password = hash;
        u.RoleId = 1L;
        return u;
    }
}
