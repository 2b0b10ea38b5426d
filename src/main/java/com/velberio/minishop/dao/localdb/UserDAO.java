/*
 * Manages the "users" table, keyed by "UserId", on top of AbstractTextAndIdClass. Passwords are
 * stored as the lowercase hex SHA-1 digest of the password with PADDING appended, computed by
 * encryptPassword; UpdatePwd is the only method here that writes the Password column. Write
 * methods open the writable database, run one insert or update, and close the database and the
 * helper in finally. Updates report ApiErrorCode.OK only when exactly one row changed. Reads go
 * either through raw cursors mapped by cursorToUser or through the base retrieve and
 * getAllTextAndId.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.UserObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;

import app.license.RecordStatus;

import app.dao.UserDao;

import app.util3.ApiErrorCode;
import app.util3.AppLog;

public class UserDAO extends AbstractTextAndIdClass<UserObject> implements UserDao {

    //the salt value appended to passwords before hashing
    private static final String PADDING = "1a@B";

    public UserDAO(Context context) {
        super(context, "users", "UserId");
    }

    /**
     * Formats each byte as two lowercase hex digits, with negative bytes taken as unsigned: -1
     * becomes "ff" and 10 becomes "0a". A 20-byte SHA-1 digest therefore yields 40 characters.
     */
    private static String byteToHex(final byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * The cursor must contain every column read here. Password is copied too, so users built this
     * way carry the stored hash.
     */
    private UserObject cursorToUser(Cursor cursor) {
        UserObject user = new UserObject();
        user.UserId = cursor.getLong(cursor.getColumnIndex("UserId"));
        user.UserName = cursor.getString(cursor.getColumnIndex("UserName"));
        user.FullName = cursor.getString(cursor.getColumnIndex("FullName"));
        user.Email = cursor.getString(cursor.getColumnIndex("Email"));
        user.Phone = cursor.getString(cursor.getColumnIndex("Phone"));
        user.Address = cursor.getString(cursor.getColumnIndex("Address"));
        user.RoleId = cursor.getLong(cursor.getColumnIndex("RoleId"));
        user.Password = cursor.getString(cursor.getColumnIndex("Password"));
        user.updatedBy = cursor.getLong(cursor.getColumnIndex("updatedBy"));
        user.tstamp = cursor.getLong(cursor.getColumnIndex("TStamp"));
        user.status = cursor.getInt(cursor.getColumnIndex("Status"));
        return user;
    }

    /**
     * The input is hashed as pass followed by PADDING, encoded as UTF-8; for "abc" the bytes of
     * "abc" plus PADDING are hashed. If SHA-1 or UTF-8 is unavailable, the stack trace is printed
     * and an empty string is returned.
     */
    public static String encryptPassword(String pass) {
        String originalPass = pass + PADDING;
        String hexEncrypted = "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.reset();
            byte[] buffer = originalPass.getBytes("UTF-8");
            md.update(buffer);
            byte[] digest = md.digest();
            hexEncrypted = byteToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hexEncrypted;
    }

    /**
     * Inserts the profile columns only, so Password is not set here. The row id is also written
     * into objuser.UserId. SQLiteDatabase.insert returns -1 on failure, while a caught exception
     * leaves the result at 0.
     */
    public long CreateUser(UserObject objuser) {
        long rowID = 0l;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserName", objuser.UserName);
            values.put("FullName", objuser.FullName);
            values.put("Email", objuser.Email);
            values.put("Phone", objuser.Phone);
            values.put("Address", objuser.Address);
            values.put("RoleId", objuser.RoleId);
            rowID = database.insert("users", null, values);
            objuser.UserId = rowID;
        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        } finally {
            database.close();
            dbHelper.close();
        }
        return rowID;

    }

    /**
     * Writes the given status value to the user's row. The result is OK only when exactly one row
     * changed, so an unknown id or a caught exception gives GENERAL_ERR.
     */
    public ApiErrorCode LockUser(long userId, int status) {
        int i = 0;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Status", status);
            i = database.update("users", values, "UserId = " + userId, null);
        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        } finally {
            database.close();
            dbHelper.close();
        }
        if (i == 1)
            return ApiErrorCode.OK;
        else
            return ApiErrorCode.GENERAL_ERR;
    }

    /**
     * Does the same as LockUser: the row is never removed, and only Status is set to the caller's
     * value.
     */
    public ApiErrorCode DeleteUser(long userId, int status) {
        int i = 0;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Status", status);
            i = database.update("users", values, "UserId = " + userId, null);
        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        } finally {
            database.close();
            dbHelper.close();
        }
        if (i == 1)
            return ApiErrorCode.OK;
        else
            return ApiErrorCode.GENERAL_ERR;
    }

    /**
     * Updates the profile columns but not Password or Status; objuser.UserId selects the row.
     */
    public ApiErrorCode UpdateUser(UserObject objuser) {
        int i = 0;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserName", objuser.UserName);
            values.put("FullName", objuser.FullName);
            values.put("Email", objuser.Email);
            values.put("Phone", objuser.Phone);
            values.put("Address", objuser.Address);
            values.put("RoleId", objuser.RoleId);
            i = database.update("users", values, "UserId = " + objuser.UserId, null);
        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        } finally {
            database.close();
            dbHelper.close();
        }
        if (i == 1)
            return ApiErrorCode.OK;
        else
            return ApiErrorCode.GENERAL_ERR;
    }

    /**
     * Stores only the hash from encryptPassword. Unlike the other writers, it rethrows
     * SQLException instead of returning GENERAL_ERR.
     */
    public ApiErrorCode UpdatePwd(long userId, String Pwd) {
        int i = 0;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            Pwd = encryptPassword(Pwd);
            values.put("Password", Pwd);
            i = database.update("users", values, "UserId = " + userId, null);
        } catch (SQLException e) {
            AppLog.verbose("error", e.getMessage());
            throw e;
        } finally {
            database.close();
            dbHelper.close();
        }
        if (i == 1)
            return ApiErrorCode.OK;
        else
            return ApiErrorCode.GENERAL_ERR;
    }

    public ArrayList<UserObject> getAllTextAndId(int pageIndex, int pageSize) throws IllegalAccessException, InstantiationException {
        // Turns a page number into a row offset, so pageIndex 2 with pageSize 20 starts at row 40.
        // Only active users are included, and UserId and UserName are passed as the column names.
        return getAllTextAndId("UserId", "UserName", " Status=" + RecordStatus.ACTIVE, pageIndex * pageSize, pageSize);
    }

    @Override
    public ArrayList<UserObject> search(String query, int offSet, int size) throws NoSuchFieldException, IllegalAccessException {

        boolean isDistinct = true;
        String[] columns = null;

        // Wraps the query in % on both sides, so it matches anywhere in the user name, full name,
        // email or phone; % and _ typed by the user also act as LIKE wildcards. Status is not
        // filtered.
        String[] selectionArgs = new String[]{"%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%"};
        String whereClause = "UserName like ? OR FullName like ? OR Email like ? OR Phone like ?";

        // Rows are DISTINCT, and the limit uses SQLite's "offset,count" form: offSet 10 with size
        // 5 gives "10,5", which skips 10 rows and returns up to 5.
        return retrieve(isDistinct, columns, whereClause, selectionArgs, null, null, null, offSet + "," + size);
    }

    /**
     * Returns every user row of any Status, mapped by cursorToUser; a SQLException is logged and
     * rethrown.
     */
    public ArrayList<UserObject> getAllUser() {
        ArrayList<UserObject> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = dbHelper.getWritableDatabase();
            cursor = database.query("users", null, null, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UserObject user = cursorToUser(cursor);
                arr.add(user);
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            AppLog.verbose("error", e.getMessage());
            throw e;
        } finally {
            if (cursor != null) cursor.close();
            database.close();
            dbHelper.close();
        }
        return arr;
    }

    @Override
    public UserObject createObject() {
        return new UserObject();
    }

}
