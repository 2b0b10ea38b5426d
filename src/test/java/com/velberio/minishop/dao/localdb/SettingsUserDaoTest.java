package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.license.RecordStatus;
import app.util3.ApiErrorCode;

/** Settings, users and the sync timestamps of the local database. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUserDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Map<String, String> byName(Iterable<SettingsObject> rows) {
        Map<String, String> values = new HashMap<>();
        for (SettingsObject s : rows) values.put(s.Name, s.StrValue);
        return values;
    }

    @Test
    public void settingsAreUpdatedByNameAndReadBack() throws Exception {
        SettingsDAO settings = new SettingsDAO(context);
        assertEquals(1, settings.UpdateValue("COMPANY_NAME", " Corner Shop"));
        assertEquals(1, settings.UpdateValue("AUTO_CHECK_DELIVERY_PO ", true));
        assertEquals(0, settings.UpdateValue("NO_SUCH_SETTING", "x"));

        Map<String, String> values = byName(settings.getAll());
        assertEquals(" Corner Shop", values.get("COMPANY_NAME"));
        assertEquals("TRUE", values.get("AUTO_CHECK_DELIVERY_PO"));
        assertEquals(-1, settings.getCurrentUserId());
    }

    @Test
    public void aSettingKeepsItsNameAndTypeAndCannotBeDeleted() throws Exception {
        SettingsDAO settings = new SettingsDAO(context);
        SettingsObject userId = settings.findByFieldWithoutStatus("Name", "CURRENT_USERID").get(0);

        assertEquals(0, settings.updateField(userId.Id, "Name", "SOMETHING_ELSE"));
        assertEquals(0, settings.updateField(userId.Id, "DataType", "STRING"));
        assertEquals(1, settings.updateField(userId.Id, "StrValue", "7"));
        assertEquals(0, settings.deleteById(userId.Id));
        assertEquals(7, settings.getCurrentUserId());
        assertEquals("INT", settings.getById(userId.Id).DataType);
    }

    @Test
    public void usersAreFoundByNameEmailOrPhoneAndLockedOnesLeaveTheList() throws Exception {
        UserDAO users = new UserDAO(context);
        long ann = users.insert(user("ann", "Ann Lee", "ann@shop.example"));
        users.insert(user("bob", "Bob Ray", "bob@shop.example"));

        assertEquals("ann", users.search("lee", 0, 10).get(0).UserName);
        assertEquals(2, users.search("shop.example", 0, 10).size());
        assertEquals(ApiErrorCode.OK, users.LockUser(ann, RecordStatus.INACTIVE));
        assertEquals("bob", users.getAllTextAndId(0, 10).get(0).UserName);
        assertEquals(1, users.getAllTextAndId(0, 10).size());
    }

    private static UserObject user(String name, String fullName, String email) {
        UserObject u = new UserObject();
        u.UserName = name;
        u.FullName = fullName;
        u.Email = email;
        u.Phone = u.Address = u.Password = "";
        u.RoleId = 1L;
        return u;
    }

    @Test
    public void aTablesSyncTimestampKeepsOnlyItsNewestRow() throws Exception {
        TableTimeStampsDAO stamps = new TableTimeStampsDAO(context);
        stamps.insert(stamp("prod", 100));
        stamps.insert(stamp("prod", 300));
        stamps.insert(stamp("cust", 200));

        assertEquals(300, stamps.getTimeStamp("prod").lastSyncTimeStamp);
        assertEquals(1, stamps.findByField("tableName", "prod").size());
        assertEquals(200, stamps.getTimeStamp("cust").lastSyncTimeStamp);
        assertNull(stamps.getTimeStamp("unit"));
    }

    private static TableTimeStampObject stamp(String table, long at) {
        TableTimeStampObject t = new TableTimeStampObject();
        t.tableName = table;
        t.lastSyncTimeStamp = at;
        return t;
    }
}
