/*
 * Keeps sync timestamp rows per table name in "tableTimeStamp", keyed by "Id". The static helpers
 * each build a short-lived DAO and run a raw UPDATE that sets lastSyncTimeStamp to 0, either on
 * all rows or on the rows for one escaped table name. getTimeStamp reads the newest active row for
 * a table and then deletes every other row with that name, so repeated reads leave a single row
 * per table.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.DatabaseUtils;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.util3.AppLog;

/**
 * Table Time Stamp Table
 */
public class TableTimeStampsDAO extends AbstractNewDAO<TableTimeStampObject> {


    public TableTimeStampsDAO(Context context) {
        super(MyApp.getContext(), "tableTimeStamp", "Id");
    }

    @Override
    protected TableTimeStampObject createObject() {
        return new TableTimeStampObject();
    }


    /**
     * Sets lastSyncTimeStamp to 0 on every row, whatever its Status.
     */
    public static void resetAllTimeStamp(Context context) {
        TableTimeStampsDAO tableTimeStampsDAO = new TableTimeStampsDAO(context);
        String query = "UPDATE " + tableTimeStampsDAO.table + " SET lastSyncTimeStamp = 0";
        tableTimeStampsDAO.execSQL(query);
    }

    public static void resetTimeStamp(String tableName) {
        TableTimeStampsDAO tableTimeStampsDAO = new TableTimeStampsDAO(MyApp.getContext());
        // sqlEscapeString wraps the name in single quotes and doubles any quote inside it, so o'x
        // becomes 'o''x' in the WHERE clause.
        String query = "UPDATE " + tableTimeStampsDAO.table + " SET lastSyncTimeStamp = 0 where tableName = " + DatabaseUtils.sqlEscapeString(tableName);
        tableTimeStampsDAO.execSQL(query);
    }


    public TableTimeStampObject getTimeStamp(String tableName) {
        try {
            // Orders by lastSyncTimeStamp descending with limit "1", so only the newest active row
            // comes back.
            ArrayList<TableTimeStampObject> arrayList = this.retrieve(null, "tableName=? AND Status=?", new String[]{tableName, Integer.toString(RecordStatus.ACTIVE)}, null, null, "lastSyncTimeStamp DESC", "1");
            if (arrayList != null && arrayList.size() >= 1) {
                //delete all old record
                this.delete("tableName=" + DatabaseUtils.sqlEscapeString(tableName) + " AND Id <> " + arrayList.get(0).Id, null);
                // Rows with this name and any Status are deleted except the one kept; this runs on
                // every successful read.
                return arrayList.get(0);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            AppLog.error(e);
        }
        // Null means no active row exists for the table, or the reflective read failed and was
        // logged.
        return null;
    }


}
