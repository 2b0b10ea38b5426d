/*
 * Reads model rows from the local SQLite database and turns each row into a model object by
 * reflection. A subclass supplies createObject(), whose instance gives the table name, the primary
 * key column and a column-to-field map. The constructors take the first two, and every mapped row
 * starts from a fresh instance whose mapped fields are then filled. Most query helpers build a
 * WHERE, ORDER BY or LIMIT string and pass it to retrieve(), which runs SQLiteDatabase.query and
 * maps rows through cursorToObject() and fillFromCursorToField(). The public query methods get
 * their own connection through the shared dbHelper and close cursor, database and helper before
 * returning, so callers need no open() or close() around them.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.exceptions.SMException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.license.RecordStatus;

import app.dao.QueryDao;

import app.db.DatabaseHelper;

import app.util3.AppLog;

/**
 * Base class for the data access objects of model entities. It provides the common read methods
 * like getById(), getAll(),...etc
 *
 * @param <T> model type handled by this DAO
 */
public abstract class AbstractViewDAO<T extends AbstractModel> implements QueryDao<T> {

    protected boolean isUsingAnotationForParsingEntity = false;
    /**
     * Table queried by every method here; taken from createObject() or passed in, and concatenated
     * directly into the SQL text.
     */
    protected String table;
    /**
     * Column used for getById lookups, for key ordering in the sorted getAll variants, and as the
     * key of getKeyValue's mapping lookup.
     */
    protected String primaryColumn;
    protected Context _context;
    /**
     * Each query method overwrites this with the connection it opens and closes it again before
     * returning, so it holds no open connection between calls and is shared by every call on this
     * instance.
     */
    protected SQLiteDatabase database;
    /**
     * Built once per DAO; each query method closes it after use, and the next call reopens a
     * connection through getWritableDatabase() or getReadableDatabase().
     */
    protected DatabaseHelper dbHelper;

    /**
     * createObject() runs here, before any subclass constructor body or field initializer, so
     * implementations must build the model without relying on subclass state; two throwaway
     * instances are made, one for the table name and one for the key column.
     */
    protected AbstractViewDAO() {
        _context = MyApp.getContext();
        dbHelper = new DatabaseHelper(_context);
        table = createObject().getTableName();
        primaryColumn = createObject().getPrimaryKeyColumnName();
    }

    /**
     * Must return a new, empty model on each call: cursorToObject() and cursorToTextAndId() fill
     * the returned instance, and the constructors ask it for the table and key names.
     */
    protected abstract T createObject();

    protected AbstractViewDAO(Context context) {
        _context = context;
        dbHelper = new DatabaseHelper(_context);
        table = createObject().getTableName();
        primaryColumn = createObject().getPrimaryKeyColumnName();
    }

    /**
     * Takes the table and key names as given and never calls createObject() during construction.
     */
    protected AbstractViewDAO(Context context, String table, String primaryColumn) {
        _context = context;
        dbHelper = new DatabaseHelper(_context);
        this.table = table;
        this.primaryColumn = primaryColumn;
    }

    /**
     * Only sets the shared field; the query methods below get their own connection and do not
     * depend on this call.
     */
    protected void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closing the helper also closes any connection it handed out, including one stored by open().
     */
    protected void close() {
        dbHelper.close();
    }

