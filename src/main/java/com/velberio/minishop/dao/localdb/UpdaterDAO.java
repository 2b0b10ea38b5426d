/*
 * Lists the user tables of the app's SQLite database by querying sqlite_master, skipping
 * android_metadata and sqlite_sequence, which Android and SQLite create themselves. It opens its
 * own DatabaseHelper and closes the database and the helper before returning.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.db.DatabaseHelper;

public class UpdaterDAO {
    protected DatabaseHelper dbHelper;
    protected SQLiteDatabase database;

    public UpdaterDAO(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public ArrayList<String> getAllTableNames() {
        ArrayList<String> arrayList = new ArrayList<>();

        database = dbHelper.getReadableDatabase();
        final Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        // When there are no rows, moveToFirst is false and the empty list is returned.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final String isSystemTableRet = cursor.getString(0);
                if ("android_metadata".equals(isSystemTableRet) || "sqlite_sequence".equals(isSystemTableRet)) {
                    // A skipped row must still advance the cursor before continue, or the loop
                    // would read the same row forever.
                    cursor.moveToNext();
                    continue;
                }
                arrayList.add(isSystemTableRet);
                cursor.moveToNext();
            }
        }
        cursor.close();
        database.close();
        dbHelper.close();
        return arrayList;
    }
}
