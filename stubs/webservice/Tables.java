// Local stand-in for the app's web services: the rows of every table, kept in memory.
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Rows are JSON objects as the app's row classes serialise them, one table per dao name, by key.
 * Rules:
 * <ul>
 * <li>Key: the property named as the @Table key of the dao's row class ({@link #KEYS}; "Id" for
 * every other dao). Property names are matched ignoring case, so "Status" finds "status" and
 * "FileId" finds "fileId"; a property the row lacks is added under the name given.</li>
 * <li>Ids: a row that comes in with a key of 0 or less (the row classes start at -1 or 0) gets the
 * table's highest id so far plus one; a positive key is kept, and insert refuses it with
 * DUPLICATE_OBJECT while a live row holds it.</li>
 * <li>Last change: every write stamps the row's "smlastUpdated" (AbstractModel.lastUpdated) with
 * the server's time in milliseconds, strictly increasing, and sync(lastSync) returns the rows
 * stamped at lastSync or later, oldest first: the app pages by offset when a page's newest stamp
 * equals its lastSync, so rows at lastSync are sent again.</li>
 * <li>Delete marks a row status DELETED (2): sync still carries it so devices drop it too; every
 * other call treats it as gone.</li>
 * <li>Stamps: the newest change of each table written since {@link #takeStamps()} was last asked,
 * under the app's local table name ({@link #LOCAL}).</li>
 * </ul>
 * All methods are synchronized and hand out copies.
 */
final class Tables {
    static final int INACTIVE = 0;
    static final int ACTIVE = 1;
    static final int DELETED = 2;
    static final String CHANGED = "smlastUpdated";

    /** Daos whose rows are keyed by another property than "Id" (from the row classes' @Table). */
    static final Map<String, String> KEYS = Map.ofEntries(
            Map.entry("attachFile", "FileId"), Map.entry("attributelookup", "LkId"),
            Map.entry("attribute", "AttrId"), Map.entry("catalog", "CatId"),
            Map.entry("costtype", "CostTypeId"), Map.entry("cust", "CustId"),
            Map.entry("device", "id"), // the app reads device rows as DeviceDto, keyed id
            Map.entry("debt_track", "TrackId"), Map.entry("noti", "NotiId"),
            Map.entry("region", "RegionId"), Map.entry("role", "RoleId"),
            Map.entry("sign", "SignId"), Map.entry("unit", "UnitId"),
            Map.entry("user", "UserId"), Map.entry("v_prod_unit", "ProdId"),
            Map.entry("prod", "ProdId"), Map.entry("po", "POId"), Map.entry("poitem", "ItemId"));

    /** Daos that read another dao's rows: v_prod_unit is the app's view of the products. */
    static final Map<String, String> VIEWS = Map.of("v_prod_unit", "prod");

    /**
     * The app's local table of each dao whose name differs (res/raw/schema.sql); "" for the tables
     * that only the server holds.
     */
    static final Map<String, String> LOCAL = Map.ofEntries(
            Map.entry("attachFile", "attach_file"), Map.entry("attributelookup", "attrlk"),
            Map.entry("attribute", "attr"), Map.entry("costtype", "cost_type"),
            Map.entry("CustProdDiscount", "cust_prod_discount"), Map.entry("prodSalePrices", "prod_sale_prices"),
            Map.entry("user", "users"), Map.entry("v_prod_unit", "prod"), Map.entry("store", ""), Map.entry("device", ""),
            Map.entry("session", ""), Map.entry("linkToken", ""), Map.entry("credentials", ""));

    private final Map<String, TreeMap<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> stamps = new HashMap<>();
    private long lastChange;
    private long lastId;

    static String keyName(String dao) {
        return KEYS.getOrDefault(dao, "Id");
    }

    /** The row's own spelling of a property, matched ignoring case; the name given if it has none. */
    static String prop(JsonObject row, String name) {
        for (String k : row.keySet()) {
            if (k.equalsIgnoreCase(name)) return k;
        }
        return name;
    }

    static JsonElement get(JsonObject row, String name) {
        return row.get(prop(row, name));
    }

    static long number(JsonObject row, String name) {
        JsonElement e = get(row, name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** A row without a status (not an AbstractModel) counts as active. */
    static int status(JsonObject row) {
        JsonElement e = get(row, "status");
        return e == null || e.isJsonNull() ? ACTIVE : e.getAsInt();
    }

    static long key(String dao, JsonObject row) {
        return number(row, keyName(dao));
    }

    private static boolean live(JsonObject row) {
        return row != null && status(row) != DELETED;
    }

    private TreeMap<Long, JsonObject> table(String dao) {
        return tables.computeIfAbsent(VIEWS.getOrDefault(dao, dao), d -> new TreeMap<>());
    }

    /** A number never handed out before (common/fetchId). */
    synchronized long fetchId() {
        return ++lastId;
    }

    /** The server's clock, never behind a change it stamped. */
    synchronized long now() {
        return Math.max(System.currentTimeMillis(), lastChange);
    }

    private void store(String dao, long id, JsonObject row) {
        row.addProperty(prop(row, keyName(dao)), id);
        lastChange = Math.max(System.currentTimeMillis(), lastChange + 1);
        row.addProperty(prop(row, CHANGED), lastChange);
        table(dao).put(id, row);
        String local = LOCAL.getOrDefault(dao, dao);
        if (!local.isEmpty()) stamps.put(local, lastChange);
    }

    /** The local tables written since the last call, each with its newest change time. */
    synchronized Map<String, Long> takeStamps() {
        Map<String, Long> taken = new HashMap<>(stamps);
        stamps.clear();
        return taken;
    }

    private long newId(String dao) {
        TreeMap<Long, JsonObject> t = table(dao);
        return t.isEmpty() ? 1 : Math.max(1, t.lastKey() + 1);
    }

    synchronized JsonObject insert(String dao, JsonObject row) {
        long id = key(dao, row);
        if (id <= 0) {
            id = newId(dao);
        } else if (live(table(dao).get(id))) {
            throw new Refused("DUPLICATE_OBJECT", dao + " " + id + " exists");
        }
        store(dao, id, row);
        return row.deepCopy();
    }

    /** All rows or none: a key held by a live row or given twice refuses the whole list. */
    synchronized int insertAll(String dao, JsonArray rows) {
        Set<Long> given = new HashSet<>();
        for (JsonElement e : rows) {
            long id = key(dao, e.getAsJsonObject());
            if (id > 0 && (live(table(dao).get(id)) || !given.add(id))) {
                throw new Refused("DUPLICATE_OBJECT", dao + " " + id + " exists");
            }
        }
        for (JsonElement e : rows) insert(dao, e.getAsJsonObject());
        return rows.size();
    }

    /** Stores each row under its key, replacing what was there; keys of 0 or less get new ids. */
    synchronized int upsert(String dao, JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            long id = key(dao, row);
            store(dao, id > 0 ? id : newId(dao), row);
        }
        return rows.size();
    }

    synchronized JsonObject get(String dao, long id) {
        JsonObject row = table(dao).get(id);
        return live(row) ? row.deepCopy() : null;
    }

    /** Live rows that match, by key ascending or descending, from position, at most pageSize. */
    synchronized List<JsonObject> query(String dao, Predicate<JsonObject> where, boolean asc, int position, int pageSize) {
        List<JsonObject> rows = new ArrayList<>(asc ? table(dao).values() : table(dao).descendingMap().values());
        return rows.stream().filter(r -> live(r) && where.test(r)).skip(position).limit(pageSize)
                .map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    synchronized long count(String dao, boolean activeOnly) {
        return table(dao).values().stream().filter(r -> live(r) && (!activeOnly || status(r) == ACTIVE)).count();
    }

    /** Rows stamped at lastSync or later, deleted ones too, oldest first. */
    synchronized List<JsonObject> changedSince(String dao, long lastSync, int position, int pageSize) {
        return table(dao).values().stream().filter(r -> number(r, CHANGED) >= lastSync)
                .sorted(Comparator.comparingLong((JsonObject r) -> number(r, CHANGED)))
                .skip(position).limit(pageSize).map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Changes a live row in place and stamps it; the number of rows changed, 1 or 0. */
    synchronized int update(String dao, long id, Consumer<JsonObject> change) {
        JsonObject row = table(dao).get(id);
        if (!live(row)) return 0;
        change.accept(row);
        store(dao, id, row);
        return 1;
    }

    /** Puts the row sent in place of a live row; null when there is none. */
    synchronized JsonObject replace(String dao, long id, JsonObject row) {
        if (!live(table(dao).get(id))) return null;
        store(dao, id, row);
        return row.deepCopy();
    }

    synchronized int setStatus(String dao, long id, int status) {
        return update(dao, id, r -> r.addProperty(prop(r, "status"), status));
    }

    /** The names of the tables that have held a row. */
    synchronized Set<String> names() {
        return new HashSet<>(tables.keySet());
    }
}
