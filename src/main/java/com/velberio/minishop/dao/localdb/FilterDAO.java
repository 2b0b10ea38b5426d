/*
 * Reads rows from the customer, product, region, user and cost type tables and returns them in one
 * shape: id, serial, name and a short type tag (C, P, R, U or CT). find chooses the query from the
 * filter type, and for advanced search also from limit, then pages the result with SQL LIMIT. A
 * new DatabaseHelper is created on each call and closed in the finally block. The result is null
 * whenever no row is found.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.FilterObject;

import java.util.ArrayList;

import app.dao.FilterDao;

import app.db.DatabaseHelper;

import app.util3.AppLog;

public class FilterDAO implements FilterDao {
    /**
     * Both the helper and the database are reassigned on every find call rather than held open
     * between calls.
     */
    protected SQLiteDatabase database;
    protected DatabaseHelper dbHelper;
    protected Context _context;
    public FilterDAO(Context context) {
        this._context = context;
    }

    @Override
    public ArrayList<FilterObject> find(int limit, String text, FilterObject.FilterType filterType, int pageSize, int pageIndex) {
        ArrayList<FilterObject> list = null;
        Cursor cursor = null;

        try {
            // advanced search needs a search text
            if (filterType == FilterObject.FilterType.ADVANCE_SEARCH && (text == null || text.trim().equals(""))) {
                return list;
            }

            String sql;
            dbHelper = new DatabaseHelper(this._context);
            database = dbHelper.getReadableDatabase();

            if (filterType == FilterObject.FilterType.ADVANCE_SEARCH) {
                // Here limit picks the query: 5 lists customers and 6 lists cost types, both
                // ignoring text, while any other value searches names across four tables.
                switch (limit) {
                    case 5:
                        sql = "Select CustId as Id,CustId as Serial, Name, 'C' as Type from Cust";
                        // Paging uses offset pageIndex*pageSize and count pageSize, so pageIndex 2
                        // with pageSize 20 gives "limit 40,20", and pageIndex 0 is the first page.
                        sql += " limit " + pageIndex * pageSize + "," + pageSize;
                        cursor = database.rawQuery(sql, null);
                        break;
                    case 6:
                        sql = "select CostTypeId as Id, CostTypeId as Serial, Name,'CT' as Type from costtype";
                        sql += " limit " + pageIndex * pageSize + "," + pageSize;
                        cursor = database.rawQuery(sql, null);
                        break;
                    default:
                        sql = "select UserId as Id,UserId as Serial, UserName as Name, 'U' as Type From Users";
                        sql += " where Name  like ? ";
                        // UNION drops rows that are identical in all four columns; since each
                        // table has its own type tag, only duplicates from the same table can
                        // merge.
                        sql += " Union ";

                        sql += " Select ProdId as Id, SerialNum as Serial, Name, 'P' as Type from Prod";
                        sql += " where Name  like ? ";
                        sql += " Union ";

                        sql += "Select RegionId as Id,RegionId as Serial, Name, 'R' as Type from Region";
                        sql += " where Name  like ? ";
                        sql += " Union ";

                        sql += "Select CustId as Id,CustId as Serial, Name, 'C' as Type from Cust";
                        sql += " where Name  like ?";

                        // LIMIT applies to the combined union, so one page can mix users,
                        // products, regions and customers.
                        sql += " limit " + pageIndex * pageSize + "," + pageSize;
                        cursor =
                                database.rawQuery(
                                        sql,
                                        new String[]{"%" + text + "%", "%" + text + "%", "%" + text + "%", "%" + text + "%"});
                        break;
                }
            } else if (filterType == FilterObject.FilterType.CUSTOMER) {
                sql = "Select CustId as Id,CustId as Serial, Name, 'C' as Type from Cust";
                sql += " limit " + pageIndex * pageSize + "," + pageSize;
                cursor = database.rawQuery(sql, null);
            } else if (filterType == FilterObject.FilterType.PRODUCT) {
                sql = "Select ProdId as Id, SerialNum as Serial, Name, 'P' as Type from Prod";
                sql += " limit " + pageIndex * pageSize + "," + pageSize;
                cursor = database.rawQuery(sql, null);
            } else if (filterType == FilterObject.FilterType.REGION) {
                sql = "Select RegionId as Id,RegionId as Serial, Name, 'R' as Type from Region";
                sql += " limit " + pageIndex * pageSize + "," + pageSize;
                cursor = database.rawQuery(sql, null);
            } else if (filterType == FilterObject.FilterType.USER) {
                sql = "select UserId as Id,UserId as Serial, UserName as Name, 'U' as Type From Users";
                sql += " limit " + pageIndex * pageSize + "," + pageSize;
                cursor = database.rawQuery(sql, null);
            } else if (filterType == FilterObject.FilterType.COST) {
                sql = "select CostTypeId as Id,CostTypeId as Serial, Name, 'CT' as Type From costtype";
                sql += " limit " + pageIndex * pageSize + "," + pageSize;
                cursor = database.rawQuery(sql, null);
            }
            // process data
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<FilterObject>();
                while (!cursor.isAfterLast()) {
                    FilterObject filterObj = new FilterObject();
                    // Columns are read by position, so every SELECT above must keep the order Id,
                    // Serial, Name, Type.
                    filterObj.Id = cursor.getLong(0);
                    filterObj.Serial = cursor.getString(1);
                    filterObj.Name = cursor.getString(2);
                    filterObj.Type = cursor.getString(3);
                    list.add(filterObj);
                    cursor.moveToNext();
                }
                // Returning here still runs the finally block, which closes the cursor and the
                // helper.
                return list;
            }

        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers see null just as for an empty
            // result.
            AppLog.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        return null;
    }
}
