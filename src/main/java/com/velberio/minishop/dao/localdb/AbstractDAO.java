/*
 * Maps model objects to and from rows of one SQLite table by reflection, and subclasses supply the
 * model type through createObject. Reads go through retrieve or the direct queries into
 * cursorToObject, which pairs each field with a column of the same name, ignoring case. Writes
 * build ContentValues from the object's fields, choosing a put by the field's declared type.
 * Almost every operation opens a database from dbHelper and closes both the database and the
 * helper in a finally block, so no connection outlives a call. The InsertInsideTransaction family
 * instead uses whatever handle the database field already holds. Deletes through deleteById(long)
 * only change Status, and most update paths set IsSync to 0.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.exceptions.SMException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.db.DatabaseHelper;
import app.license.DataBag;
import app.license.RecordStatus;

import app.dao.GenericDao;

import datasync.AttachFileSyncHandler;

import app.util3.AppLog;

/**
 * Most methods work on the single table and primary column fixed at construction. They rely on T's
 * getFields, getId, setId and setText, and the shared database field is overwritten by each call
 * on the instance.
 */
public abstract class AbstractDAO<T extends AbstractModel> implements GenericDao<T> {

    /**
     * Local table names, each of which has a case in getPrimaryKeyByTable. The array is public,
     * static and not final, so any code can replace its entries.
     */
    public static String[] TABLES = { "CostType", "Role", "attach_file", "attr",
    "attrvl", "attrlk", "attrlkvl",
                                     "catalog", "cost_detail", "cust",
                                     "debt_track", "event_queue", "file_map",
                                     "file_status", "help", "mdate",
                                     "permit_descr", "permit_template", "po",
                                     "po_temp", "poitem", "poitem_temp",
                                     "prod", "prod_catalog", "prod_image",
                                     "prod_serial", "prod_track",
                                     "prod_unit_price", "region", "req",
                                     "req_item", "resources",
                                     "role_permit_depend", "rolepermit",
                                     "settings", "sign", "translate", "unit",
                                     "user_permit_value", "users", "vendor",
                                     "vendor_contact", "ret", "ret_detail",
                                     "CustProdDiscount", "cache", "mtrigger" };
    /**
     * Helper from which each operation gets a database handle; the handle is closed again in
     * finally, so the helper holds no connection between calls.
     */
    protected DatabaseHelper dbHelper;
    /**
     * Set by open() or getReadableDatabase() at the start of an operation and closed at its end.
     * InsertInsideTransaction uses it as it finds it, so the caller must have opened it first.
     */
    protected SQLiteDatabase database;
    /**
     * Table and key column names are concatenated straight into SQL text by many methods below, so
     * they must be plain identifiers.
     */
    protected String table;
    protected String primaryColumn;
    protected Context _context;
    /**
     * Column names the table had when this DAO was built, read through getColumns and stored
     * exactly as SQLite reports them.
     */
    protected HashSet columns;

