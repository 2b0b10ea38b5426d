// Local stand-in for the app's web services: a new store's registration and the table summary, as the sync services call them.
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.UUID;

/**
 * {@code v1/auth/register}: a signed-in account opens the store from this device (DeviceInfoDto,
 * whose Firebase id token can't be verified here, so only its presence is checked). The store row
 * (StoreInfoDto, Id 1) is made when there is none, the device joins it under a new administrator
 * user, and a backend token (a session, as auth/login hands out) is returned with that user as a
 * RegisterResultDto {token, currentUser}.
 * <p>
 * {@code v1/admin/getTableInfos}: every table the server holds, by dao name, with its count of
 * live rows (TableInfoDto {name, count}).
 */
final class SyncServices {
    static final Set<String> NAMES = Set.of("auth/register", "admin/getTableInfos");
    private static final long STORE = 1;
    private static final long ROLE_ADMIN = 1;

    private SyncServices() {
    }

    static Object call(Request r, Tables t) {
        if ("admin/getTableInfos".equals(r.dao + "/" + r.method)) {
            JsonArray infos = new JsonArray();
            for (String name : t.names()) {
                JsonObject info = new JsonObject();
                info.addProperty("name", name);
                info.addProperty("count", t.count(name, false));
                infos.add(info);
            }
            return infos;
        }
        JsonObject device = r.json().getAsJsonObject();
        String serial = text(device, "deviceSerialNum");
        if (text(device, "token") == null || text(device, "token").isEmpty() || serial == null) {
            throw new Refused("AUTHENTICATION_ERROR", "no signed-in account");
        }
        if (t.get("store", STORE) == null) {
            JsonObject store = new JsonObject();
            store.addProperty("Id", STORE);
            store.addProperty("aliasId", UUID.randomUUID().toString());
            t.insert("store", store);
        }
        JsonObject user = t.insert("user", userRow(serial, ROLE_ADMIN));
        JsonObject joined = new JsonObject();
        joined.addProperty("serialNum", serial);
        joined.addProperty("model", text(device, "model"));
        joined.addProperty("os", text(device, "os"));
        joined.addProperty("userId", Tables.key("user", user));
        joined = t.insert("device", joined);
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("deviceId", Tables.key("device", joined));
        t.insert("session", session);

        JsonObject result = new JsonObject();
        result.add("token", session.get("token"));
        result.add("currentUser", user);
        return result;
    }

    /**
     * A whole row of the users table (UserObject) for the device's user: named by the device's
     * serial (the account behind its Firebase token can't be read here), no password, active.
     */
    static JsonObject userRow(String serial, long roleId) {
        JsonObject user = new JsonObject();
        user.addProperty("UserName", serial);
        user.addProperty("FullName", serial);
        for (String empty : new String[]{"Email", "Password", "Phone", "Address"}) user.addProperty(empty, "");
        user.addProperty("RoleId", roleId);
        user.addProperty("status", Tables.ACTIVE);
        return user;
    }

    private static String text(JsonObject row, String name) {
        JsonElement e = Tables.get(row, name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
