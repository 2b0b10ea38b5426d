/*
 * Handles data access for the noti table: the inherited retrieve lists active notifications
 * (Status=1) newest first by TStamp, optionally only the unread ones, and UpdateNoti rewrites one
 * notification's fields by NotiId. The private dbHelper and database declared here are used only
 * by UpdateNoti, open and close. The inherited retrieve cannot see them and works through the base
 * class.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.NotiObject;

import java.util.ArrayList;

import app.dao.NotiDao;

import app.db.DatabaseHelper;

import app.util3.ApiErrorCode;
import app.util3.AppLog;

public class NotiDAO extends AbstractNewDAO <NotiObject> implements NotiDao {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public NotiDAO(Context context) {
        super(context, "noti", "NotiId");
        // Built once per DAO, and used for each database opening in UpdateNoti and open.
        dbHelper = new DatabaseHelper(context);
    }

    public ApiErrorCode UpdateNoti(NotiObject obj) {
        int result;

        try {
            database = dbHelper.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put("Type", obj.Type);
            value.put("ObjectId", obj.ObjectId);
            value.put("Title", obj.Title);
            value.put("Content", obj.Content);
            value.put("IsRead", obj.IsRead);
            value.put("Status", obj.status);
            value.put("TStamp", obj.tstamp);
            // Success means exactly one row was updated; zero rows, such as for an unknown NotiId,
            // or any other count falls through to GENERAL_ERR.
            result = database.update("noti", value, "NotiId = " + obj.NotiId, null);
            if (result == 1) return ApiErrorCode.OK;
        } catch (Exception e) {
            // Exceptions are only logged, then handled like a failed update.
            AppLog.verbose("error", e.getMessage());
        }

        if (database != null) database.close();
        dbHelper.close();
        return ApiErrorCode.GENERAL_ERR;
    }

    @Override
    public void close() {
        dbHelper.close();

    }

    @Override
    public ArrayList<NotiObject> getAllNoti() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null,"Status=1",null,null,null, "TStamp DESC",null);
    }

    public ArrayList<NotiObject> getAllNotiUnread() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
         // Same as getAllNoti, plus the IsRead = 0 condition.
         return retrieve(null,"Status=1 And IsRead = 0",null,null,null, "TStamp DESC",null);

    }

    @Override
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    @Override
    public NotiObject createObject() {
        return new NotiObject();
    }
}