    /**
     * Gets the column names by running an unfiltered query and reading the cursor's header; no
     * rows are stepped through. It opens its own helper and closes everything before returning, so
     * it needs no instance. A table that does not exist makes the query throw.
     */
    public static String[] getColumns(Context context, String tableName) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query(tableName, null, null, null, null, null,
                null);
        String[] columns = cursor.getColumnNames();
        cursor.close();
        database.close();
        dbHelper.close();
        return columns;
    }

    /**
     * Builds a throwaway object with createObject to learn the table and key names, then reads the
     * table's columns, so constructing a DAO already opens the database. createObject runs while
     * the subclass is still being constructed, so it must not depend on the subclass's own
     * instance fields, which are not initialized yet.
     */
    protected AbstractDAO(Context context) {
        dbHelper = new DatabaseHelper(context);
        // Get table name and primary key column name
        T dataObject = createObject();
        table = dataObject.getTableName();
        primaryColumn = dataObject.getPrimaryKeyColumnName();
        _context = context;
        columns = new HashSet(Arrays.asList(getColumns(context, table)));
    }

    /**
     * Factory for a fresh T. It is called by the first constructor and again for every mapped row
     * by the cursor mappers and cursorToTextAndId, so each call must return a new instance.
     */
    protected abstract T createObject();

    /**
     * Takes the table and key column from the caller instead of from a model object. createObject
     * is not called during construction here, but the mapping and insert methods still call it
     * later.
     */
    protected AbstractDAO(Context context, String table, String primaryColumn) {
        dbHelper = new DatabaseHelper(context);
        this.table = table;
        this.primaryColumn = primaryColumn;
        this._context = context;
        columns = new HashSet(Arrays.asList(getColumns(context, this.table)));
    }

    /**
     * Collects the non-static fields declared on the object's class, then those of its direct
     * superclass, with the class's own fields first. Fields of classes higher up the hierarchy are
     * not included. The order within each class follows getDeclaredFields, which Java does not
     * specify. Field accessibility is left unchanged.
     */
    public static ArrayList<Field> getFields(Object object) {
        ArrayList<Field> fields = new ArrayList<Field>();
        Field[] ownFields = object.getClass().getDeclaredFields();
        Field[] superFields = object.getClass().getSuperclass().getDeclaredFields();
        ArrayList<Field> f = new ArrayList<Field>();
        for (Field field : ownFields) {
            if (!Modifier.isStatic(field.getModifiers()))
                fields.add(field);
        }
        for (Field field : superFields) {
            if (!Modifier.isStatic(field.getModifiers()))
                fields.add(field);
        }
        return fields;
    }

    /**
     * Maps a table name to its key column by case-insensitive comparison, tested top to bottom, so
     * the first match wins; for example "PO_TEMP" and "po_temp" both give "POId". Several tables
     * share the generic "Id" column.
     */
    public static String getPrimaryKeyByTable(String tableName) {
        if (tableName.equalsIgnoreCase("costtype")) {
            return "CostTypeId";
        }
        if (tableName.equalsIgnoreCase("role")) {
            return "RoleId";
        }
        if (tableName.equalsIgnoreCase("role")) {
            return "RoleId";
        }
        if (tableName.equalsIgnoreCase("attach_file")) {
            return "FileId";
        }
        if (tableName.equalsIgnoreCase("attr")) {
            return "AttrId";
        }
        if (tableName.equalsIgnoreCase("attrvl")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("attrlk")) {
            return "LkId";
        }
        if (tableName.equalsIgnoreCase("attrlkvl")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("catalog")) {
            return "CatId";
        }
        if (tableName.equalsIgnoreCase("cost_detail")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("cust")) {
            return "CustId";
        }
        if (tableName.equalsIgnoreCase("debt_track")) {
            return "TrackId";
        }
        if (tableName.equalsIgnoreCase("event_queue")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("file_map")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("file_status")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("help")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("mdate")) {
            return "TimeId";
        }
        if (tableName.equalsIgnoreCase("permit_descr")) {
            return "PermitId";
        }
        if (tableName.equalsIgnoreCase("permit_template")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("po")) {
            return "POId";
        }
        if (tableName.equalsIgnoreCase("po_temp")) {
            return "POId";
        }
        if (tableName.equalsIgnoreCase("poitem")) {
            return "ItemId";
        }
        if (tableName.equalsIgnoreCase("poitem_temp")) {
            return "ItemId";
        }
        if (tableName.equalsIgnoreCase("prod")) {
            return "ProdId";
        }
        if (tableName.equalsIgnoreCase("prod_catalog")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("prod_image")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("prod_serial")) {
            return "SerialId";
        }
        if (tableName.equalsIgnoreCase("prod_track")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("prod_unit_price")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("region")) {
            return "RegionId";
        }
        if (tableName.equalsIgnoreCase("req")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("req_item")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("resources")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("role_permit_depend")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("rolepermit")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("settings")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("sign")) {
            return "SignId";
        }
        if (tableName.equalsIgnoreCase("translate")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("unit")) {
            return "UnitId";
        }
        if (tableName.equalsIgnoreCase("user_permit_value")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("users")) {
            return "UserId";
        }
        if (tableName.equalsIgnoreCase("vendor")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("vendor_contact")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("cache")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("mtrigger")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("CustProdDiscount")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("ret")) {
            return "Id";
        }
        if (tableName.equalsIgnoreCase("ret_detail")) {
            return "Id";
        }
        // Reached for any name not matched above. Callers get an empty string rather than null, so
        // they must test for it before putting the result into SQL.
        return "";
    }

    /**
     * Always asks for a writable database, even for reads. Each caller pairs this with
     * database.close() and dbHelper.close() in its own finally block.
     */
    protected void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes only the helper. The methods in this class call dbHelper.close() directly after
     * closing the database instead of calling this.
     */
    protected void close() {
        dbHelper.close();
    }

    public Context getContext() {
        return _context;
    }

    public String getTable() {
        return table;
    }

    /**
     * Runs one statement that returns nothing. Any exception is logged with the SQL text and
     * swallowed, so callers cannot tell whether the statement ran. The connection is closed either
     * way.
     */
    protected void execSQL(CharSequence sql) {
        try {
            open();

            database.execSQL(sql.toString());
        } catch (Exception e) {
            AppLog.error("DAO", "sql:" + sql, e);
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Deletes the matching rows from this DAO's table and returns how many were removed. With a
     * null where clause SQLite deletes every row. whereArgs fill the ? placeholders in order.
     * Errors are logged and rethrown after the connection is closed.
     */
    protected int delete(String WhereClouse, String[] whereArgs) {
        try {
            open();

            return database.delete(table, WhereClouse, whereArgs);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Removes rows for real, unlike deleteById(long), by concatenating the column and id into the
     * statement. For example, table prod, column ProdId and id 7 give "delete from prod Where
     * ProdId=7". Every row with that value is removed, not just one.
     */
    protected void deleteById(String Column, long id) {
        try {
            open();
            database.execSQL("delete from " + table + " Where " + Column + "="
                    + id);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Returns the first field whose name equals the column name when case is ignored, or null. In
     * the column-driven mapping a null result means the column is skipped.
     */
    private Field getFieldByColumnName(String tableColumnName,
            ArrayList<Field> fields) {
        for (Field field : fields) {
            if (field.getName().toLowerCase()
                    .equalsIgnoreCase(tableColumnName)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Reverse lookup used by the field-driven mapping. It returns the column spelled as the cursor
     * reports it, so getColumnIndex finds it, or null when no column matches the field name.
     */
    protected String getColumnNameByFieldName(String fieldName, String[] columns) {
        for (String column : columns) {
            if (fieldName.toLowerCase().equalsIgnoreCase(column)) {
                return column;
            }
        }
        return null;
    }

    /**
     * Fills one new T from the cursor's current row. With columns null it walks the model's fields
     * and finds each one's column; otherwise it walks the given columns and finds each one's
     * field. Columns or fields without a partner are ignored, and so are storage types with no
     * case below, such as BLOB. The cursor must already point at a row.
     */
    protected T cursorToObject(Cursor cursor, String[] columns)
            throws IllegalArgumentException, IllegalAccessException {
        T dataObject = createObject();
        ArrayList<Field> fields = dataObject.getFields();

        // Field-driven path, used by getById, getActivatedItemById, getDataWithCondition and
        // retrieve with null columns. A NULL value matches no case in this switch, so the field
        // keeps whatever value createObject gave it.
        if (columns == null) {
            columns = cursor.getColumnNames();
            for (Field field : fields) {
                String fieldName = field.getName();
                String columnName = getColumnNameByFieldName(fieldName, columns);
                if (columnName == null) {
                    continue;
                }
                int index = cursor.getColumnIndex(columnName);
                // getColumnIndex gives -1 when the cursor has no such column, and the field is
                // then left as it is.
                if (index >= 0) {
                    int cursorType = -1;
                    String fieldType = null;
                    try {
                        cursorType = cursor.getType(index);
                        switch (cursorType) {

                            // An INTEGER value is written only into long/Long or int/Integer
                            // fields; a field of any other type, such as boolean or short, stays
                            // unchanged. Primitive fields take setLong or setInt, and boxed fields
                            // get the boxed value through set.
                            case Cursor.FIELD_TYPE_INTEGER:
                                fieldType = field.getType().getName();
                                if ("java.lang.Long".equals(fieldType)
                                        || "long".equals(fieldType)) {
                                    if (field.getType().isPrimitive()) {
                                        field.setLong(dataObject,
                                                cursor.getLong(index));
                                    } else {
                                        field.set(dataObject,
                                                cursor.getLong(index));
                                    }
                                } else if ("java.lang.Integer".equals(fieldType)
                                        || "int".equals(fieldType)) {
                                    if (field.getType().isPrimitive()) {
                                        field.setInt(dataObject,
                                                cursor.getInt(index));
                                    } else {
                                        field.set(dataObject,
                                                cursor.getInt(index));
                                    }
                                }
                                break;
                            // The setter is chosen only by whether the field is primitive, not by
                            // its declared type. A field that cannot take a double raises
                            // IllegalArgumentException, which is caught below.
                            case Cursor.FIELD_TYPE_FLOAT:
                                if (field.getType().isPrimitive()) {
                                    field.setDouble(dataObject,
                                            cursor.getDouble(index));
                                } else {
                                    field.set(dataObject,
                                            cursor.getDouble(index));
                                }
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                // fieldType is filled in here only so that the error log below can
                                // show it.
                                fieldType = "String";
                                field.set(dataObject, cursor.getString(index));
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        AppLog.error("DB_ERROR", "Invalid Value for field: "
                                + fieldName + " belong to object: "
                                + dataObject.getClass().getName() + " index: "
                                + index + " CursorType:" + cursorType
                                + " fieldType:" + fieldType);
                    }
                }

            }
        } else {
            // Column-driven path, used by retrieve when explicit columns are passed. Here an
            // IllegalArgumentException is logged and rethrown, so one bad column fails the whole
            // row and the query that asked for it.
            for (String column : columns) {
                try {
                    // get the Index of the column in the cursor and if its
                    // >=0 then get
                    // the value and add to the data object
                    Field field = getFieldByColumnName(column, fields);
                    if (field != null) {
                        int index = cursor.getColumnIndex(column);
                        if (index >= 0) {
                            switch (cursor.getType(index)) {
                                case Cursor.FIELD_TYPE_INTEGER:
                                    String fieldType = field.getType().getName();
                                    if ("java.lang.Long".equals(fieldType)
                                            || "long".equals(fieldType)) {
                                        if (field.getType().isPrimitive()) {
                                            field.setLong(dataObject,
                                                    cursor.getLong(index));
                                        } else {
                                            field.set(dataObject,
                                                    cursor.getLong(index));
                                        }
                                    } else if ("java.lang.Integer"
                                            .equals(fieldType)
                                            || "int".equals(fieldType)) {
                                        if (field.getType().isPrimitive()) {
                                            field.setInt(dataObject,
                                                    cursor.getInt(index));
                                        } else {
                                            field.set(dataObject,
                                                    cursor.getInt(index));
                                        }
                                    }
                                    break;
                                // Storing null into a primitive field raises
                                // IllegalArgumentException, which reaches the catch below; boxed
                                // and String fields simply become null.
                                case Cursor.FIELD_TYPE_NULL:
                                    field.set(dataObject, null);
                                    break;
                                // setDouble fits only fields that accept a double, which means
                                // primitive double fields; any other field type throws and the row
                                // fails.
                                case Cursor.FIELD_TYPE_FLOAT:
                                    field.setDouble(dataObject,
                                            cursor.getDouble(index));
                                    break;
                                case Cursor.FIELD_TYPE_STRING:
                                    field.set(dataObject,
                                            cursor.getString(index));
                                    break;
                            }
                        }

                    }

                } catch (IllegalArgumentException e) {
                    AppLog.error("DB_ERROR",
                            "IllegalArgumentException: " + column
                                    + "belong to object: "
                                    + dataObject.getClass().getName());
                    throw e;
                }
            }
        }
        return dataObject;
    }

    /**
     * Fills only the id and text of a new T from the current row, which is enough for lookup
     * lists. Both columns must be present in the cursor, because an absent column gives index -1,
     * which the cursor getters reject.
     */
    protected T cursorToTextAndId(Cursor cursor, String primaryColumnName,
            String columnName) throws IllegalAccessException,
            java.lang.InstantiationException {
        T dataObject = createObject();
        int index = cursor.getColumnIndex(primaryColumnName);
        Long Id = cursor.getLong(index);

        index = cursor.getColumnIndex(columnName);
        String Name = cursor.getString(index);

        dataObject.setId(Id);
        dataObject.setText(Name);

        return dataObject;
    }

    /**
     * Maps every row from the first onward using the same column rule as cursorToObject; an empty
     * cursor gives an empty list. The cursor is left past its last row, and closing it is up to
     * the caller.
     */
    protected ArrayList<T> cursorToArrayObjects(Cursor cursor,
            String[] columns) throws IllegalArgumentException,
            IllegalAccessException {
        ArrayList<T> arrayData = new ArrayList<T>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                arrayData.add(cursorToObject(cursor, columns));
                cursor.moveToNext();
            }
        }
        return arrayData;
    }

    /**
     * Reads the key through the model's getId rather than through the field named by
     * primaryColumn, so upsert depends on getId returning the primary key value.
     */
    private Long getKeyValue(T data) {
        return data.getId();
    }

    /**
     * Inserts each object with InsertInsideTransaction on the database that is already open. A
     * failure propagates and stops the loop, so a returned count always equals the number of
     * objects. Rows written before a failure are not undone here. A null collection gives 0.
     */
    protected long insertInsideTransaction(Collection<T> data)
            throws IllegalArgumentException, IllegalAccessException {
        long count = 0;

        if (data != null) {
            for (T t : data) {
                InsertInsideTransaction(t);
                count++;
            }
        }
        return count;
    }

    /**
     * Same loop for an arbitrary table and key column. Elements may be of any class, since their
     * fields are read through getFields(Object) rather than through T.
     */
    protected long insertInsideTransaction(String table, String SeqColuName,
            Collection data) throws IllegalArgumentException,
            IllegalAccessException {
        long count = 0;

        if (data != null) {
            for (Object dataObject : data) {
                InsertInsideTransaction(table, SeqColuName, dataObject);
                count++;
            }
        }
        return count;
    }

    /**
     * Sets one column on the row with this key and leaves IsSync untouched, unlike updateField.
     * The id is concatenated into the where clause, so key column ProdId and id 12 give
     * "ProdId=12". Returns the number of rows changed, which is 0 when no row has that key.
     */
    @Override
    public int updateFieldWithoutSync(long obj_id, String column_name, int val) {
        ContentValues row = null;

        try {
            open();
            row = new ContentValues();
            row.put(column_name, val);
            return database.update(table, row, primaryColumn + "=" + obj_id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Same as the int version but puts a double value; the overloads that follow differ only in
     * the type of value put into the row.
     */
    public int UpdateFieldWithoutSync(long obj_id, String column_name, double val) {
        ContentValues row = null;

        try {
            open();
            row = new ContentValues();
            row.put(column_name, val);
            return database.update(table, row, primaryColumn + "=" + obj_id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    public int UpdateFieldWithoutSync(long obj_id, String column_name, long val) {
        ContentValues row = null;

        try {
            open();
            row = new ContentValues();
            row.put(column_name, val);
            return database.update(table, row, primaryColumn + "=" + obj_id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * A null val is stored as SQL NULL in the column.
     */
    public int UpdateFieldWithoutSync(long obj_id, String column_name, String val) {
        ContentValues row = null;

        try {
            open();
            row = new ContentValues();
            row.put(column_name, val);
            return database.update(table, row, primaryColumn + "=" + obj_id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    public int UpdateFieldWithoutSync(long obj_id, String column_name,
            short val) {
        ContentValues row = null;

        try {
            open();
            row = new ContentValues();
            row.put(column_name, val);
            return database.update(table, row, primaryColumn + "=" + obj_id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Applies a caller-built set of column values to the row with this key. IsSync changes only if
     * the caller's row contains it. An empty row makes SQLiteDatabase.update throw
     * IllegalArgumentException.
     */
    public int UpdateFieldsWithoutSync(long obj_id, ContentValues row) {

        try {
            open();

            return database.update(table, row, primaryColumn + "=" + obj_id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Puts IsSync=0 into the caller's ContentValues before updating, so the caller's object is
     * changed as well and every row updated here is marked as not yet synced. whereArgs fill the ?
     * placeholders in order.
     */
    protected int update(ContentValues row, String WhereClouse, String[] whereArgs) {
        try {
            open();

            row.put("IsSync", 0);

            return database.update(table, row, WhereClouse, whereArgs);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Lets callers build the where clause in a StringBuilder or any other CharSequence. A null
     * clause stays null, so the query has no filter.
     */
    protected ArrayList<T> retrieve(String[] columns, CharSequence where,
            String[] value, String groupby, String having, String orderby,
            String limit) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        return retrieve(columns, where == null ? null : where.toString(),
                value, groupby, having, orderby, limit);
    }

    /**
     * Convenience form that passes false as the distinct flag.
     */
    protected ArrayList<T> retrieve(String[] columns, String where,
            String[] value, String groupby, String having, String orderby,
            String limit) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        return retrieve(false, columns, where, value, groupby, having, orderby,
                limit);
    }

    /**
     * Passes true as the distinct flag; the remaining arguments go to the same query.
     */
    protected ArrayList<T> retrieveDistinct(String[] columns, String where,
            String[] value, String groupby, String having, String orderby,
            String limit) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        return retrieve(true, columns, where, value, groupby, having, orderby,
                limit);
    }

    /**
     * Runs the query on a readable database and maps every row with cursorToObject, passing the
     * same columns array. Null selects all columns and uses field-driven mapping, while a non-null
     * array uses column-driven mapping. An SQLException is only logged at verbose level, so
     * callers get whatever rows were collected, usually an empty list. The limit string reaches
     * SQLite exactly as written.
     */
    protected ArrayList<T> retrieve(Boolean distinct, String[] columns,
            String where, String[] value, String groupby, String having,
            String orderby, String limit) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        ArrayList<T> arrayData = new ArrayList<T>();

        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            // the query always runs as DISTINCT, whatever the flag says
            cursor = (limit == null) ? database
                    .query(true, table, columns, where, value, groupby,
                            having, orderby, limit) : database.query(true,
                    table, columns, where, value, groupby, having, orderby,
                    limit);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    arrayData.add(cursorToObject(cursor, columns));
                    cursor.moveToNext();
                }
            }

        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } finally {
            // cursor stays null when getReadableDatabase or the query failed, hence the check
            // before closing it.
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        return arrayData;
    }

    /**
     * Fetches rows with a raw where clause and optional paging, mapping each row through the
     * field-driven path. Paging applies only when both offset and limit are given. SQLite reads
     * the "a,b" form as offset a, then count b, so offset 20 and limit 10 return rows 21 to 30.
     * SQL errors are logged and rethrown.
     */
    public ArrayList<T> getDataWithCondition(String where, Integer offset,
            Integer limit) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        ArrayList<T> arrayData = new ArrayList<T>();

        Cursor cursor = null;
        try {
            open();
            if (offset != null && limit != null) {
                cursor = database.query(table, null, where, null, null, null,
                        null, " " + offset + "," + limit);
            } else {
                cursor = database.query(table, null, where, null, null, null,
                        null);
            }
            // The result of moveToFirst is not needed here, because on an empty cursor isAfterLast
            // is already true and the loop does not run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                arrayData.add(cursorToObject(cursor, null));
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }

        return arrayData;
    }

    public abstract List<T> retrieveByDrawQuery(String query);

    /**
     * Numeric overloads concatenate the field name, the value and RecordStatus.ACTIVE into the
     * where text. For example, field CustId and value 5 give "CustId=5 AND Status=" followed by
     * the ACTIVE number. The field name must therefore be a real column name of this table.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName, int obj,
            int limit) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null,
                Integer.toString(limit));
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            long obj, int limit) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null,
                Integer.toString(limit));
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            long obj, int offset, int limit) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null, offset + " , "
                + limit);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            int obj, int offset, int limit) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null, limit + " , "
                + offset);
    }

    /**
     * Unpaged form, so every matching active row is returned with no limit clause.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            int obj) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            long obj) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    /**
     * String values and the status are bound as arguments rather than concatenated, so quotes
     * inside obj need no escaping.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            String obj) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=? AND Status=?", new String[] {
                obj, Integer.toString(RecordStatus.ACTIVE) }, null, null, null,
                null);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String filedName,
            String obj, int limit) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=?", new String[] { obj }, null,
                null, null, Integer.toString(limit));
    }

    public ArrayList<T> findActiveObjectsByField(String filedName,
            String obj, int offset, int limit)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + "=?", new String[] { obj }, null,
                null, null, offset + " , " + limit);
    }

    /**
     * The double is written with Java's default formatting, so 2.5 gives "=2.5". Equality on
     * floating values matches only values stored with exactly that number.
     */
    public ArrayList<T> findActiveObjectsByField(String filedName,
            double obj, int limit) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null,
                Integer.toString(limit));
    }

    public ArrayList<T> findActiveObjectsByField(String filedName,
            double obj, int offset, int limit)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null, offset + " , "
                + limit);
    }

    public ArrayList<T> findActiveObjectsByField(String filedName,
            double obj) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + "=" + obj + " AND Status="
                + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    /**
     * Wraps the filter in % wildcards for LIKE and binds both the pattern and the status "1". For
     * example, filter "ab" becomes "%ab%" and matches "cabin". Any % or _ inside the filter also
     * acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
     */
    @Override
    public ArrayList<T> contains(String filedName, String filter, int limit)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                "%" + filter + "%", "1" }, null, null, null,
                Integer.toString(limit));
    }

    /**
     * Prefix search: filter "ab" becomes "ab%", matching values that begin with ab.
     */
    @Override
    public ArrayList<T> startWiths(String filedName, String filter, int limit)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                filter + "%", "1" }, null, null, null, Integer.toString(limit));
    }

    /**
     * Suffix search: filter "ab" becomes "%ab", matching values that end with ab.
     */
    public ArrayList<T> endWiths(String filedName, String filter, int limit)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                "%" + filter, "1" }, null, null, null, Integer.toString(limit));
    }

    @Override
    public ArrayList<T> contains(String filedName, String filter, int limit,
            int offset) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                "%" + filter + "%", "1" }, null, null, null, limit + " , "
                + offset);
    }

    public ArrayList<T> startWiths(String filedName, String filter,
            int limit, int offset) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                filter + "%", "1" }, null, null, null,
                limit + " , " + offset);
    }

    public ArrayList<T> endWiths(String filedName, String filter,
            int limit, int offset) throws IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                "%" + filter, "1" }, null, null, null,
                limit + " , " + offset);
    }

    @Override
    public ArrayList<T> contains(String filedName, String filter)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                "%" + filter + "%", "1" }, null, null, null, null);
    }

    public ArrayList<T> startWiths(String filedName, String filter)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                filter + "%", "1" }, null, null, null, null);
    }

    public ArrayList<T> endWiths(String filedName, String filter)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + " like ? and Status=?", new String[] {
                "%" + filter, "1" }, null, null, null, null);
    }

    /**
     * Exact match with no Status condition, so inactive rows and rows soft-deleted by
     * deleteById(long) are returned too. The value is bound as an argument.
     */
    public ArrayList<T> findByField(String filedName, String obj)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + "=?", new String[] { obj }, null,
                null, null, null);
    }

    /**
     * Numeric form with the value concatenated into the clause; like the String form, it does not
     * filter by status.
     */
    public ArrayList<T> findByField(String filedName, int obj)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + "=" + obj, null, null, null, null,
                null);
    }

    @Override
    public ArrayList<T> findByField(String filedName, long obj)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + "=" + obj, null, null, null, null,
                null);
    }

    public ArrayList<T> findByField(String filedName, double obj)
            throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, filedName + "=" + obj, null, null, null, null,
                null);
    }

    /**
     * Every row of the table, whatever its status.
     */
    @Override
    public ArrayList<T> getAll() throws NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, null, null, null, null, null, null);
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int limit, int offset)
            throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {
        return retrieve(null, null, null, null, null, null, limit + " , "
                + offset);
    }

    /**
     * Filters by the given status number, for example RecordStatus.INACTIVE for rows deactivated
     * by deactivateById.
     */
    @Override
    public ArrayList<T> getAll(int status) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        return retrieve(null, "Status=" + status, null, null, null, null, null);
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int status, int limit, int offset)
            throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {
        return retrieve(null, "Status=" + status, null, null, null, null,
                limit + " , " + offset);
    }

    /**
     * true keeps only RecordStatus.ACTIVE rows; false returns every row, just like getAll().
     */
    @Override
    public ArrayList<T> getAll(boolean activeOnly) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        if (activeOnly) {
            return retrieve(null, "Status=" + RecordStatus.ACTIVE, null, null,
                    null, null, null);
        } else {
            return retrieve(null, null, null, null, null, null, null);
        }

    }

    @Override
    public ArrayList<T> getAllWithLimitation(int status, boolean desc,
    		int limit, int offset) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
		if (desc) {
			return retrieve(null, "Status=" + status, null, null, null,
					primaryColumn + " ASC", limit + " , " + offset);
		} else {
			return retrieve(null, "Status=" + status, null, null, null,
					primaryColumn + " DESC", limit + " , " + offset);
		}
	}

    @Override
    public ArrayList<T> getAll(int status, boolean desc)
            throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {
		if (desc) {
			return retrieve(null, "Status=" + status, null, null, null,
					primaryColumn + " ASC", null);
		} else {
			return retrieve(null, "Status=" + status, null, null, null,
					primaryColumn + " DESC", null);
		}
	}

    /**
     * Uses this DAO's table and leaves out the primary column, so the row gets no explicit key
     * value from the object.
     */
    protected long InsertInsideTransaction(Object dataObject)
            throws IllegalArgumentException, IllegalAccessException {
        return InsertInsideTransaction(table, primaryColumn, dataObject);
    }

    @Override
    public abstract void sync();

    /**
     * Builds a row from the object's fields and inserts it with insertOrThrow on the database
     * field, which this method neither opens nor closes. The caller must call open() first and
     * close the connection afterwards. Null values and fields of unlisted types are left out.
     * Returns the new row id, and failures propagate as exceptions.
     */
    protected long InsertInsideTransaction(String table, String SeqColuName,
            Object dataObject) throws IllegalArgumentException,
            IllegalAccessException {
        ContentValues Row = new ContentValues();
        ArrayList<Field> fields = getFields(dataObject);

        for (Field field : fields) {
            String name = field.getName();
            // TStamp is never written here, so its value comes from the table definition. It is
            // also the null-column hack passed to insertOrThrow, so an otherwise empty row becomes
            // an insert of NULL into TStamp.
            if (name.equals("TStamp") || name.equals(SeqColuName)) {
                continue;
            }

            // make a switch for all data type

            String fieldTypeString = field.getType().getName();

            if (fieldTypeString.equals("long")
                    || "java.lang.Long".equals(fieldTypeString)) {
                // The null test matters only for boxed fields; the value of a primitive field is
                // never null.
                if (field.get(dataObject) != null)
                    Row.put(name, field.getLong(dataObject));

            } else if (fieldTypeString.equals("int")
                    || "java.lang.Integer".equals(fieldTypeString)) {
                if (field.get(dataObject) != null)
                    Row.put(name, field.getInt(dataObject));

            } else if (fieldTypeString.equals("double")
                    || "java.lang.Double".equals(fieldTypeString)) {
                if (field.get(dataObject) != null)
                    Row.put(name, field.getDouble(dataObject));
            } else if (fieldTypeString.equals("java.lang.String")) {
                if (field.get(dataObject) != null)
                    Row.put(name, (String) field.get(dataObject));

            } else if (fieldTypeString.equals("boolean")
                    || "java.lang.Boolean".equals(fieldTypeString)) {
                if (field.get(dataObject) != null)
                    Row.put(name, field.getBoolean(dataObject));

            } else if (fieldTypeString.equals("float")
                    || "java.lang.Float".equals(fieldTypeString)) {
                if (field.get(dataObject) != null)
                    Row.put(name, field.getFloat(dataObject));
            } else if (fieldTypeString.equals("short")
                    || "java.lang.Short".equals(fieldTypeString)) {
                if (field.get(dataObject) != null)
                    Row.put(name, field.getShort(dataObject));

            } else if (fieldTypeString.equals("byte")
                    || "java.lang.Byte".equals(fieldTypeString)) {
                if (field.get(dataObject) != null)
                    Row.put(name, field.getByte(dataObject));

            }
        }

        long lastRowId = database.insertOrThrow(table, "TStamp", Row);
        return lastRowId;
    }

    /**
     * Counts every row, whatever its status, through a readable database that is closed before
     * returning.
     */
    @Override
    public long count() {
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select count(*) from " + table, null);
        long result = 0;
        if (cursor.moveToFirst()) {
            // The Cursor is now set to the right position
            result = cursor.getLong(0);
        }
        cursor.close();
        database.close();
        dbHelper.close();
        return result;
    }

    /**
     * Counts only rows whose Status equals RecordStatus.ACTIVE, so rows removed by
     * deleteById(long) or deactivateById are left out.
     */
    @Override
    public long countActivateItems() {
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select count(*) from " + table
                + " Where Status=" + RecordStatus.ACTIVE, null);
        long result = 0;
        if (cursor.moveToFirst()) {
            // The Cursor is now set to the right position
            result = cursor.getLong(0);
        }
        cursor.close();
        database.close();
        dbHelper.close();
        return result;
    }

    /**
     * Like insert, but the primary key field is kept, so the row is stored under the object's own
     * id; upsert uses it for records not yet present. Boxed values are unboxed by casting, and
     * primitive values are read with the typed getters. An existing key makes insertOrThrow throw
     * SQLException, which is rethrown after the connection is closed.
     */
    public long insertWithId(T dataObject) throws IllegalArgumentException,
            IllegalAccessException {
        ContentValues Row = new ContentValues();
        try {

            open();
            ArrayList<Field> fields = dataObject.getFields();

            for (Field field : fields) {
                String name = field.getName();

                // make a switch for all data type
                String fieldTypeString = field.getType().getName();

                if (fieldTypeString.equals("long")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getLong(dataObject));

                    }
                } else if ("java.lang.Long".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {

                        Row.put(name,
                                ((Long) field.get(dataObject)).longValue());
                    }
                } else if (fieldTypeString.equals("int")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getInt(dataObject));

                    }
                } else if ("java.lang.Integer".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name,
                                ((Integer) field.get(dataObject)).intValue());

                    }
                } else if (fieldTypeString.equals("double")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getDouble(dataObject));

                    }
                } else if ("java.lang.Double".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name,
                                ((Double) field.get(dataObject)).doubleValue());

                    }
                } else if (fieldTypeString.equals("java.lang.String")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, (String) field.get(dataObject));

                    }
                } else if (fieldTypeString.equals("boolean")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getBoolean(dataObject));
                    }
                } else if ("java.lang.Boolean".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name,
                                ((Boolean) field.get(dataObject)).booleanValue());

                    }
                } else if (fieldTypeString.equals("float")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getFloat(dataObject));

                    }
                } else if ("java.lang.Float".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name,
                                ((Float) field.get(dataObject)).floatValue());

                    }
                } else if (fieldTypeString.equals("short")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getShort(dataObject));

                    }
                } else if ("java.lang.Short".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name,
                                ((Short) field.get(dataObject)).shortValue());

                    }
                } else if (fieldTypeString.equals("byte")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getByte(dataObject));
                    }
                } else if ("java.lang.Byte".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name,
                                ((Byte) field.get(dataObject)).byteValue());
                    }
                }
            }

            long lastRowId = database.insertOrThrow(table, "TStamp", Row);
            return lastRowId;
        } catch (SQLException e) {
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Updates the row when a record with the object's id already exists,
     * otherwise inserts it with its id.
     *
     * @param dataObject
     * @return
     * @throws IllegalAccessException
     */
    public long upsert(T dataObject) throws IllegalAccessException {
        Long id = getKeyValue(dataObject);

        // The lookup, the update and the insert each open and close their own connection. On the
        // update path the returned id is the stored row's id; on the insert path it is the row id
        // from insertWithId.
        T with_id = getById(id);
        if (with_id != null) {
        	updateAll(id, dataObject);
            return with_id.getId();
        } else {
            return insertWithId(dataObject);
        }

    }

    /**
     * Writes every mapped field except the primary column and leaves out null values. It opens and
     * closes its own connection and returns the row id from insertOrThrow. SQL errors are rethrown
     * after the connection is closed.
     */
    @Override
    public long insert(T dataObject) throws IllegalArgumentException,
            IllegalAccessException {

        ContentValues Row = new ContentValues();
        try {
            open();
            ArrayList<Field> fields = dataObject.getFields();
            for (Field field : fields) {
                String name = field.getName();
                // The skip compares the exact field name with primaryColumn, so a key field whose
                // name differs only in case would still be written.
                if (name.equals(primaryColumn)) {
                    continue;
                }
                // make a switch for all data type
                String fieldTypeString = field.getType().getName();

                if (fieldTypeString.equals("long")
                        || "java.lang.Long".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getLong(dataObject));
                    }
                } else if (fieldTypeString.equals("int")
                        || "java.lang.Integer".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getInt(dataObject));
                    }
                } else if (fieldTypeString.equals("double")
                        || "java.lang.Double".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getDouble(dataObject));
                    }
                } else if (fieldTypeString.equals("java.lang.String")) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, (String) field.get(dataObject));
                    }

                } else if (fieldTypeString.equals("boolean")
                        || "java.lang.Boolean".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getBoolean(dataObject));
                    }
                } else if (fieldTypeString.equals("float")
                        || "java.lang.Float".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getFloat(dataObject));
                    }
                } else if (fieldTypeString.equals("short")
                        || "java.lang.Short".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getShort(dataObject));
                    }
                } else if (fieldTypeString.equals("byte")
                        || "java.lang.Byte".equals(fieldTypeString)) {
                    if (field.get(dataObject) != null) {
                        Row.put(name, field.getByte(dataObject));
                    }
                }
            }

            long lastRowId = database.insertOrThrow(table, "TStamp", Row);

            return lastRowId;
        } catch (SQLException e) {
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Reads the new row back by passing the row id to getById as a key value, so the result is
     * correct only when the primary column's value equals SQLite's row id.
     */
    @Override
    public T insertWithResult(T dataObject) throws IllegalArgumentException,
            IllegalAccessException {
        return getById(insert(dataObject));
    }

    /**
     * Looks up the row whose key equals objectId, maps it through the field-driven path, and
     * returns null when no row matches. Any exception, mapping errors included, is logged and
     * wrapped in SMException. SMException must be unchecked, since this method declares no
     * exceptions.
     */
    @Override
    public T getById(long objectId) {
        T dataObject;

        Cursor cursor = null;
        try {
            open();
            cursor = database.query(table, null, " " + primaryColumn + "="
                    + objectId, null, null, null, null);

            if (cursor.moveToFirst()) {
                dataObject = cursorToObject(cursor, null);
                return dataObject;
            }

        } catch (Exception e) {
            AppLog.error(e);
            throw new SMException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Same lookup with an added Status=ACTIVE condition, so a missing row and a row that is not
     * active both give null. Only SQLException is caught, logged and rethrown.
     */
    @Override
    public T getActivatedItemById(long objectId)
            throws IllegalArgumentException, IllegalAccessException {
        T dataObject;

        Cursor cursor = null;
        try {
            open();
            cursor = database.query(table, null, " " + primaryColumn + "="
                    + objectId + " and Status=" + RecordStatus.ACTIVE, null,
                    null, null, null);

            if (cursor.moveToFirst()) {
                dataObject = cursorToObject(cursor, null);
                return dataObject;
            }

        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Overwrites every mapped column except the primary column with the object's current values.
     * Unlike insert, boxed fields are put even when null, so a null field sets its column to NULL.
     * Fields of unlisted types are skipped. Returns the number of rows changed, which is 0 when no
     * row has that id.
     */
    @Override
    public int updateAll(long id, T val) throws IllegalArgumentException, IllegalAccessException {
        try {
            ContentValues Row = new ContentValues();
            open();
            ArrayList<Field> fields = val.getFields();

            for (Field field : fields) {
                String name = field.getName();
                if (name.equals(primaryColumn)) {
                    continue;
                }
                String fieldTypeString = field.getType().getName();

                switch (fieldTypeString) {
                    case "long":
                        Row.put(name, field.getLong(val));
                        break;
                    case "java.lang.Long": {
                        Row.put(name, (Long) field.get(val));
                        break;
                    }
                    case "int":
                        Row.put(name, field.getInt(val));
                        break;
                    case "java.lang.Integer":
                        Row.put(name, (Integer) field.get(val));
                        break;
                    case "double":
                        Row.put(name, field.getDouble(val));
                        break;
                    case "java.lang.Double": {
                        Row.put(name, (Double) field.get(val));
                        break;
                    }
                    case "java.lang.String":
                        Row.put(name, (String) field.get(val));
                        break;
                    case "boolean":
                        Row.put(name, field.getBoolean(val));
                        break;
                    case "java.lang.Boolean": {
                        Row.put(name, (Boolean) field.get(val));
                        break;
                    }
                    case "float":
                        Row.put(name, field.getFloat(val));
                        break;
                    case "java.lang.Float": {
                        Row.put(name, (Float) field.get(val));
                        break;
                    }
                    case "short":
                        Row.put(name, field.getShort(val));
                        break;
                    case "java.lang.Short": {
                        Row.put(name, (Short) field.get(val));
                        break;
                    }
                    case "byte":
                        Row.put(name, field.getByte(val));
                        break;
                    case "java.lang.Byte": {
                        Row.put(name, (Byte) field.get(val));
                        break;
                    }
                }
    		}

            // The key comes from the id argument rather than from the object, so the object's own
            // key field is neither read nor checked.
            return database.update(table, Row, primaryColumn + "=" + id, null);
        } catch (SQLException e) {
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Adds IsSync=0 to the caller's DataBag, which changes the bag itself. It then converts the
     * bag to ContentValues through AttachFileSyncHandler's factory and updates the row with this
     * key. SQL errors are logged and rethrown after the connection is closed.
     */
    @Override
    public int updateFields(long id, DataBag dBag) {
        try {
            AppLog.error(">>>>>" + table + ":::UpdateFields");
            open();
            dBag.put("IsSync", 0);

            ContentValues cValue = AttachFileSyncHandler.contentValuesFactory
                    .toContentValues(dBag);

            return database.update(table, cValue, primaryColumn + "=" + id,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Updates the row, then reads it back through a second connection; the result is null if no
     * row has that id.
     */
    @Override
    public T updateAllWithResult(long id, T dataObject) throws Exception {
    	updateAll(id, dataObject);
        return getById(id);
    }

    /**
     * Sets one column and IsSync=0 in a single update, so the change is marked as unsynced.
     * deleteById(long) and deactivateById go through the overload that matches the type of the
     * RecordStatus constants.
     */
    @Override
    public int updateField(long objId, String column_name, int val) {

        ContentValues Row = null;

        try {
            open();
            Row = new ContentValues();
            Row.put(column_name, val);
            Row.put("IsSync", 0);
            return database.update(table, Row, primaryColumn + "=" + objId,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    @Override
    public int updateField(long objId, String column_name, double val) {
        ContentValues Row = null;

        try {
            open();
            Row = new ContentValues();
            Row.put(column_name, val);
            Row.put("IsSync", 0);
            return database.update(table, Row, primaryColumn + "=" + objId,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    @Override
    public int updateField(long objId, String column_name, long val) {
        ContentValues Row = null;

        try {
            open();
            Row = new ContentValues();
            Row.put(column_name, val);
            return database.update(table, Row, primaryColumn + "=" + objId,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    @Override
    public int updateField(long objId, String column_name, String val) {

        ContentValues Row = null;

        try {
            open();
            Row = new ContentValues();
            Row.put(column_name, val);
            Row.put("IsSync", 0);
            return database.update(table, Row, primaryColumn + "=" + objId,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    public int updateField(long objId, String column_name, short val) {

        ContentValues Row = null;

        try {
            open();
            Row = new ContentValues();
            Row.put(column_name, val);
            Row.put("IsSync", 0);
            return database.update(table, Row, primaryColumn + "=" + objId,
                    null);
        } catch (SQLException e) {
            AppLog.error(e);
        	throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Inserts the objects one at a time, each with its own connection, and counts only those that
     * succeed. A failing object is logged without its exception and skipped, so 5 objects with 1
     * failure return 4. A null collection returns 0.
     */
    @Override
    public long insert(Collection<? extends T> objs) {
        long affectedrow = 0;
        if (objs != null) {
            for (T dataObject : objs) {
                try {
                    insert(dataObject);
                    affectedrow++;
                } catch (Exception e) {

                    AppLog.verbose("minishop", "insert object error");
                }
            }

        }
        return affectedrow;
    }

    /**
     * Soft delete: the row stays, its Status becomes RecordStatus.DELETED and IsSync is reset
     * through updateField. getAll(true), countActivateItems and the active finders then exclude
     * the row, while getById and findByField still return it.
     */
    @Override
    public int deleteById(long objId) {
        return updateField(objId, "Status", RecordStatus.DELETED);
    }

    /**
     * Marks the row RecordStatus.INACTIVE the same way, keeping it in the table and resetting
     * IsSync.
     */
    @Override
    public int deactivateById(long objId) {
        return updateField(objId, "Status", RecordStatus.INACTIVE);
    }

    /**
     * Removes the row itself, unlike deleteById(long). Because the key column identifies one row,
     * the result is 1 when the key existed and 0 otherwise.
     */
    @Override
    public int permanentDelete(long objId) {
        try {
            open();
            return database.delete(table, primaryColumn + "=" + objId, null);
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

}
