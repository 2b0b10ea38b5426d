// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Immutable view of one location of the local database at one moment. */
public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** Last path segment, or null at the root. */
    public String getKey() {
        return key;
    }

    /** Null, String, Long, Double, Boolean, Map<String, Object> or List<Object>. */
    public Object getValue() {
        return Nodes.toJava(node);
    }

    /** The value mapped onto {@code valueType} with Gson; null when nothing is stored here. */
    public <T> T getValue(Class<T> valueType) {
        return Nodes.toObject(node, valueType);
    }

    /** Direct children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + Nodes.toJson(node) + " }";
    }
}
