// Local stand-in for the app's web services: the admin, common, device and store services.
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The calls of app.api (AdminService, AuthenticateApi, CommonService, DeviceService, StoreApi) and
 * of app.api.minishop.StoreApi, over the same tables: "device" rows (DeviceDto: id, serialNum,
 * model, os, and the owner's userId), the one "store" row (StoreInfoDto, Id 1) and "session" rows
 * (a backend token handed to a device at login). No licence is ever granted, no licence key is ever
 * valid and no purchase is ever paid.
 * <p>
 * Sign-in: the Firebase id token a device sends can't be verified here, so a device is known by its
 * serial number alone. It has joined the store when a live device row holds its serial; only such
 * a device may log in to the store, and its backend token lasts while that row lives. The store's
 * alias stands for its owner's account (the tenant). A device of the store (one with a live backend
 * token) may hand out a link token, shown as a QR code; another device that sends it within two
 * hours joins the store as a new sales user, and the link token is used up.
 */
final class AppServices {
    static final Set<String> NAMES = Set.of("admin/checkLicense", "admin/checkPurchase",
            "admin/updateCredentials",
            "admin/preCheckInAppPurchase", "admin/reactiveStore", "admin/validateLicense", "auth/authenticateDevice",
            "admin/addNewUserByToken", "auth/generateLinkToken", "auth/updateStoreInfo", "auth/login", "auth/loginWithToken", "common/fetchId", "common/getTimeStamp",
            "device/detachDevice", "device/getDevicesByUserId", "store/getStoreInfo", "store/updateStoreInfo");
    private static final long STORE = 1;
    private static final long ROLE_SALE = 3;
    private static final long LINK_TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;

    private AppServices() {
    }

    static Object call(Request r, Tables t) {
        switch (r.dao + "/" + r.method) {
            case "admin/checkLicense":
                throw new Refused("PERMISSION_VIOLATION", "this store holds no licence");
            case "admin/checkPurchase":
                r.param("encryptedString");
                return false;
            case "admin/preCheckInAppPurchase":
                r.param("sku");
                return false;
            case "admin/validateLicense":
                r.param("licenseKey");
                return false;
            case "admin/updateCredentials":
                return updateCredentials(r, t);
            case "auth/authenticateDevice":
                return authenticate(r.json().getAsJsonObject(), t);
            case "auth/login":
                return login(r.json().getAsJsonObject(), t);
            case "auth/loginWithToken":
                String token = r.param("token");
                session(t, token);
                return loginResult(t, token);
            case "auth/generateLinkToken":
                session(t, r.token);
                JsonObject link = new JsonObject();
                link.addProperty("token", UUID.randomUUID().toString());
                link.addProperty("created", t.now());
                return text(t.insert("linkToken", link), "token");
            case "admin/addNewUserByToken":
                return addNewUser(r.json().getAsJsonObject(), t);
            case "common/fetchId":
                return t.fetchId();
            case "admin/reactiveStore":
                // The Firebase token names the signed-in user; the store is found by its alias.
                r.param("fbToken");
                JsonObject store = t.get("store", STORE);
                String alias = r.param("aliasId");
                if (store == null || !alias.equals(text(store, "aliasId"))) {
                    throw new Refused("NO_RESULT", "no store " + alias);
                }
                t.setStatus("store", STORE, Tables.ACTIVE);
                return alias;
            case "common/getTimeStamp":
                return t.now();
            case "device/detachDevice":
                return t.setStatus("device", r.longParam("deviceId"), Tables.DELETED) == 1;
            case "device/getDevicesByUserId":
                long userId = Long.parseLong(r.arg);
                return t.query("device", row -> Tables.number(row, "userId") == userId, true, 0, Integer.MAX_VALUE);
            case "store/getStoreInfo":
                JsonObject info = t.get("store", STORE);
                if (info == null) throw new Refused("NO_RESULT", "no store yet");
                return info;
            case "store/updateStoreInfo":
            case "auth/updateStoreInfo":
                return updateStore(r.json().getAsJsonObject(), t);
            default:
                throw new Refused(404, "GENERAL_ERR", "no such service: " + r.path);
        }
    }

    /**
     * Keeps the Firebase account (id and token) that a device of the store sends for restoring its
     * database (RestoreDatabaseWorker) as the store's "credentials" row, the last one sent.
     */
    private static boolean updateCredentials(Request r, Tables t) {
        session(t, r.token);
        String username = r.param("username");
        String password = r.param("password");
        if (t.update("credentials", STORE, row -> {
            row.addProperty("username", username);
            row.addProperty("password", password);
        }) == 0) {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("Id", STORE);
            credentials.addProperty("username", username);
            credentials.addProperty("password", password);
            t.insert("credentials", credentials);
        }
        return true;
    }

