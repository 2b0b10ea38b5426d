// Local stand-in for the app's web services: the table API that WebServiceDao calls for every dao.
package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * {@code v1/<dao>/<method>} as app.dao2.WebServiceDao calls it. Reads take query parameters
 * (position = rows to skip, pageSize, isASC = key order); writes are POSTs with a form
 * (fieldName, value) or a JSON row, list or map. Writes by id answer the number of rows changed,
 * 1 or 0.
 */
final class TableApi {
    private static final Set<String> READS = Set.of("getAll", "getAllWithLimitation", "findByStringField",
            "findByIntField1", "findByLongField", "contains", "startWiths", "getById", "getActivatedItemById",
            "count", "countActiveItems", "sync");

    private TableApi() {
    }

    static Object call(Request r, Tables t) {
        String dao = r.dao;
        if (!READS.contains(r.method) && !r.post) {
            throw new Refused(405, "GENERAL_ERR", r.method + " needs POST");
        }
        switch (r.method) {
            case "getAll":
                return t.query(dao, row -> true, true, 0, Integer.MAX_VALUE);
            case "getAllWithLimitation":
                return t.query(dao, row -> true, true, r.intParam("position"), r.intParam("pageSize"));
            case "findByStringField":
                return find(r, t, text -> text.equals(r.param("value")));
            case "contains":
                return find(r, t, text -> text.toLowerCase().contains(r.param("value").toLowerCase()));
            case "startWiths":
                return find(r, t, text -> text.toLowerCase().startsWith(r.param("value").toLowerCase()));
            case "findByIntField1":
            case "findByLongField":
                double value = Double.parseDouble(r.param("value"));
                return find(r, t, text -> Double.parseDouble(text) == value);
            case "getById":
            case "getActivatedItemById":
                JsonObject row = t.get(dao, r.longParam("id"));
                if (row == null || (r.method.equals("getActivatedItemById") && Tables.status(row) != Tables.ACTIVE)) {
                    throw new Refused("NO_RESULT", "no " + dao + " " + r.param("id"));
                }
                return row;
            case "count":
                return t.count(dao, false);
            case "countActiveItems":
                return t.count(dao, true);
            case "sync":
                return t.changedSince(dao, r.longParam("lastSync"), r.intParam("position"), r.intParam("pageSize"));
            case "insert":
                return Tables.key(dao, t.insert(dao, r.json().getAsJsonObject()));
            case "insertWithResult":
                return t.insert(dao, r.json().getAsJsonObject());
            case "insertCollection":
                return t.insertAll(dao, r.jsonArray());
            case "upsert":
                return (long) t.upsert(dao, r.jsonArray());
            case "updateIntField":
                int i = r.intParam("value");
                return t.update(dao, r.id(), x -> x.addProperty(Tables.prop(x, r.param("fieldName")), i));
            case "updateLongField":
                long l = r.longParam("value");
                return t.update(dao, r.id(), x -> x.addProperty(Tables.prop(x, r.param("fieldName")), l));
            case "updateDoubleField":
                double d = Double.parseDouble(r.param("value"));
                return t.update(dao, r.id(), x -> x.addProperty(Tables.prop(x, r.param("fieldName")), d));
            case "updateStringField":
                String s = r.param("value");
                return t.update(dao, r.id(), x -> x.addProperty(Tables.prop(x, r.param("fieldName")), s));
            case "updateFields":
                JsonObject bag = r.json().getAsJsonObject();
                return t.update(dao, r.id(), x -> {
                    for (Map.Entry<String, JsonElement> e : bag.entrySet()) x.add(Tables.prop(x, e.getKey()), e.getValue());
                });
            case "updateAll":
                return t.replace(dao, r.id(), r.json().getAsJsonObject()) == null ? 0 : 1;
            case "updateAllWithResult":
                JsonObject stored = t.replace(dao, r.id(), r.json().getAsJsonObject());
                if (stored == null) throw new Refused("NO_RESULT", "no " + dao + " " + r.id);
                return stored;
            case "deleteById":
                return t.setStatus(dao, r.id(), Tables.DELETED);
            case "deactivateById":
                return t.setStatus(dao, r.id(), Tables.INACTIVE);
            default:
                throw new Refused(404, "GENERAL_ERR", "no such service: " + r.path);
        }
    }

    /** Live rows whose field (fieldName, matched ignoring case) has a value that passes the test. */
    private static Object find(Request r, Tables t, Predicate<String> test) {
        String field = r.param("fieldName");
        int position = r.intParam("position");
        int pageSize = r.intParam("pageSize");
        boolean asc = !"false".equals(r.params.get("isASC"));
        return t.query(r.dao, row -> {
            JsonElement e = Tables.get(row, field);
            return e != null && e.isJsonPrimitive() && matches(test, e.getAsString());
        }, asc, position, pageSize);
    }

    private static boolean matches(Predicate<String> test, String text) {
        try {
            return test.test(text);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
