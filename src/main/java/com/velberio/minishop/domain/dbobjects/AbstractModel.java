/*
 * Base class for records that are mapped to table columns through the orm @Table and @Column
 * annotations and to JSON keys through Gson @SerializedName. The constructor stamps audit fields
 * from the clock and from SessionHolder.currentUser. Most other methods work by reflection.
 * getMappingFields gathers the non-static fields of the class and up to two of its superclasses
 * and keys them by column name. getId, setId and getPrimaryFieldName then find the primary key
 * field through the column named in the class's @Table key. Subclasses may override getId, setId,
 * getText and setText to skip reflection or to supply searchable text.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import orm.Column;
import orm.Table;

import app.license.RecordStatus;

import session.SessionHolder;

/**
 * super-class for all DBObjects classes
 * each object in very <Table>
 */
public abstract class AbstractModel {

    /**
     * Holds seconds, unlike the millisecond dates below; the constructor divides the clock reading
     * by 1000.
     */
    @SerializedName("TStamp")
    @Column(columnName = "TStamp")
    public long tstamp;

    @SerializedName("status")
    @Column(columnName = "Status")
    public int status;

    @SerializedName("createdDate")
    @Column(columnName = "createdDate")
    public long createdDate;
    @SerializedName("updatedDate")
    @Column(columnName = "updatedDate")
    public long updatedDate;

    @SerializedName("createdBy")
    @Column(columnName = "createdBy")
    public long createdBy;
    @SerializedName("updatedBy")
    @Column(columnName = "updatedBy")
    public long updatedBy;

    @SerializedName("lastUpdatedByDeviceId")
    @Column(columnName = "lastUpdatedByDeviceId")
    public String lastUpdatedByDeviceId;
    @SerializedName("createdByDeviceId")
    @Column(columnName = "createdByDeviceId")
    public String createdByDeviceId;

    /**
     * The JSON key smlastUpdated and the column SMLastUpdated both map to this field, and
     * getLastSync returns it.
     */
    @SerializedName("smlastUpdated")
    @Column(columnName = "SMLastUpdated")
    public long lastUpdated;

