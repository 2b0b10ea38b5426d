// Local stand-in for the app's web services: the admin, common, device and store services.
package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The calls of app.api (AdminService, CommonService, DeviceService, StoreApi) and of
 * app.api.minishop.StoreApi, over the same tables: "device" rows (DeviceDto: id, serialNum, model,
 * os, and the owner's userId) and the one "store" row (StoreInfoDto, Id 1). No licence is ever
 * granted and no purchase is ever paid.
 */
final class AppServices {
    static final Set<String> NAMES = Set.of("admin/checkLicense", "admin/checkPurchase",
            "admin/preCheckInAppPurchase", "admin/reactiveStore", "common/getTimeStamp",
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

    private static String text(JsonObject row, String name) {
        JsonElement e = Tables.get(row, name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
