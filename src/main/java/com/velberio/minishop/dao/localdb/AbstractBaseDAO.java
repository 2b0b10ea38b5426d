/*
 * Gives SQLite data-access objects for one model type a shared base: it turns model objects into
 * ContentValues by reflection and writes them to the inherited table, keyed by the inherited
 * primary column. Most methods follow one pattern: open a writable connection into the shared
 * database field, run one insert, update, delete or query, then close the connection and helper in
 * a finally block through closeDBConnection. The InsertInsideTransaction variants differ: they use
 * database as already opened and never close it. A caller must therefore open the connection, and
 * run any transaction, before calling them, and calling any other method in between closes it.
 * Soft deletes write a Status value through updateField, while permanentDelete and delete remove
 * rows. Static helpers read a table's column names, collect an object's non-static fields, and map
 * known table names to their key columns.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.exceptions.SMException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import app.dao.GenericDao;
import app.db.DatabaseHelper;
import app.license.DataBag;
import app.license.RecordStatus;
import app.util3.AppLog;
import datasync.AttachFileSyncHandler;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractBaseDAO<T extends AbstractModel> extends AbstractViewDAO<T> implements GenericDao<T> {

  /**
   * Connection used by the most recent operation; each database method assigns it from dbHelper,
   * and closeDBConnection closes it afterwards.
   */
  protected SQLiteDatabase database;
  /**
   * Nothing in this class assigns the helper, so it must be set before any method that calls
   * getWritableDatabase; otherwise those calls throw NullPointerException.
   */
  protected DatabaseHelper dbHelper;
  /**
   * When non-null, fillContentValues drops any model field whose name is not in this set; when
   * null, every mapped field is kept.
   */
  protected HashSet<String> columns;

  /**
   * Opens its own helper and queries the whole table only to read the cursor's column metadata;
   * the cursor is never moved. The cursor, database and helper are all closed before the names are
   * returned.
   */
  @SuppressWarnings("SameParameterValue")
  public static String[] getColumns(Context context, String table) {
    DatabaseHelper dbHelper = new DatabaseHelper(context);
    final SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = db.query(table, null, null, null, null, null, null);
    String[] columns = cursor.getColumnNames();
    cursor.close();
    db.close();
    dbHelper.close();
    return columns;
  }

  /**
   * Returns the non-static fields declared on the object's own class, followed by those declared
   * on its direct superclass, private ones included; fields of classes further up are not
   * collected. For class Item extends Base, where Item declares id and a static COUNT and Base
   * declares name, the result is id then name.
   */
  public static ArrayList<Field> getFields(Object obj) {
    ArrayList<Field> arrayList = new ArrayList<Field>();

    Field[] fields = obj.getClass().getDeclaredFields();
    Field[] parentFields = obj.getClass().getSuperclass().getDeclaredFields();

    ArrayList<Field> array2 = new ArrayList<Field>();

    for (Field field : fields) {
      if (!Modifier.isStatic(field.getModifiers())) {
        arrayList.add(field);
      }
    }

    for (Field field : parentFields) {
      if (!Modifier.isStatic(field.getModifiers())) {
        arrayList.add(field);
      }
    }

    return arrayList;
  }

  /**
   * Matches the table name without regard to case, so "PoItem" matches "poitem" and returns
   * "ItemId". An unknown table yields an empty string rather than null, so callers must test for
   * that.
   */
  public static String getPrimaryKeyByTable(String table) {
    if (table.equalsIgnoreCase("costtype")) return "CostTypeId";
    if (table.equalsIgnoreCase("role")) return "RoleId";
    if (table.equalsIgnoreCase("role")) return "RoleId";
    if (table.equalsIgnoreCase("attach_file")) return "FileId";
    if (table.equalsIgnoreCase("attr")) return "AttrId";
    if (table.equalsIgnoreCase("attrvl")) return "Id";
    if (table.equalsIgnoreCase("attrlk")) return "LkId";
    if (table.equalsIgnoreCase("attrlkvl")) return "Id";
    if (table.equalsIgnoreCase("catalog")) return "CatId";
    if (table.equalsIgnoreCase("cost_detail")) return "Id";
    if (table.equalsIgnoreCase("cust")) return "CustId";
    if (table.equalsIgnoreCase("debt_track")) return "TrackId";
    if (table.equalsIgnoreCase("event_queue")) return "Id";
    if (table.equalsIgnoreCase("file_map")) return "Id";
    if (table.equalsIgnoreCase("file_status")) return "Id";
    if (table.equalsIgnoreCase("help")) return "Id";
    if (table.equalsIgnoreCase("mdate")) return "TimeId";
    if (table.equalsIgnoreCase("permit_descr")) return "PermitId";
    if (table.equalsIgnoreCase("permit_template")) return "Id";
    if (table.equalsIgnoreCase("po")) return "POId";
    if (table.equalsIgnoreCase("po_temp")) return "POId";
    if (table.equalsIgnoreCase("poitem")) return "ItemId";
    if (table.equalsIgnoreCase("poitem_temp")) return "ItemId";
    if (table.equalsIgnoreCase("prod")) return "ProdId";
    if (table.equalsIgnoreCase("prod_catalog")) return "Id";
    if (table.equalsIgnoreCase("prod_image")) return "Id";
    if (table.equalsIgnoreCase("prod_serial")) return "SerialId";
    if (table.equalsIgnoreCase("prod_track")) return "Id";
    if (table.equalsIgnoreCase("prod_unit_price")) return "Id";
    if (table.equalsIgnoreCase("region")) return "RegionId";
    if (table.equalsIgnoreCase("req")) return "Id";
    if (table.equalsIgnoreCase("req_item")) return "Id";
    if (table.equalsIgnoreCase("resources")) return "Id";
    if (table.equalsIgnoreCase("role_permit_depend")) return "Id";
    if (table.equalsIgnoreCase("rolepermit")) return "Id";
    if (table.equalsIgnoreCase("settings")) return "Id";
    if (table.equalsIgnoreCase("sign")) return "SignId";
    if (table.equalsIgnoreCase("translate")) return "Id";
    if (table.equalsIgnoreCase("unit")) return "UnitId";
    if (table.equalsIgnoreCase("user_permit_value")) return "Id";
    if (table.equalsIgnoreCase("users")) return "UserId";
    if (table.equalsIgnoreCase("vendor")) return "Id";
    if (table.equalsIgnoreCase("vendor_contact")) return "Id";
    if (table.equalsIgnoreCase("cache")) return "Id";
    if (table.equalsIgnoreCase("mtrigger")) return "Id";
    if (table.equalsIgnoreCase("CustProdDiscount")) return "Id";
    if (table.equalsIgnoreCase("ret")) return "Id";
    if (table.equalsIgnoreCase("ret_detail")) return "Id";
    return "";
  }


  /**
   * Uses the application-wide context held by MyApp.
   */
  protected AbstractBaseDAO() {
    super(MyApp.getContext());
  }

  @SuppressWarnings("SameParameterValue")
  protected AbstractBaseDAO(Context context) {
    super(context);
  }

  /**
   * Builds ContentValues from the object's fields and inserts them through the connection already
   * held in database, which this method neither opens nor closes. Only long, int, double, String,
   * boolean, float, short and byte fields and their boxed forms are written. A field whose value
   * is null leaves its column out of the insert. insertOrThrow reports a failed insert by throwing
   * SQLException.
   */
  protected long InsertInsideTransaction(String tableName, String primaryColumn, AbstractModel obj)
      throws IllegalArgumentException, IllegalAccessException {
    ContentValues values = new ContentValues();
    for (Field field : AbstractDAO.getFields(obj)) {
      String name = field.getName();

      // Leaving out the key lets SQLite assign it, and TStamp is never part of the insert.
      if (name.equals("TStamp") || name.equals(primaryColumn)) {
        continue;
      }

      String type = field.getType().getName();
      if (type.equals("long") || "java.lang.Long".equals(type)) {
        if (field.get(obj) != null) {
          values.put(name, field.getLong(obj));
        }
      } else if (type.equals("int") || "java.lang.Integer".equals(type)) {
        if (field.get(obj) != null) {
          values.put(name, field.getInt(obj));
        }
      } else if (type.equals("double") || "java.lang.Double".equals(type)) {
        if (field.get(obj) != null) {
          values.put(name, field.getDouble(obj));
        }
      } else if (type.equals("java.lang.String")) {
        if (field.get(obj) != null) {
          values.put(name, (String) field.get(obj));
        }
      } else if (type.equals("boolean") || "java.lang.Boolean".equals(type)) {
        if (field.get(obj) != null) {
          values.put(name, field.getBoolean(obj));
        }
      } else if (type.equals("float") || "java.lang.Float".equals(type)) {
        if (field.get(obj) != null) {
          values.put(name, field.getFloat(obj));
        }
      } else if (type.equals("short") || "java.lang.Short".equals(type)) {
        if (field.get(obj) != null) {
          values.put(name, field.getShort(obj));
        }
      } else if ((type.equals("byte") || "java.lang.Byte".equals(type))) {
        if (field.get(obj) != null) {
          values.put(name, field.getByte(obj));
        }
      }
    }
    // Naming TStamp as the null-column hack lets SQLite accept an insert whose ContentValues came
    // out empty, by inserting NULL into TStamp.
    return database.insertOrThrow(tableName, "TStamp", values);
  }

  /**
   * Same insert, aimed at this DAO's own table and primary column.
   */
  protected long InsertInsideTransaction(T obj) throws IllegalArgumentException, IllegalAccessException {
    return InsertInsideTransaction(table, primaryColumn, obj);
  }

  @Override
  protected abstract T createObject();

  /**
   * Each check guards against a field never having been set; callers run this in finally blocks so
   * the database is released even when the operation throws.
   */
  protected void closeDBConnection() {
    if (database != null)
      database.close();
    if (dbHelper != null)
      dbHelper.close();
  }

  /**
   * Soft delete: the row stays and only its Status changes. Returns the number of rows changed,
   * which is 0 when no row has this id.
   */
  @Override
  public int deactivateById(long id) {
    return updateField(id, "Status", RecordStatus.INACTIVE);
  }

  /**
   * Deletes the rows matching the where clause, with args filling its ? placeholders; a null where
   * deletes every row of the table. Errors are logged, then rethrown to the caller.
   */
  protected int delete(String where, String[] args) {
    try {
      database = dbHelper.getWritableDatabase();
      return database.delete(table, where, args);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Marks the row DELETED in Status rather than removing it; permanentDelete is the method that
   * removes the row.
   */
  @Override
  public int deleteById(long id) {
    return updateField(id, "Status", RecordStatus.DELETED);
  }

  /**
   * Writes one column of the row whose primary column equals id. Because id is a long, the
   * concatenated clause is a plain number: with primaryColumn ProdId and id 42 it reads ProdId=42.
   * Returns the number of rows changed.
   */
  public int UpdateFieldWithoutSync(long id, String field, double data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Deletes from this DAO's own table; the parameter named table is used as the column compared
   * with id. For table "CatId" and id 7 the statement is delete from <this.table> Where CatId=7.
   */
  protected void deleteById(String table, long id) {
    try {
      database = dbHelper.getWritableDatabase();
      database.execSQL("delete from " + this.table + " Where " + table + "=" + id);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Runs the statement, logging any failure instead of throwing it.
   */
  protected void execSQL(CharSequence sql) {
    try {
      database = dbHelper.getWritableDatabase();
      database.execSQL(sql.toString());
    } catch (Exception e) {
      // Any Exception is caught here, not only SQLException, and the statement text is logged with
      // it so the failure can be traced.
      AppLog.error("DAO", "sql:" + sql, e);
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Like {@link #execSQL(CharSequence)}, but rethrows any failure as an SMException.
   */
  protected void execSQLOrThrowException(CharSequence sql) {
    try {
      database = dbHelper.getWritableDatabase();
      database.execSQL(sql.toString());
    } catch (Exception e) {
      AppLog.error("DAO", "sql:" + sql, e);
      // The method declares no checked exceptions, so SMException must be unchecked; the wrapper
      // lets any failure reach callers without changing the signature. The finally block still
      // closes the connection.
      throw new SMException(e);
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Builds values from the model's map of column names to fields rather than from getFields. The
   * primary key is included only when hasPrimaryKey is true, and a field named tstamp in any case
   * only when hasTstamp is true. Boxed fields are put even when null, so their columns are set to
   * NULL, unlike the insert methods, which leave null fields out.
   */
  @NonNull
  protected ContentValues fillContentValues(AbstractModel dbObject, String primaryKeyField,
                                            boolean hasPrimaryKey, boolean hasTstamp) throws IllegalAccessException {

    ContentValues values = new ContentValues();
    for (Map.Entry<String, Field> entry : dbObject.getMappingFields().entrySet()) {

      String fieldName = entry.getKey();

      if (!hasPrimaryKey) {

        if (fieldName.equals(primaryKeyField)) {
          continue;
        }
      }
      if (!hasTstamp) {
        if ("tstamp".equalsIgnoreCase(fieldName)) {
          continue;
        }
      }
      // Keeps the statement from naming a column the table lacks; the filter applies only once
      // columns has been filled.
      if (this.columns != null && !this.columns.contains(fieldName)) {
        continue;
      }
      Field field = entry.getValue();
      Class<?> fieldType = field.getType();
      // Enum fields are stored as their toString text; a null enum value makes toString throw
      // NullPointerException.
      if (fieldType.isEnum()) {
        values.put(fieldName, field.get(dbObject).toString());
        continue;
      }
      // A field of any type not listed below falls through the switch and is left out.
      switch (fieldType.getName()) {
        case "long":
          values.put(fieldName, field.getLong(dbObject));
          break;
        case "java.lang.Long":
          values.put(fieldName, (Long) field.get(dbObject));
          break;
        case "int":
          values.put(fieldName, field.getInt(dbObject));
          break;
        case "java.lang.Integer":
          values.put(fieldName, (Integer) field.get(dbObject));
          break;
        case "double":
          values.put(fieldName, field.getDouble(dbObject));
          break;
        case "java.lang.Double":
          values.put(fieldName, (Double) field.get(dbObject));
          break;
        case "java.lang.String":
          values.put(fieldName, (String) field.get(dbObject));
          break;
        case "boolean":
          values.put(fieldName, field.getBoolean(dbObject));
          break;
        case "java.lang.Boolean":
          values.put(fieldName, (Boolean) field.get(dbObject));
          break;
        case "float":
          values.put(fieldName, field.getFloat(dbObject));
          break;
        case "java.lang.Float":
          values.put(fieldName, (Float) field.get(dbObject));
          break;
        case "short":
          values.put(fieldName, field.getShort(dbObject));
          break;
        case "java.lang.Short":
          values.put(fieldName, (Short) field.get(dbObject));
          break;
        case "byte":
          values.put(fieldName, field.getByte(dbObject));
          break;
        case "java.lang.Byte":
          values.put(fieldName, (Byte) field.get(dbObject));
          break;
      }
    }
    return values;
  }

  /**
   * Queries the whole table only to read the cursor's column names into a set. Any failure, such
   * as an unknown table, returns null, which fillContentValues treats as no filtering. The finally
   * block closes database like every other single-operation method.
   */
  protected HashSet<String> getColumnNames() {
    try {
      database = dbHelper.getWritableDatabase();
      Cursor cursor = database.query(table, null, null, null, null, null, null);
      try {
        return new HashSet<String>(Arrays.asList(cursor.getColumnNames()));
      } finally {
        cursor.close();
      }
    } catch (Exception e) {
      return null;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Each element gets its own insert with its own open and close. A failing element is logged and
   * skipped, so the count covers only successes: for 5 elements where one breaks a constraint, 4
   * rows are written and 4 is returned. A null collection returns 0.
   */
  @Override
  public long insert(Collection<? extends T> collection) {
    long ret = 0;
    if (collection != null) {
      for (T d : collection) {
        try {
          insert(d);
          ret++;
        } catch (Exception e) {
          AppLog.verbose("minishop", "insert object error");
        }
      }
    }
    return ret;
  }

  /**
   * Inserts each element through the connection already open in database. The first failure
   * propagates and stops the loop, and the rows inserted before it are kept or rolled back by the
   * caller's transaction. Returns the number of elements inserted, or 0 for a null collection.
   */
  protected long insertInsideTransaction(Collection<T> data) throws IllegalArgumentException, IllegalAccessException {
    long ret = 0;
    if (data != null) {
      for (T o : data) {
        InsertInsideTransaction(o);
        ret++;
      }
    }
    return ret;
  }

  /**
   * Same loop, but aimed at the given table and key column instead of this DAO's own.
   */
  protected long insertInsideTransaction(String tableName, String primaryColumn,
                                         Collection<AbstractModel> data) throws IllegalArgumentException, IllegalAccessException {
    long ret = 0;
    if (data != null) {
      for (AbstractModel o : data) {
        InsertInsideTransaction(tableName, primaryColumn, o);
        ret++;
      }
    }
    return ret;
  }

  /**
   * Opens its own connection and builds values from obj.getFields(), skipping only the primary
   * column, so a field named TStamp is written here when it is set. Fields whose value is null are
   * left out. The result is the row id from insertOrThrow, and the connection is closed in
   * finally.
   */
  @Override
  public long insert(T obj) throws IllegalArgumentException, IllegalAccessException {
    long res = -1;
    try {

      ContentValues values = new ContentValues();
      database = dbHelper.getWritableDatabase();
      ArrayList<Field> fields = obj.getFields();
      for (Field field : fields) {
        String name = field.getName();

        if (name.equals(primaryColumn)) {
          continue;
        }

        String type = field.getType().getName();
        if (type.equals("long") || Long.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getLong(obj));
          }
        } else if (type.equals("int") || Integer.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getInt(obj));
          }
        } else if (type.equals("double") || Double.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getDouble(obj));
          }

        } else if (type.equals("java.lang.String")) {
          if (field.get(obj) != null) {
            values.put(name, (String) field.get(obj));
          }
        } else if (type.equals("boolean") || Boolean.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getBoolean(obj));
          }

        } else if (type.equals("float") || Float.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getFloat(obj));
          }

        } else if (type.equals("short") || Short.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getShort(obj));
          }
        } else if ((type.equals("byte") || "java.lang.Byte".equals(type))) {
          if (field.get(obj) != null) {
            values.put(name, field.getByte(obj));
          }
        }
      }

      res = database.insertOrThrow(table, "TStamp", values);
    } catch (SQLException e) {
      throw e;
    } finally {
      closeDBConnection();
    }

    return res;
  }

  /**
   * Inserts the information and returns the objects inserted.
   *
   * @param object the object to insert
   * @return the object inserted.
   */
  @Override
  public T insertWithResult(T object) throws IllegalArgumentException, IllegalAccessException {
    // getById receives the row id returned by insert, so the object handed back is read from the
    // database rather than being the one passed in.
    final long id = insert(object);
    return getById(id);
  }

  /**
   * Same as insert except that the primary column is not skipped, so the object's own key value is
   * written; upsert relies on this to keep an existing id.
   */
  @Deprecated
  public long insertWithId(T obj) throws IllegalArgumentException, IllegalAccessException {
    long res = -1;
    try {

      ContentValues values = new ContentValues();
      database = dbHelper.getWritableDatabase();
      ArrayList<Field> fields = obj.getFields();
      for (Field field : fields) {
        String name = field.getName();

        String type = field.getType().getName();
        if (type.equals("long") || Long.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getLong(obj));
          }
        } else if (type.equals("int") || Integer.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getInt(obj));
          }
        } else if (type.equals("double") || Double.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getDouble(obj));
          }

        } else if (type.equals("java.lang.String")) {
          if (field.get(obj) != null) {
            values.put(name, (String) field.get(obj));
          }
        } else if (type.equals("boolean") || Boolean.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getBoolean(obj));
          }

        } else if (type.equals("float") || Float.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getFloat(obj));
          }

        } else if (type.equals("short") || Short.class.getName().equals(type)) {
          if (field.get(obj) != null) {
            values.put(name, field.getShort(obj));
          }
        } else if ((type.equals("byte") || "java.lang.Byte".equals(type))) {
          if (field.get(obj) != null) {
            values.put(name, field.getByte(obj));
          }
        }
      }

      res = database.insertOrThrow(table, "TStamp", values);
    } catch (SQLException e) {
      throw e;
    } finally {
      closeDBConnection();
    }
    return res;
  }

  /**
   * Removes the row outright, unlike deleteById and deactivateById, which only change Status.
   * Returns the number of rows removed, which is 0 if the id is absent.
   */
  @Override
  public int permanentDelete(long id) {
    try {
      database = dbHelper.getWritableDatabase();
      return database.delete(table, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Adds IsSync = 0 to the values before updating, which also changes the ContentValues object the
   * caller passed in. Rows are chosen by where, with args filling its ? placeholders.
   */
  protected int update(ContentValues values, String where, String[] args) {
    try {
      database = dbHelper.getWritableDatabase();
      values.put("IsSync", 0);
      return database.update(table, values, where, args);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();

    }
  }

  /**
   * Overwrites every supported column of the row except the primary column with the object's
   * values. Unlike insert, boxed fields that are null are written as NULL here, and fields of
   * other types are ignored. Returns the number of rows changed.
   */
  @Override
  public int updateAll(long id, T obj) throws IllegalArgumentException, IllegalAccessException {
    try {

      ContentValues values = new ContentValues();
      database = dbHelper.getWritableDatabase();
      ArrayList<Field> fields = obj.getFields();
      for (Field field : fields) {
        String name = field.getName();

        if (name.equals(primaryColumn)) {
          continue;
        }

        switch (field.getType().getName()) {
          case "long":
            values.put(name, field.getLong(obj));
            break;
          case "java.lang.Long":
            values.put(name, (Long) field.get(obj));
            break;
          case "int":
            values.put(name, field.getInt(obj));
            break;
          case "java.lang.Integer":
            values.put(name, (Integer) field.get(obj));
            break;
          case "double":
            values.put(name, field.getDouble(obj));
            break;
          case "java.lang.Double":
            values.put(name, (Double) field.get(obj));
            break;
          case "java.lang.String":
            values.put(name, (String) field.get(obj));
            break;
          case "boolean":
            values.put(name, field.getBoolean(obj));
            break;
          case "java.lang.Boolean":
            values.put(name, (Boolean) field.get(obj));
            break;
          case "float":
            values.put(name, field.getFloat(obj));
            break;
          case "java.lang.Float":
            values.put(name, (Float) field.get(obj));
            break;
          case "short":
            values.put(name, field.getShort(obj));
            break;
          case "java.lang.Short":
            values.put(name, (Short) field.get(obj));
            break;
          case "byte":
            values.put(name, field.getByte(obj));
            break;
          case "java.lang.Byte":
            values.put(name, (Byte) field.get(obj));
            break;
          default:
            break;
        }
      }

      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Update all values of the entity and return the updated object.
   *
   * @param id     the column id
   * @param object the object
   * @return the updated object
   * @throws Exception the exceptions
   */
  @Override
  public T updateAllWithResult(long id, T object) throws Exception {
    // Returns the row as re-read by getById, so the caller sees the stored values rather than the
    // object it passed in.
    updateAll(id, object);
    return getById(id);
  }

  /**
   * Each updateField overload writes one column of the row selected by primaryColumn=id and
   * returns the number of rows changed; none of them sets IsSync, unlike update.
   */
  @Override
  public int updateField(long id, String field, double value) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, value);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  @Override
  public int updateField(long id, String field, int value) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, value);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();

    }
  }

  /**
   * Same single-column write as updateField with an int value, opening and closing its own
   * connection.
   */
  @Override
  public int updateFieldWithoutSync(long id, String field, int value) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, value);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();

    }
  }

  /**
   * The DataBag is converted by AttachFileSyncHandler.ContentValuesFactory, and every resulting
   * column is written to the row in a single update.
   */
  @Override
  public int updateFields(long id, DataBag dataBag) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = AttachFileSyncHandler.ContentValuesFactory.toContentValues(dataBag);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Looks the row up by the object's id. If it exists, updateAll overwrites it and the stored id
   * is returned; otherwise insertWithId writes it with that same id and the new row id is
   * returned. The lookup and the write use separate connections, not one transaction.
   */
  public long upsert(T obj) throws IllegalAccessException {
    final Long id = obj.getId();
    T object = getById(id);
    if (object != null) {
      updateAll(id, obj);
      return object.getId();
    } else {
      return insertWithId(obj);
    }
  }

  @Override
  public int updateField(long id, String field, long data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * long variant of the single-column write; the id is concatenated into the where clause the same
   * way.
   */
  public int UpdateFieldWithoutSync(long id, String field, long data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  @Override
  public int updateField(long id, String field, String data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * String variant; the value goes through ContentValues, so it is bound as a value and not pasted
   * into the SQL.
   */
  public int UpdateFieldWithoutSync(long id, String field, String data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * short overload, declared only in this class; it runs the same one-column update as the others.
   */
  public int updateField(long id, String field, short data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  public int UpdateFieldWithoutSync(long id, String field, short data) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put(field, data);
      return database.update(table, values, primaryColumn + "=" + id, null);
    } catch (SQLException e) {
      AppLog.error(e);
      throw e;
    } finally {
      closeDBConnection();
    }
  }

  /**
   * Left to each subclass; nothing in this class calls it.
   */
  @Override
  public abstract void sync();

}