    /**
     * Retrieve a single record select by primary key (ID)
     */
    @Override
    public T getById(long id) {
        T item = null;
        Cursor cursor = null;
        try {
            database = dbHelper.getWritableDatabase();
            // Builds the WHERE text by concatenation, e.g. key column Id and id 42 give " Id=42";
            // passing no column list returns all columns, which are then mapped by name.
            cursor = database.query(table, null, " " + primaryColumn + "=" + id, null, null, null, null);
            // Only the first matching row is mapped; with no match the method returns null rather
            // than throwing.
            if (cursor.moveToFirst()) {
                item = cursorToObject(cursor, null);
            }
        } catch (Exception e) {
            AppLog.error(e);
            // Any failure, including reflection errors while mapping, is logged and rethrown
            // wrapped in SMException, so callers see no checked exceptions.
            throw new SMException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The close is guarded by the null and open checks, and the helper is closed too, so
            // the next call starts from a new connection.
            if (database != null && database.isOpen()) {
                database.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return item;
    }

    @Override
    public T getActivatedItemById(long id) throws IllegalArgumentException, IllegalAccessException {

        T item = null;
        Cursor cursor = null;
        try {
            database = dbHelper.getWritableDatabase();
            // Same key lookup as getById with a Status=ACTIVE condition appended, so a row that
            // exists but has another status also yields null.
            cursor = database.query(table, null, " " + primaryColumn + "=" + id + " and Status=" + RecordStatus.ACTIVE, null, null, null, null);

            if (cursor.moveToFirst()) {
                item = cursorToObject(cursor, null);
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
        return item;

    }

    /**
     * Fills only the id and text of a fresh model from two named columns, without the reflective
     * field mapping; no other field is set.
     */
    protected T cursorToTextAndId(Cursor cursor, String idfield, String textField) throws IllegalAccessException, InstantiationException {
        T item = createObject();
        long id = cursor.getLong(cursor.getColumnIndex(idfield));
        String textValue = cursor.getString(cursor.getColumnIndex(textField));
        item.setId(id);
        item.setText(textValue);
        return item;
    }

    /**
     * Maps every row of a cursor the caller owns, starting from the first row whatever the current
     * position; the cursor is left open, and an empty cursor yields an empty list.
     */
    protected ArrayList<T> cursorToArrayObjects(Cursor cursor, String[] selectedColumns) throws IllegalArgumentException, IllegalAccessException {
        ArrayList<T> results = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                T item = cursorToObject(cursor, selectedColumns);
                results.add(item);
                cursor.moveToNext();
            }
        }
        return results;
    }

    /**
     * Convert the current row of a cursor into a model object
     */
    protected T cursorToObject(Cursor cursor, String[] selectedColumns) throws IllegalArgumentException, IllegalAccessException {
        T item = createObject();
        // Keys of this map are column names, matched exactly, case included, against the cursor's
        // column names.
        Map<String, Field> mapping = item.getMappingFields();
        // With no column list, every cursor column that has a mapped field is copied and columns
        // without a field are skipped silently; with a list, only those columns are filled and the
        // other fields keep the values createObject() gave them.
        if (selectedColumns == null) {
            String[] cp = cursor.getColumnNames();
            for (String object : cp) {
                int columnIndex = cursor.getColumnIndex(object);
                Field field = mapping.get(object);
                if (columnIndex >= 0 && field != null) {
                    int datatype = cursor.getType(columnIndex);
                    fillFromCursorToField(cursor, item, columnIndex, datatype, field);
                }
            }
        } else {
            for (int i = 0; i < selectedColumns.length; i++) {
                try {
                    Field field = mapping.get(selectedColumns[i]);
                    if (field != null) {
                        int columndType = cursor.getColumnIndex(selectedColumns[i]);
                        int datatype = cursor.getType(columndType);
                        fillFromCursorToField(cursor, item, columndType, datatype, field);
                    }
                } catch (IllegalArgumentException e) {
                    AppLog.error("DB_ERROR", "IllegalArgumentException: " + selectedColumns[i] + "belong to object: " + item.getClass().getName());
                    throw e;
                }
            }
        }
        return item;
    }

    /**
     * Chooses how to write one column into one field: enums by name, otherwise by SQLite's storage
     * type of the value in this row rather than by the declared column type.
     */
    protected void fillFromCursorToField(Cursor cursor, T item, int columnIndex, int datatype, Field field) throws IllegalAccessException {
        if (columnIndex >= 0 && field != null) {
            if (field.getType().isEnum()) {
                // The stored text must equal an enum constant's name exactly, e.g. a constant
                // named PAID is read only from the text PAID; other text makes Enum.valueOf throw
                // IllegalArgumentException, and a NULL value makes it throw NullPointerException.
                field.set(item, Enum.valueOf((Class<Enum>) field.getType(), cursor.getString(columnIndex)));

            } else {
                switch (datatype) {
                    // Integer values are written only to long, Long, int or Integer fields; an
                    // integer column mapped to any other field type, such as boolean, leaves that
                    // field unchanged.
                    case Cursor.FIELD_TYPE_INTEGER:
                        String fieldType = field.getType().getName();
                        if ("java.lang.Long".equals(fieldType) || "long".equals(fieldType)) {
                            // Primitive fields need setLong or setInt, while wrapper fields take
                            // the boxed value through set().
                            if (field.getType().isPrimitive()) {
                                field.setLong(item, cursor.getLong(columnIndex));
                            } else {
                                field.set(item, cursor.getLong(columnIndex));
                            }
                        } else if ("java.lang.Integer".equals(fieldType) || "int".equals(fieldType)) {
                            if (field.getType().isPrimitive()) {
                                field.setInt(item, cursor.getInt(columnIndex));
                            } else {
                                field.set(item, cursor.getInt(columnIndex));
                            }
                        }
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        // Text goes in through set() unconverted, so the field must accept a
                        // String or set() throws IllegalArgumentException.
                        field.set(item, cursor.getString(columnIndex));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        // Real values are read as double; a primitive field takes the value
                        // through setDouble and a wrapper field gets a boxed Double.
                        if (field.getType().isPrimitive()) {
                            field.setDouble(item, cursor.getDouble(columnIndex));
                        } else {
                            field.set(item, cursor.getDouble(columnIndex));
                        }
                        break;
                    // SQL NULL clears wrapper fields but leaves primitive fields at their current
                    // value, since a primitive cannot hold null.
                    case Cursor.FIELD_TYPE_NULL:
                        if (!field.getType().isPrimitive()) {
                            field.set(item, null);
                        }
                        break;
                    // Other storage types, such as BLOB, are not copied.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Case-insensitive match of a field name against column names, e.g. "unitPrice" finds
     * "UnitPrice"; returns the first match in array order, or null when none matches.
     */
    protected String getColumnNameByFieldName(String fieldName, String[] columns) {
        for (String key : columns) {
            if (fieldName.toLowerCase().equalsIgnoreCase(key)) {
                return key;
            }
        }
        return null; // nothing found
    }

    /**
     * Inverse lookup: returns the first field whose name equals the column name ignoring case, or
     * null when none does.
     */
    protected Field getFieldByColumnName(String columnName, ArrayList<Field> allFields) {
        for (Field field : allFields) {
            if (field.getName().toLowerCase().equalsIgnoreCase(columnName)) {
                return field;
            }
        }
        return null; // nothing found
    }

    /**
     * Reads the primary key from the field mapped to primaryColumn, making it accessible first.
     * The field must hold a long or Long because the value is cast to Long, and a model with no
     * field mapped to that column fails with NullPointerException.
     */
    protected Long getKeyValue(T item) {
        Map<String, Field> mapping = item.getMappingFields();
        Field idField = mapping.get(primaryColumn);
        if (!idField.isAccessible()) {
            idField.setAccessible(true);
        }
        try {
            return (Long) idField.get(item);
        } catch (IllegalAccessException e) {
            throw new SMException(e);
        }
    }

    /**
     * Central query runner: opens a readable connection, hands every clause to
     * SQLiteDatabase.query, and maps each row with the same column list, so a non-null
     * selectedColumns yields partly filled models. A null clause is left out of the SQL, whereArgs
     * bind to the ? placeholders in order, and no rows give an empty list.
     */
    protected ArrayList<T> retrieve(Boolean distinct, String[] selectedColumns, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy, String limit) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        ArrayList<T> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (limit == null) {
                database = dbHelper.getReadableDatabase();
                cursor = database.query(distinct, table, selectedColumns, whereClause, whereArgs, groupBy, having, orderBy, limit);
            } else {
                database = dbHelper.getReadableDatabase();
                cursor = database.query(distinct, table, selectedColumns, whereClause, whereArgs, groupBy, having, orderBy, limit);
            }

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    T item = cursorToObject(cursor, selectedColumns);
                    items.add(item);
                    cursor.moveToNext();
                }
            }
        } catch (SQLException e) {
            // SQL errors are logged at verbose level and rethrown unchanged; reflection errors
            // from mapping pass through as the declared checked exceptions.
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
            throw e;
        } finally {
            // Cursor, connection and helper are closed on every path, so the returned models are
            // detached and the next call opens a new connection.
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
        return items;
    }

    /**
     * Non-distinct form; the convenience finders below all route through this overload or the
     * CharSequence one.
     */
    protected ArrayList<T> retrieve(String[] selectedColumns, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy, String limit) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        boolean distinct = false;
        return retrieve(distinct, selectedColumns, whereClause, whereArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Same query with SELECT DISTINCT, which removes duplicates only across the selected columns.
     */
    protected ArrayList<T> retrieveDistinct(String[] selectedColumns, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy, String limit) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        boolean distinct = true;
        return retrieve(distinct, selectedColumns, whereClause, whereArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Accepts a CharSequence such as a StringBuilder and converts it to a String; null stays null,
     * meaning no WHERE clause.
     */
    protected ArrayList<T> retrieve(String[] selectedColumns, CharSequence whereClause, String[] whereArgs, String groupBy, String having, String orderBy, String limit) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return retrieve(selectedColumns, whereClause != null ? whereClause.toString() : null, whereArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Runs caller-written SQL as it is, with no bind arguments, and maps every result column whose
     * name exactly matches a model field; aliased or joined columns with no matching field are
     * ignored.
     */
    public List<T> retrieveByDrawQuery(String query) {
        List<T> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    T item = cursorToObject(cursor, null);
                    items.add(item);
                    cursor.moveToNext();
                }
            }
        } catch (SQLException e) {
            AppLog.error("retrieveByDrawQuery", e.getMessage(), e);
            throw e;
        } catch (IllegalAccessException e) {
            AppLog.error("retrieveByDrawQuery", e.getMessage(), e);
            throw new SMException(e);
        } finally {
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
        return items;
    }

    @Override
    public ArrayList<T> getAll() throws NoSuchFieldException, IllegalAccessException {
        // All rows of every status, in whatever order SQLite returns them.
        return retrieve(null, null, null, null, null, null, null);
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int status, int offset, int fetchCount) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The LIMIT text puts the offset first and the count second, which SQLite reads as rows to
        // skip and rows to return; e.g. offset 20 and fetchCount 10 give "20 , 10", rows 21 to 30
        // of the unsorted result.
        return retrieve(null, "Status=" + status, null, null, null, null, offset + " , " + fetchCount);
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int offset, int fetchCount) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return retrieve(null, null, null, null, null, null, offset + " , " + fetchCount);
    }

    @Override
    public ArrayList<T> getAll(int status) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The status code is put into the WHERE clause as given, so any status can be queried, not
        // only the active one.
        return retrieve(null, "Status=" + status, null, null, null, null, null);
    }

    /*
     * Returns only the active items when requested, otherwise all items regardless of their status.
     */
    @Override
    public ArrayList<T> getAll(boolean isGetActiveItems) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        if (isGetActiveItems) {
            return retrieve(null, "Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
        } else {
            return retrieve(null, null, null, null, null, null, null);
        }
    }

    @Override
    public ArrayList<T> getAll(int status, boolean isAsc) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        if (isAsc) {
            // Ordering is by the primary key column, ascending or descending as requested.
            return retrieve(null, "Status=" + status, null, null, null, primaryColumn + " ASC", null);
        } else {
            return retrieve(null, "Status=" + status, null, null, null, primaryColumn + " DESC", null);
        }
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int status, boolean isAsc, int offset, int fetchCount) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Key ordering keeps the pages consistent between calls, since SQLite gives no row order
        // guarantee without ORDER BY.
        if (isAsc) {
            return retrieve(null, "Status=" + status, null, null, null, primaryColumn + " ASC", offset + " , " + fetchCount);
        } else {
            return retrieve(null, "Status=" + status, null, null, null, primaryColumn + " DESC", offset + " , " + fetchCount);
        }
    }

    /**
     * Runs a caller-written WHERE clause against the table and pages only when both pageNumber and
     * pageSize are given; they are passed as " pageNumber,pageSize", e.g. 2 and 10 give " 2,10",
     * which SQLite reads as skip 2 rows and return up to 10.
     */
    public ArrayList<T> getDataWithCondition(String whereClause, Integer pageNumber, Integer pageSize) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        ArrayList<T> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (pageNumber != null && pageSize != null) {
                database = dbHelper.getWritableDatabase();
                cursor = database.query(table, null, whereClause, null, null, null, null, " " + pageNumber + "," + pageSize);
            } else {
                database = dbHelper.getWritableDatabase();
                cursor = database.query(table, null, whereClause, null, null, null, null);
            }

            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                T item = cursorToObject(cursor, null);
                items.add(item);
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
        return items;
    }

    @Override
    public long count() {
        // count(*) always returns exactly one row, so the moveToFirst check only guards the
        // default of zero; the count includes rows of every status.
        long count = 0;
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select count(*) from " + table, null);
        if (cursor.moveToFirst()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        database.close();
        dbHelper.close();
        return count;
    }

    /**
     * Same count limited to rows whose Status equals RecordStatus.ACTIVE.
     */
    public long countActivateItems() {
        long count = 0;
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select count(*) from " + table + " Where Status=" + RecordStatus.ACTIVE, null);
        if (cursor.moveToFirst()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        database.close();
        dbHelper.close();
        return count;
    }

    public ArrayList<T> findByField(String columnName, String columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // String values are bound as a ? argument, so quotes inside the value need no escaping.
        return retrieve(null, columnName + "=?", new String[]{columnValue}, null, null, null, null);
    }

    @Override
    public ArrayList<T> findByField(String columnName, long columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Numeric overloads put the number's text straight into the WHERE clause, e.g. column Qty
        // with 5 gives "Qty=5".
        return retrieve(null, columnName + "=" + columnValue, null, null, null, null, null);
    }

    public ArrayList<T> findByField(String columnName, int columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue, null, null, null, null, null);
    }

    public ArrayList<T> findByField(String columnName, double columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // A double is written in Java's default form, e.g. 2.5 gives "Price=2.5", and is matched
        // by exact equality.
        return retrieve(null, columnName + "=" + columnValue, null, null, null, null, null);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, String columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Both the value and the active status are bound as ? arguments, the status converted to
        // its decimal text.
        return retrieve(null, columnName + "=? AND Status=?", new String[]{columnValue, Integer.toString(RecordStatus.ACTIVE)}, null, null, null, null);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, long columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, int columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    public ArrayList<T> findActiveObjectsByField(String columnName, double columnValue) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    public ArrayList<T> findActiveObjectsByField(String columnName, String columnValue, int limit, int offset)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The two ints are joined as "limit , offset" and passed unchanged as the LIMIT clause
        // text.
        return retrieve(null, columnName + "=? AND Status=?", new String[]{columnValue, Integer.toString(RecordStatus.ACTIVE)}, null, null, null, limit + " , " + offset);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, String value, int limit)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The single int is the maximum row count, e.g. 10 gives LIMIT 10.
        return retrieve(null, columnName + "=? AND Status=?", new String[]{value, Integer.toString(RecordStatus.ACTIVE)}, null, null, null, Integer.toString(limit));
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, long columnValue, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Same numeric inline condition as the unlimited overload, with the two ints joined as
        // "limit , offset" for the LIMIT clause.
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, limit + " , " + offset);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, long columnValue, int limit)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, Integer.toString(limit));
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, int columnValue, int limit, int offset)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, limit + " , " + offset);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String columnName, int columnValue, int limit)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, Integer.toString(limit));
    }

    public ArrayList<T> findActiveObjectsByField(String columnName, double columnValue, int limit, int offset)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + "=" + columnValue + " AND Status=" + RecordStatus.ACTIVE, null, null, null, null, limit + " , " + offset);
    }

    public ArrayList<T> startWiths(String columnName, String constrain) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Prefix search: % is appended to the value, e.g. "ca" gives the pattern "ca%", and Status
        // is bound as the literal text "1" rather than taken from RecordStatus. Any % or _ inside
        // the value also act as LIKE wildcards, and SQLite's LIKE ignores ASCII case.
        return retrieve(null, columnName + " like ? and Status=?", new String[]{constrain + "%", "1"}, null, null, null, null);
    }

    public ArrayList<T> startWiths(String columnName, String constrain, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Same prefix pattern, with the two ints joined as "limit , offset" for the LIMIT clause.
        return retrieve(null, columnName + " like ? and Status=?", new String[]{constrain + "%", "1"}, null, null, null, limit + " , " + offset);
    }

    @Override
    public ArrayList<T> startWiths(String columnName, String constrain, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + " like ? and Status=?", new String[]{constrain + "%", "1"}, null, null, null, Integer.toString(limit));
    }

    public ArrayList<T> endWiths(String columnName, String constrain) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Suffix search: % is put in front, e.g. "ca" gives "%ca", with the same Status bound to
        // "1".
        return retrieve(null, columnName + " like ? and Status=?", new String[]{"%" + constrain, "1"}, null, null, null, null);
    }

    public ArrayList<T> endWiths(String columnName, String constrain, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + " like ? and Status=?", new String[]{"%" + constrain, "1"}, null, null, null, limit + " , " + offset);
    }

    public ArrayList<T> endWiths(String columnName, String constrain, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, columnName + " like ? and Status=?", new String[]{"%" + constrain, "1"}, null, null, null, Integer.toString(limit));
    }

    /*
     * Searches active items whose column contains the given text.
     */
    @Override
    public ArrayList<T> contains(String columnName, String constrain) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The value is wrapped in % on both sides, e.g. "ca" gives "%ca%", matching the text
        // anywhere in the column.
        return retrieve(null, columnName + " like ? and Status=?", new String[]{"%" + constrain + "%", "1"}, null, null, null, null);
    }

    @Override
    public ArrayList<T> contains(String columnName, String constrain, int limit, int countResults) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The two ints are joined as "limit , countResults" and passed unchanged as the LIMIT
        // clause text.
        return retrieve(null, columnName + " like ? and Status=?", new String[]{"%" + constrain + "%", "1"}, null, null, null, limit + " , " + countResults);
    }

    @Override
    public ArrayList<T> contains(String columnName, String constrain, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The single int caps the number of rows returned.
        return retrieve(null, columnName + " like ? and Status=?", new String[]{"%" + constrain + "%", "1"}, null, null, null, Integer.toString(limit));
    }

    public String getTable() {
        return table;
    }

    public String getPrimaryKeyName() {
        return primaryColumn;
    }

    public Context getContext() {
        return _context;
    }

}