    /** Sets the fields sent on the store row, making it on the first call; answers its aliasId. */
    private static String updateStore(JsonObject sent, Tables t) {
        if (t.get("store", STORE) == null) {
            JsonObject store = new JsonObject();
            store.addProperty("Id", STORE);
            store.addProperty("aliasId", UUID.randomUUID().toString());
            t.insert("store", store);
        }
        t.update("store", STORE, row -> {
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) row.add(Tables.prop(row, e.getKey()), e.getValue());
        });
        return text(t.get("store", STORE), "aliasId");
    }

    /**
     * An AuthenResultDto for the device sent (DeviceInfoDto): "only_join" with the store when the
     * device has joined it, else "newly" with no store.
     */
    private static JsonObject authenticate(JsonObject device, Tables t) {
        if (text(device, "token") == null || text(device, "token").isEmpty()) {
            throw new Refused("AUTHENTICATION_ERROR", "no signed-in account");
        }
        JsonObject store = t.get("store", STORE);
        boolean joined = store != null && joinedDevice(t, text(device, "deviceSerialNum")) != null;
        JsonObject exData = new JsonObject();
        JsonArray stores = new JsonArray();
        if (joined) stores.add(store);
        exData.add("storeInfoList", stores);
        JsonObject result = new JsonObject();
        result.addProperty("code", joined ? "only_join" : "newly");
        result.add("exData", exData);
        return result;
    }

    /** Logs a joined device in to the store of the alias sent (LoginRequestDto); a new backend token. */
    private static JsonObject login(JsonObject request, Tables t) {
        JsonObject store = t.get("store", STORE);
        String alias = text(request, "storeAliasId");
        if (store == null || alias == null || !alias.equals(text(store, "aliasId"))) {
            throw new Refused("NO_RESULT", "no store " + alias);
        }
        JsonObject info = request.getAsJsonObject("deviceInfo");
        JsonObject device = joinedDevice(t, info == null ? null : text(info, "deviceSerialNum"));
        if (device == null) throw new Refused("AUTHENTICATION_ERROR", "this device has not joined the store");
        JsonObject session = new JsonObject();
        String token = UUID.randomUUID().toString();
        session.addProperty("token", token);
        session.addProperty("deviceId", Tables.key("device", device));
        t.insert("session", session);
        return loginResult(t, token);
    }

    /** The live session of the backend token; refused when there is none. */
    private static JsonObject session(Tables t, String token) {
        JsonObject session = token == null ? null : first(t.query("session", row -> token.equals(text(row, "token")), true, 0, 1));
        if (session == null || t.get("device", Tables.number(session, "deviceId")) == null) {
            throw new Refused("AUTHENTICATION_ERROR", "no session of this token");
        }
        return session;
    }

    /** Joins the device sent (AddNewUserDto) to the store by a link token; logs it in. */
    private static JsonObject addNewUser(JsonObject request, Tables t) {
        String quickToken = text(request, "quickToken");
        JsonObject link = quickToken == null ? null
                : first(t.query("linkToken", row -> quickToken.equals(text(row, "token")), true, 0, 1));
        if (link == null || t.now() - Tables.number(link, "created") > LINK_TOKEN_LIFETIME) {
            throw new Refused("AUTHENTICATION_ERROR", "no valid link token");
        }
        t.setStatus("linkToken", Tables.key("linkToken", link), Tables.DELETED);
        JsonObject info = request.getAsJsonObject("deviceInfoDto");
        String serial = info == null ? null : text(info, "deviceSerialNum");
        if (serial == null) throw new Refused("GENERAL_ERR", "no device");
        JsonObject user = SyncServices.userRow(serial, ROLE_SALE);
        JsonObject device = joinedDevice(t, serial);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("serialNum", serial);
            device.addProperty("model", text(info, "model"));
            device.addProperty("os", text(info, "os"));
            device.addProperty("userId", Tables.key("user", t.insert("user", user)));
            device = t.insert("device", device);
        }
        JsonObject session = new JsonObject();
        String token = UUID.randomUUID().toString();
        session.addProperty("token", token);
        session.addProperty("deviceId", Tables.key("device", device));
        t.insert("session", session);
        return loginResult(t, token);
    }

    private static JsonObject joinedDevice(Tables t, String serial) {
        return serial == null ? null : first(t.query("device", row -> serial.equals(text(row, "serialNum")), true, 0, 1));
    }

    /** A LoginResultDto: the store's owner account (its alias), the backend token and the device's user row. */
    private static JsonObject loginResult(Tables t, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("ownerAccountId", text(t.get("store", STORE), "aliasId"));
        result.addProperty("token", token);
        JsonObject device = t.get("device", Tables.number(session(t, token), "deviceId"));
        result.add("currentUser", t.get("user", Tables.number(device, "userId")));
        return result;
    }

    private static JsonObject first(java.util.List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String text(JsonObject row, String name) {
        JsonElement e = Tables.get(row, name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
