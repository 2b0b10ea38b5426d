// Temporary forward skeleton: waits for its file, com/velberio/minishop/dao/localdb/AbstractBaseDAO.java (part G6).
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.AbstractModel;

import app.db.DatabaseHelper;

public abstract class AbstractBaseDAO<T extends AbstractModel> {
    public static String[] getColumns(Context context, String table) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(table, null, null, null, null, null, null);
        String[] columns = cursor.getColumnNames();
        cursor.close();
        db.close();
        dbHelper.close();
        return columns;
    }
}
