/*
 * Generic base for table DAOs whose table name and primary key column come from the model that the
 * subclass builds in createObject. The constructors call createObject before the subclass
 * constructor body runs, so createObject must not rely on subclass fields. Each public write opens
 * a writable database into the shared database field, runs one insert or update, and closes both
 * the database and the helper in finally, so every call stands alone. InsertInsideTransaction is
 * the exception: it uses whichever database is already open and closes nothing. upsert combines
 * getById, updateAll and insertWithId to choose between an update and an insert.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.AbstractModel;

import app.db.DatabaseHelper;

public abstract class AbstractNewDAO<T extends AbstractModel> extends AbstractBaseDAO<T> {

    /**
     * Takes the context from MyApp rather than from a parameter, and the base class is given the
     * same context.
     */
    protected AbstractNewDAO() {
        super(MyApp.getContext());

        _context = MyApp.getContext();
        dbHelper = new DatabaseHelper(_context);

        AbstractModel o = createObject();
        table = o.getTableName();
        primaryColumn = o.getPrimaryKeyColumnName();
        columns = getColumnNames();
    }

    protected AbstractNewDAO(Context context, String tableName, String primaryColumnName) {
        super(context);
        dbHelper = new DatabaseHelper(context);

        AbstractModel o = createObject();
        table = o.getTableName();
        primaryColumn = o.getPrimaryKeyColumnName();

        this._context = context;
        columns = getColumnNames();
    }

    protected AbstractNewDAO(Context context) {
        super(context);
        dbHelper = new DatabaseHelper(context);

        AbstractModel o = createObject();
        table = o.getTableName();
        primaryColumn = o.getPrimaryKeyColumnName();
        this._context = context;
        columns = getColumnNames();
    }

    /**
     * Writes through the database field without opening or closing it, so the caller must have
     * opened it and must close it afterwards. It passes false as the last fillContentValues flag,
     * where insert passes true.
     */
    @Override
    protected long InsertInsideTransaction(String table, String primaryColumn, AbstractModel object)
            throws IllegalArgumentException, IllegalAccessException {
        getColumnNames();

        ContentValues values = fillContentValues(object,primaryColumn, false, false);
        // insertOrThrow throws SQLException on failure instead of returning -1. TStamp is the
        // column SQLite sets to NULL if values is empty, because a row cannot be inserted with no
        // columns.
        long OId = database.insertOrThrow(table, "TStamp", values);
        return OId;
    }

    @Override
    public long insert(T object) throws IllegalArgumentException, IllegalAccessException {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = fillContentValues(object, primaryColumn, false, true);
            long OId = database.insertOrThrow(table, "TStamp", values);
            return OId;
        } catch (SQLException e) {
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Same as insert except that the third fillContentValues flag is true. upsert uses this form
     * when no row with the object's id exists.
     */
    @Override
    @Deprecated
    public long insertWithId(T object) throws IllegalArgumentException, IllegalAccessException {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = fillContentValues(object, primaryColumn, true, true);
            long OId = database.insertOrThrow(table, "TStamp", values);
            return OId;
        } catch (SQLException e) {
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Runs two separate database sessions: the insert, then a getById read using the id that
     * insert returned. The result therefore holds the row as it was stored.
     */
    @Override
    public T insertWithResult(T object) throws IllegalArgumentException, IllegalAccessException {
        return getById(insert(object));
    }

    @Override
    public void sync() {
        // Always throws, so this base class gives callers no sync.
        throw new UnsupportedOperationException();
    }

    @Override
    public int updateAll(long id, T object) throws IllegalArgumentException, IllegalAccessException {
        try {

            getColumnNames();
            database = dbHelper.getWritableDatabase();
            ContentValues values = fillContentValues(object, primaryColumn, false, true);
            // The where clause matches primaryColumn to id. The count returned is the number of
            // rows changed, which is 0 when no row has that id.
            int count = database.update(table, values, primaryColumn + "=" + id, null);
            return count;

        } catch (SQLException e) {
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public int updateFieldWithoutSync(long id, String fieldName, int value) {
        return super.updateFieldWithoutSync(id, fieldName, value);
    }

    /**
     * Example: if getById finds an object with id 7, updateAll rewrites row 7 and 7 is returned.
     * If no row 7 exists, the object goes through insertWithId and that insert's row id is
     * returned.
     */
    @Override
    public long upsert(T object) throws IllegalAccessException {
        Long primaryKeyValue = object.getId();
        T savedObject = getById(primaryKeyValue);

        if (savedObject != null) {
            updateAll(primaryKeyValue, object);
            return savedObject.getId();
        } else
            return insertWithId(object);
    }
}
