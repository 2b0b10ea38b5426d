// Local helper of the stand-in for Firebase Realtime Database, not a real Firebase class.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Conversions for the stored tree. A node is null (absent), a String, Long, Double, Boolean, or a
 * TreeMap (ordered by KEY_ORDER) of non-null nodes. Nodes are never changed after creation, so
 * snapshots can keep them.
 */
final class Nodes {
    static final String SERVER_VALUE_KEY = ".sv";
    static final String SERVER_TIMESTAMP = "timestamp";

    /** Whole numbers come back as Long, like the real database does. */
    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    /** Keys that are 32-bit integers first, in numeric order, then other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Nodes() {
    }

    static TreeMap<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    static Integer asIndex(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long n = Long.parseLong(key);
        if (n < Integer.MIN_VALUE || n > Integer.MAX_VALUE) return null;
        return (int) n;
    }

    /** Turns a value passed to setValue (POJO, map, list, primitive) into a node. */
    static Object fromJava(Object value) {
        if (value == null) return null;
        return fromJson(GSON.toJsonTree(value), System.currentTimeMillis());
    }

    /** Turns parsed JSON into a node, replacing ServerValue.TIMESTAMP by {@code now}. */
    static Object fromJson(JsonElement json, long now) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            return number(p.getAsNumber());
        }
        TreeMap<String, Object> map = newMap();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i), now);
                if (child != null) map.put(Integer.toString(i), child);
            }
        } else {
            JsonObject object = json.getAsJsonObject();
            JsonElement sv = object.get(SERVER_VALUE_KEY);
            if (object.size() == 1 && sv != null && sv.isJsonPrimitive()
                    && SERVER_TIMESTAMP.equals(sv.getAsString())) {
                return now;
            }
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                Object child = fromJson(e.getValue(), now);
                if (child != null) map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object number(Number n) {
        BigDecimal d = new BigDecimal(n.toString());
        try {
            return d.longValueExact();
        } catch (ArithmeticException notWholeOrTooBig) {
            return d.doubleValue();
        }
    }

    /** Node as plain Java values: HashMap, ArrayList (for array-like maps), String, Long, ... */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int size = arraySize(map);
        if (size >= 0) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) list.add(toJava(map.get(Integer.toString(i))));
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) result.put((String) e.getKey(), toJava(e.getValue()));
        return result;
    }

    /** Node mapped onto {@code type} through Gson. */
    static <T> T toObject(Object node, Class<T> type) {
        return GSON.fromJson(toJson(node), type);
    }

    static JsonElement toJson(Object node) {
        if (node == null) return JsonNull.INSTANCE;
        if (node instanceof String) return new JsonPrimitive((String) node);
        if (node instanceof Boolean) return new JsonPrimitive((Boolean) node);
        if (node instanceof Number) return new JsonPrimitive((Number) node);
        Map<?, ?> map = (Map<?, ?>) node;
        int size = arraySize(map);
        if (size >= 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < size; i++) array.add(toJson(map.get(Integer.toString(i))));
            return array;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<?, ?> e : map.entrySet()) object.add((String) e.getKey(), toJson(e.getValue()));
        return object;
    }

    /**
     * Length of the list a map stands for when all keys are indexes 0.. and more than half of
     * the slots up to the largest index are filled; otherwise -1.
     */
    private static int arraySize(Map<?, ?> map) {
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = asIndex((String) key);
            if (index == null || index < 0) return -1;
            max = Math.max(max, index);
        }
        return (max >= 0 && 2L * map.size() > max + 1L) ? max + 1 : -1;
    }

    /** Node at {@code path} below {@code root}, or null. */
    static Object get(Object root, List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** New tree equal to {@code node} with {@code value} at path[from..]; empty maps vanish. */
    @SuppressWarnings("unchecked")
    static Object set(Object node, List<String> path, int from, Object value) {
        if (from == path.size()) return value;
        TreeMap<String, Object> copy = newMap();
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(from);
        Object child = set(copy.get(key), path, from + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }
}
