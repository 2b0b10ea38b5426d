/*
 * Stores named settings in the "settings" table, keyed by "Id", with each value kept as text in
 * the StrValue column. Rows cannot be removed or deactivated through this DAO. Single-field
 * updates refuse the Name and DataType columns in any letter case and pass other columns to the
 * base UpdateFieldWithoutSync. UpdateValue finds a row by its trimmed Name and writes StrValue
 * directly, opening the writable database and then closing both the database and the helper. Other
 * helpers read the current user id, check the isGlobal flag, list a table's columns and run raw
 * SQL.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velberio.minishop.domain.dbobjects.SettingsObject;

import java.util.ArrayList;

import app.license.DataBag;

import app.dao.SettingsDao;

import app.util3.AppLog;

public class SettingsDAO extends AbstractNewDAO<SettingsObject> implements SettingsDao {


    public SettingsDAO(Context context) {
        super(context, "settings", "Id");
    }

    @Override
    public SettingsObject createObject() {
        return new SettingsObject();
    }


    /**
     * Delegates unchanged to the base insert; no column is refused here, so rows with any Name can
     * be added.
     */
    @Override
    public long insert(SettingsObject object) throws IllegalArgumentException, IllegalAccessException {
        return super.insert(object);
    }

    /**
     * Reports 0 rows affected and touches nothing, so settings rows stay in the table;
     * permanentDelete and deactivateById below behave the same way.
     */
    @Override
    public int deleteById(long id) {
        //no delete
        return 0;
    }

    @Override
    public int permanentDelete(long id) {
        //no delete
        return 0;
    }

    @Override
    public int deactivateById(long id) {
        //not deactivate
        return 0;
    }

    @Override
    public int updateField(long id, String columnName, short value) {
        // Name and DataType are matched case-insensitively, so "NAME" or "dataType" are also left
        // unchanged, and the caller sees 0 rows changed; every other column goes to the base
        // update.
        if (!"name".equalsIgnoreCase(columnName) && !"datatype".equalsIgnoreCase(columnName)) {
            return super.UpdateFieldWithoutSync(id, columnName, value);
        }
        return 0;
    }

    @Override
    public int updateField(long id, String columnName, int value) {
        if (!"name".equalsIgnoreCase(columnName) && !"datatype".equalsIgnoreCase(columnName)) {
            return super.updateFieldWithoutSync(id, columnName, value);
        }
        return 0;
    }

    @Override
    public int updateField(long id, String columnName, long value) {
        if (!"name".equalsIgnoreCase(columnName) && !"datatype".equalsIgnoreCase(columnName)) {
            return super.UpdateFieldWithoutSync(id, columnName, value);
        }
        return 0;
    }

    @Override
    public int updateField(long id, String columnName, double value) {
        if (!"name".equalsIgnoreCase(columnName) && !"datatype".equalsIgnoreCase(columnName)) {
            return super.UpdateFieldWithoutSync(id, columnName, value);
        }
        return 0;
    }

    @Override
    public int updateField(long id, String columnName, String value) {
        if (!"name".equalsIgnoreCase(columnName) && !"datatype".equalsIgnoreCase(columnName)) {
            return super.UpdateFieldWithoutSync(id, columnName, value);
        }
        return 0;
    }

    /**
     * Rejects every bulk update and reports 0 rows changed.
     */
    @Override
    public int updateFields(long id, DataBag dataBag) {
        //not allow update general settings
        return 0;
    }

    @Override
    public int UpdateFieldWithoutSync(long id, String columnName, String value) {
        if (!"name".equalsIgnoreCase(columnName) && !"datatype".equalsIgnoreCase(columnName)) {
            return super.UpdateFieldWithoutSync(id, columnName, value);
        }
        return 0;
    }

    /**
     * Matches the row on Name with the argument trimmed, so " LANG " finds the row named "LANG".
     * Returns the number of rows updated, which is 0 when no setting has that name; a null name
     * throws NullPointerException. The finally block closes the database and the helper on both
     * paths.
     */
    @Override
    public int UpdateValue(String name, String value) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("StrValue", value);
            String wh = "Name=?";
            return database.update(table, contentValues, wh, new String[]{name.trim()});
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Puts the number into StrValue through ContentValues and returns the row count, in the same
     * way as the String overload.
     */
    @Override
    public int UpdateValue(String name, Integer value) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("StrValue", value);
            String wh = "Name=?";
            return database.update(table, contentValues, wh, new String[]{name.trim()});
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    @Override
    public int UpdateValue(String name, Long value) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("StrValue", value);
            String wh = "Name=?";
            return database.update(table, contentValues, wh, new String[]{name.trim()});
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Booleans are stored as the strings "TRUE" or "FALSE".
     */
    @Override
    public int UpdateValue(String name, Boolean value) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            if (value) {
                contentValues.put("StrValue", "TRUE");
            } else {
                contentValues.put("StrValue", "FALSE");
            }
            String wh = "Name=?";
            return database.update(table, contentValues, wh, new String[]{name.trim()});

        } finally {
            database.close();
            dbHelper.close();
        }
    }

    public int UpdateValue(String name, Double value) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("StrValue", value);
            String wh = "Name=?";
            return database.update(table, contentValues, wh, new String[]{name.trim()});
        } finally {
            database.close();
            dbHelper.close();
        }

    }

    /**
     * Filters on a single column, with the value bound as an argument and no Status filter, so
     * inactive settings are returned as well; field is placed into the SQL text as given.
     */
    public ArrayList<SettingsObject> findByFieldWithoutStatus(String field, String value) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        String whereClause = field + "=? ";
        String[] whereArgs = new String[]{value};
        return retrieve(null, whereClause, whereArgs, null, null, null, null);
    }

    /**
     * Queries every row of tableName only to read the cursor's column names, so a table with no
     * rows still yields its columns. Errors are logged and rethrown, and the cursor, database and
     * helper are closed either way.
     */
    @Override
    public String[] getColumnsOfTable(String tableName) throws Exception {
        try {
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.query(tableName, null, null, null, null, null, null);
            try {
                return cursor.getColumnNames();
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            AppLog.error(e);
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Reads the active setting named CURRENT_USERID and parses its StrValue as a long. It returns
     * -1 when there is no such row, when there is more than one, or when the value does not parse;
     * a parse failure is logged.
     */
    @Override
    public long getCurrentUserId() {
        long userId = -1L;
        try {
            ArrayList<SettingsObject> arr = findActiveObjectsByField("Name", "CURRENT_USERID");
            if (arr != null && arr.size() == 1) {
                userId = Long.parseLong(arr.get(0).StrValue);
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
        return userId;
    }

    /**
     * Uses the first row that findByField returns for this Name. The result is true only when that
     * row's isGlobal equals 1, and false when no row matches or any exception occurs; the
     * exception is not logged.
     */
    public boolean isGlobalField(String fieldName) {
        boolean found = false;
        try {
            ArrayList<SettingsObject> arr = findByField("Name", fieldName);
            if (arr != null && arr.size() != 0) {
                found = (arr.get(0).isGlobal == 1);
            }
        } catch (Exception e) {
        }
        return found;
    }

    @Override
    public void runMultiRawQuery(String query) {
        // Splits on every semicolon and runs each piece through execSQL. A failing piece is logged
        // and the rest still run, so pieces already run stay applied. For "A;B;" the pieces are
        // "A" and "B", because String.split drops trailing empty strings.
        String[] arr = query.split(";");
        if (arr != null && arr.length > 0) {
            for (String statement : arr) {
                try {
                    this.execSQL(statement);
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        }
    }

    /**
     * Runs the whole text as one statement; unlike runMultiRawQuery, exceptions reach the caller.
     */
    @Override
    public void runRawQuery(String query) {
        execSQL(query);
    }

    public class ID {
        public static final int DB_VERSION = 1;
        public static final int CURRENT_TIMESTAMP = 2;
        public static final int WORKING_DIR = 3;
    }

    public class DataType {
        public static final String INT = "INT";
        public static final String STRING = "STRING";
        public static final String FLOAT = "FLOAT";
        public static final String DATE = "DATE";
    }

}
