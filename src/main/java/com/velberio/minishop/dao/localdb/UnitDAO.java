/*
 * Reads and writes the "unit" table, keyed by "UnitId", on top of AbstractTextAndIdClass. Some
 * methods use raw cursors and ContentValues: each opens the database, makes one call, and closes
 * the database and the helper. Others go through the base retrieve with a where clause and an
 * order. AddnewUnit and UpdateUnit write only the Name column.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.UnitObject;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.dao.UnitDao;

import app.util3.AppLog;

public class UnitDAO extends AbstractTextAndIdClass<UnitObject> implements UnitDao {

    public UnitDAO(Context context) {
        super(context, "unit","UnitId");
    }

    /**
     * Copies the current cursor row into a UnitObject by column name, so the cursor must include
     * the UnitId, Name, TStamp and Status columns.
     */
    private UnitObject cursorToUnit(Cursor cursor) {
        UnitObject unit = new UnitObject();
        unit.UnitId = cursor.getLong(cursor.getColumnIndex("UnitId"));
        unit.Name = cursor.getString(cursor.getColumnIndex("Name"));
        unit.tstamp = cursor.getLong(cursor.getColumnIndex("TStamp"));
        unit.status = cursor.getInt(cursor.getColumnIndex("Status"));
        return unit;
    }

    /**
     * Returns every unit row, inactive ones included, with no ordering; an empty table gives an
     * empty list because the cursor starts after the last row.
     */
    public ArrayList<UnitObject> getAllUnit(){
        ArrayList<UnitObject> units = new ArrayList<>();

        Cursor cursor = null;
        try{
            database = dbHelper.getWritableDatabase();
            cursor = database.query("unit", null, null, null, null, null, null);
            cursor.moveToFirst();
            //get each unit record from database
            while (!cursor.isAfterLast()) {
                UnitObject unit = cursorToUnit(cursor);
                units.add(unit);
                cursor.moveToNext();
            }
        }catch(SQLException err){
            // The SQLException is rethrown unchanged, and the finally block still closes the
            // cursor, the database and the helper.
            throw err;
        }finally{
            if (cursor!=null) cursor.close();
            database.close();
            dbHelper.close();
        }

        return units;
    }

    /**
     * Inserts a row with only Name set; the new row id returned by insert is discarded.
     */
    public void AddnewUnit(UnitObject objunit) {
        ContentValues values = new ContentValues();
        values.put("Name", objunit.Name);
        database = dbHelper.getWritableDatabase();
        database.insert("unit", null, values);
        database.close();
        dbHelper.close();
    }

    public void UpdateUnit(UnitObject objunit) {
        try {
            ContentValues values = new ContentValues();
            values.put("Name", objunit.Name);
            database = dbHelper.getWritableDatabase();
            // The id is concatenated into the where clause, and the count of updated rows is not
            // returned.
            database.update("unit", values, "UnitId = " + objunit.UnitId, null);
        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
            throw e;
        } finally {
            if (database != null) database.close();
            dbHelper.close();
        }
    }

    @Override
    public UnitObject createObject() {
        return new UnitObject();
    }

    public ArrayList<UnitObject> getAllUnitOrderByName() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Includes rows of every Status, sorted by Name ascending.
        return retrieve(null, null, null, null, null, " Name ASC", null);
    }

    public ArrayList<UnitObject> getAllUnitExceptId(long unitId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Returns all rows except the given id, inactive ones included.
        return retrieve(null, " UnitId <> " + unitId, null, null, null, null, null);
    }

    @Override
    public ArrayList<UnitObject> findUnitByName(String name) throws IllegalArgumentException, NoSuchFieldException,IllegalAccessException{
        // Status is written into the SQL text from RecordStatus.ACTIVE, while the name is bound as
        // an argument and passed unchanged, with no trimming.
        String whereClause = "Status="+ RecordStatus.ACTIVE + " and Name=?";
        String[] selectionArgs = new String[]{name};
        return retrieve(null, whereClause, selectionArgs, null, null, null, null);
    }

}