    public AbstractModel() {
        this.status = RecordStatus.DEFAULT;

        // Example: a clock reading of 1,234,567 ms gives tstamp 1234, while createdDate,
        // updatedDate and lastUpdated keep milliseconds; each line reads the clock again, so these
        // values can differ by a few milliseconds.
        this.tstamp = Calendar.getInstance().getTimeInMillis() / 1000;
        this.createdDate = Calendar.getInstance().getTimeInMillis();
        this.updatedDate = Calendar.getInstance().getTimeInMillis();

        // When SessionHolder has no current user, both the creator and the updater id fall back to
        // 0.
        this.createdBy = SessionHolder.currentUser != null ? SessionHolder.currentUser.UserId : 0;
        this.updatedBy = SessionHolder.currentUser != null ? SessionHolder.currentUser.UserId : 0;

        this.lastUpdatedByDeviceId = "";
        this.createdByDeviceId = "";

        this.lastUpdated = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * reads the primary key field by reflection; only long and int keys are supported
     */
    public long getId() {
        // Finds the field mapped to the @Table key column and widens it to long, so an int key of
        // 7 returns 7L; a missing key field, or a key of any other type (which leaves id null for
        // the unboxing on return), throws, and the catch wraps that in RuntimeException.
        try {
            Map<String, Field> map = getMappingFields();
            String columnName = getPrimaryKeyColumnName();
            Field field = map.get(columnName);
            String fieldTypeName = field.getType().getName();
            Long id = null;
            if ("long".equalsIgnoreCase(fieldTypeName)
                    || "java.lang.Long".equals(fieldTypeName)) {
                id = field.getType().isPrimitive()
                        ? Long.valueOf(field.getLong(this))
                        : (Long) field.get(this);
            } else if ("int".equalsIgnoreCase(fieldTypeName)
                    || "java.lang.Integer".equals(fieldTypeName)) {
                id = field.getType().isPrimitive()
                        ? Long.valueOf(field.getInt(this))
                        : Long.valueOf(((Integer) field.get(this)).intValue());
            }
            return id;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the non-static fields declared on the runtime class, followed by those of its direct
     * superclass only; unlike getMappingFields it goes no further up and does not call
     * setAccessible.
     */
    public ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();

        Field[] c = this.getClass().getDeclaredFields();
        Field[] p = this.getClass().getSuperclass().getDeclaredFields();

        List<Field> result = new ArrayList<>();
        // remove all static fields
        for (Field field : c) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        for (Field field : p) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    public long getLastSync() {
        return this.lastUpdated;
    }

    public Map<String, Field> getMappingFields() {
        ArrayList<Field> fields = new ArrayList<>();

        Field[] c = this.getClass().getDeclaredFields();

        Class superClass = this.getClass().getSuperclass();
        Field[] p = superClass.getDeclaredFields();

        // remove all static fields
        for (Field field : c) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        for (Field field : p) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }

        if (!superClass.getSimpleName().equals("Object")) {
            Field superSuperClass[] = superClass.getSuperclass()
                    .getDeclaredFields();
            for (Field field : superSuperClass) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }

        Map<String, Field> map = new HashMap<>();
        for (Field field : fields) {
            // Making each field accessible lets getId and setId read and write non-public key
            // fields taken from this map.
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                // Both status and `status`, in any case, are stored under the key Status, so a
                // lookup by Status works however the annotation spells it.
                if (isStatusColumn(column.columnName())) {
                    map.put("Status", field);
                } else {
                    map.put(column.columnName(), field);
                }
            }
        }
        return map;
    }

    /**
     * The default text is empty, so on a class that keeps this default, isMatchingSearch only
     * matches an empty search.
     */
    public String getText() {
        return "";
    }

    public String getPrimaryFieldName() {
        String name = getPrimaryKeyColumnName();
        Map<String, Field> fieldMap = getMappingFields();
        // Throws NullPointerException if no @Column field has the key column name; for
        // CustomerObject the key CustId resolves to the field CustId.
        return fieldMap.get(name).getName();
    }

    public String getPrimaryKeyColumnName() {
        // The runtime class must carry @Table: without it the annotation is null and table.key()
        // throws NullPointerException, and getTableName behaves the same way.
        Table table = getClass().getAnnotation(Table.class);
        return table.key();
    }

    public int getStatus() {
        return this.status;
    }

    public String getTableName() {
        Table table = getClass().getAnnotation(Table.class);
        return table.table();
    }

    public long getTstamp() {
        return tstamp;
    }

    public Object getValueOfField(String name)
            throws IllegalAccessException, NoSuchFieldException {
        Class clazz = getClass();
        // getField finds only public fields, inherited ones included, by their Java name, so
        // lastUpdated works but the column name SMLastUpdated throws NoSuchFieldException.
        Field field = clazz.getField(name);
        return field.get(this);
    }

    public boolean isMatchingSearch(String search) {
        // Case-insensitive substring test: the text Blue Mug matches the search mug. A null search
        // throws NullPointerException, and null text, as AttributeObject returns, never matches.
        if (this.getText() != null) {
            return this.getText().toLowerCase()
                    .contains(search.toLowerCase());
        }
        return false;
    }

    protected boolean isStatusColumn(String columName) {
        return "`status`".equalsIgnoreCase(columName)
                || "status".equalsIgnoreCase(columName);
    }

    public void setId(long id) throws IllegalAccessException {
        Map<String, Field> map = getMappingFields();
        String columnName = getPrimaryKeyColumnName();
        Field field = map.get(columnName);
        // Unlike getId, a missing key field is reported with the entity's class name.
        if (field == null) {
            throw new RuntimeException(
                    "cannot get primary column for entity:"
                            + getClass().getName());
        }
        String fieldTypeName = field.getType().getName();
        if ("long".equalsIgnoreCase(fieldTypeName)
                || "java.lang.Long".equals(fieldTypeName)) {
            if (field.getType().isPrimitive()) {
                field.setLong(this, id);
            } else {
                field.set(this, new Long(id));
            }
        } else if ("int".equalsIgnoreCase(fieldTypeName)
                || "java.lang.Integer".equals(fieldTypeName)) {
            if (field.getType().isPrimitive()) {
                // The long is narrowed by a cast, so only its low 32 bits reach an int key; a key
                // of any other type is left unchanged and no error is raised.
                field.setInt(this, (int) id);
            } else {
                field.set(this, new Integer((int) id));
            }
        }
    }

    public void setText(String text) {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTstamp(long tstamp) {
        this.tstamp = tstamp;
    }

}
