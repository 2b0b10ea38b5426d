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
 * alias stands for its owner's account (the tenant).
 */
final class AppServices {
    static final Set<String> NAMES = Set.of("admin/checkLicense", "admin/checkPurchase",
            "admin/preCheckInAppPurchase", "admin/reactiveStore", "admin/validateLicense", "auth/authenticateDevice",
            "auth/updateStoreInfo", "auth/login", "auth/loginWithToken", "common/fetchId", "common/getTimeStamp",
            "device/detachDevice", "device/getDevicesByUserId", "store/getStoreInfo", "store/updateStoreInfo");
    private static final long STORE = 1;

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
            case "auth/authenticateDevice":
                return authenticate(r.json().getAsJsonObject(), t);
            case "auth/login":
                return login(r.json().getAsJsonObject(), t);
            case "auth/loginWithToken":
                String token = r.param("token");
                JsonObject session = first(t.query("session", row -> token.equals(text(row, "token")), true, 0, 1));
                if (session == null || t.get("device", Tables.number(session, "deviceId")) == null) {
                    throw new Refused("AUTHENTICATION_ERROR", "no session of this token");
                }
                return loginResult(t, token);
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

    private static JsonObject joinedDevice(Tables t, String serial) {
        return serial == null ? null : first(t.query("device", row -> serial.equals(text(row, "serialNum")), true, 0, 1));
    }

    /** A LoginResultDto: the store's owner account (its alias) and the backend token. */
    private static JsonObject loginResult(Tables t, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("ownerAccountId", text(t.get("store", STORE), "aliasId"));
        result.addProperty("token", token);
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
