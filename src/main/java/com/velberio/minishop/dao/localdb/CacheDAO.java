/*
 * Key-value cache kept in a database table, where each row holds a Key, a Value stored as text and
 * a DataType tag of Int, Long or String. Writers look up the key with findByField and then update
 * the first match or insert a new row. Readers take the first match and parse its text into the
 * requested type without checking DataType. The static helpers build a fresh CacheDAO from an
 * Activity for each call, so one-off reads and writes need no DAO instance.
 */
package com.velberio.minishop.dao.localdb;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;

import com.velberio.minishop.domain.dbobjects.CacheObject;

import java.util.ArrayList;

import app.dao.CacheDao;

import app.util3.AppLog;

public class CacheDAO extends AbstractNewDAO<CacheObject> implements CacheDao {
    public CacheDAO(Context context) {
        super(context );
    }

    /**
     * Returns null when the key is absent. See getInt for what happens when the stored text is not
     * an int.
     */
    public static  Integer getInt(Activity activity, String key){
        return (new CacheDAO(activity)).getInt(key);
    }
    public static  Long getLong(Activity activity, String key){
        return (new CacheDAO(activity)).getLong(key);
    }
    public static  String getString(Activity activity, String key){
        return (new CacheDAO(activity)).getString(key);
    }

    public static void insert(Activity activity, String key, int value){
        (new CacheDAO(activity)).insertInt(key,value);
    }
    public static void insert(Activity activity, String key, Long value){
        (new CacheDAO(activity)).insertLong(key, value);
    }
    public static void insert(Activity activity, String key, String value){
        (new CacheDAO(activity)).insertString(key, value);
    }

    public static void clear(Activity activity, String key){
        (new CacheDAO(activity)).clear(key);
    }
    public static void clearAll(Activity activity){
        (new CacheDAO(activity)).clearAll();
    }

    @Override
    public CacheObject createObject() {
        return new CacheObject();
    }

    /**
     * Reads the Long stored under the FragmentPurchase.CurrentTempPoId key, or null when that key
     * is not set.
     */
    public Long getCurrentCydaNorId() {
        return getLong("FragmentPurchase.CurrentTempPoId");
    }

    @Override
    public void clear(String Key) {
        try {
            database = dbHelper.getWritableDatabase();
            // The key is escaped so that quotes in it cannot alter the statement
            database.delete(this.table, "Key = " + DatabaseUtils.sqlEscapeString(String.valueOf(Key)), null);
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public void clearAll() {
        try {
            database = dbHelper.getWritableDatabase();
            // A null where clause deletes every row in the cache table.
            database.delete(this.table, null, null);
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public void insertInt(String key, Integer value) {
        CacheObject newObject = new CacheObject();
        newObject.Key = key;
        newObject.DataType = "Int";
        // Integer.toString unboxes value, so a null value throws NullPointerException before any
        // database access.
        newObject.Value = Integer.toString(value);
        try {
            // Does the object exist in it:
            ArrayList<CacheObject> existingRecords = findByField("Key", key);
            // When several rows share a key, only the first one found is overwritten, and the
            // readers also read just the first.
            if ( existingRecords.size() == 0 ) {
                insert(newObject);
            }else
            {
                updateAll(existingRecords.get(0).Id, newObject);
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        }
    }

    @Override
    public void insertLong(String key, Long value) {
        CacheObject newObject = new CacheObject();
        newObject.Key = key;
        newObject.DataType = "Long";
        newObject.Value = Long.toString(value);
        try {
            // Does the object exist in it:
            ArrayList<CacheObject> existingRecords = findByField("Key", key);
            if ( existingRecords.size() == 0 ) {
                insert(newObject);
            }else
            {
                updateAll(existingRecords.get(0).Id, newObject);
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        }
    }

    @Override
    public void insertString(String key, String value) {
        CacheObject newObject = new CacheObject();
        newObject.Key = key;
        newObject.DataType = "String";
        // A null value is stored as it is, and getString then returns null, the same as for a
        // missing key.
        newObject.Value = value;
        try {
            // Does the object exist in it:
            ArrayList<CacheObject> existingRecords = findByField("Key", key);
            if ( existingRecords.size() == 0 ) {
                insert(newObject);
            }else
            {
                updateAll(existingRecords.get(0).Id, newObject);
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        }
    }

    @Override
    public Integer getInt(String Key) {
        try {
            ArrayList<CacheObject> existingRecords = findByField("Key", Key);
            if ( existingRecords.size() > 0 ) {
                // Text that is not a valid int makes parseInt throw NumberFormatException, which
                // these catch blocks do not handle. Example: 3000000000 written by insertLong
                // fails here but parses in getLong.
                return Integer.parseInt(existingRecords.get(0).Value);
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }
        // Missing keys and reflection failures both end here, so a null result does not tell the
        // caller which one happened.
        return null;
    }

    @Override
    public Long getLong(String Key) {
        try {
            ArrayList<CacheObject> existingRecords = findByField("Key", Key);
            if ( existingRecords.size() > 0 ) {
                return Long.parseLong(existingRecords.get(0).Value);
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }
        return null;
    }

    @Override
    public String getString(String Key) {
        try {
            ArrayList<CacheObject> existingRecords = findByField("Key", Key);
            if ( existingRecords.size() > 0 ) {
                return existingRecords.get(0).Value;
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }
        return null;
    }
}
