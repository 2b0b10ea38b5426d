package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;

import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;

import java.util.ArrayList;

import app.dao.GeneralTextLookup;

import app.util3.AppLog;

/**
 * DAO adding queries that read only an id column and one to three text columns.
 */
public abstract class AbstractTextAndIdClass<T extends AbstractModel> extends AbstractNewDAO<T> implements GeneralTextLookup<T> {

    protected AbstractTextAndIdClass(Context context, String tableName, String primaryKeyName) {
        super(context, tableName, primaryKeyName);
    }

    /**
     * Same query with two text columns and no third one.
     */
    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId( String IdColumnName,
                                                           String TextColumnName1,
                                                           String TextColumnName2,
                                                           String whereClause,
                                                           Integer skip,
                                                           Integer numPerInquiry ) throws IllegalAccessException,
                                                                      InstantiationException {
        return getAllGeneralTextAndId(IdColumnName, TextColumnName1, TextColumnName2, null, whereClause, skip, numPerInquiry);
    }


    /**
     * Returns all or partial records from the table, each built from the id column and one text column.
     *
     * @param IdColumnName Primary key column name
     * @param TextColumnName1 The text column read along with the id.
     * @param WhereStatement Optional. If not used, just specify null. Just the body of the where
     * clause.
     * @param Skip Optional. Used for paging, the number of records to be skipped during
     * query. null value indicates that this parameter is not used. <em>Skip</em> and
     * <em>NumPerInquiry</em> must be used together.
     * @param NumPerInquiry Optional. Specifies the number of records to be returned by query, it is
     * used for paging. null value indicates that this parameter is not used.
     * <em>Skip</em> and <em>NumPerInquiry</em> must be used together.
     */
    public ArrayList<T> getAllTextAndId(String IdColumnName,
                                        String TextColumnName1,
                                        String WhereStatement,
                                        Integer Skip,
                                        Integer NumPerInquiry )
            throws IllegalAccessException,
                   InstantiationException {
        // Null or empty column names give an empty list, not an error. A query failure is logged
        // and also gives an empty list, so callers cannot tell "no rows" from "failed".
        ArrayList<T> myReturn = new ArrayList<T>();
        T entity;
        Cursor cursor = null;

        try {
            String[] columns = {IdColumnName,
                    TextColumnName1
            };

            if (IdColumnName == null ||
                    TextColumnName1 == null ||
                    "".equals(IdColumnName) ||
                    "".equals(TextColumnName1)) {
                /*TODO: You should implement a mechanism to log the statement here;
                It means that you have mistakenly called this function*/

            } else {
                // Paging applies only when both Skip and NumPerInquiry are given. Otherwise every
                // matching row is returned.
                if(Skip==null || NumPerInquiry==null) {
                    database = dbHelper.getWritableDatabase();
                    // WhereStatement is used as the raw body of the WHERE clause, and no selection
                    // arguments are bound.
                    cursor = database.query(table, columns, WhereStatement, null, null, null, null);
                } else {
                    database = dbHelper.getWritableDatabase();
                    // This string goes into the limit argument of query. For example, Skip=20 and
                    // NumPerInquiry=10 give " 20,10", which SQLite reads as "skip 20 rows, return
                    // the next 10".
                    String orderBy = " " + Skip + "," + NumPerInquiry;
                    cursor = database.query(table, columns, WhereStatement, null, null, null, null, orderBy);
                }
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        entity = cursorToTextAndId(cursor, IdColumnName, TextColumnName1);
                        myReturn.add(entity);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
            dbHelper.close();
        }

        return myReturn;
    }

    /**
     * Returns the id plus two or three text columns as GeneralObject3Fields. The third is read
     * only when TextColumnName3 is non-null and non-empty.
     */
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId( String IdColumnName,
                                                           String TextColumnName1,
                                                           String TextColumnName2,
                                                           String TextColumnName3,
                                                           String whereClause,
                                                           Integer skip,
                                                           Integer numPerInquiry ) throws IllegalAccessException,
                                                                      InstantiationException {
        ArrayList<GeneralObject3Fields> myReturn = new ArrayList<GeneralObject3Fields>();
        GeneralObject3Fields entity;
        Cursor cursor = null;

        try {
            String[] columns;
            boolean includeTextC3 = false;
            columns = new String[] {IdColumnName,
                    TextColumnName1,
                    TextColumnName2
            };

            if (IdColumnName == null ||
                    TextColumnName1 == null ||
                    TextColumnName2 == null ||
                    "".equals(IdColumnName) ||
                    "".equals(TextColumnName1)
                    || "".equals(TextColumnName2)) {
                /*TODO: You should implement a mechanism to log the statement here;
                It means that you have mistakenly called this function*/

            } else {
                // Missing or empty names for the first two text columns stop the query, but a
                // missing third one only narrows the column list.
                if (TextColumnName3 != null && !TextColumnName3.isEmpty()) {
                    columns = new String[]{IdColumnName, TextColumnName1, TextColumnName2, TextColumnName3};
                    includeTextC3 = true;
                }
                if(skip==null || numPerInquiry ==null) {
                    database = dbHelper.getWritableDatabase();
                    cursor = database.query(table, columns, whereClause, null, null, null, null);
                } else {
                    database = dbHelper.getWritableDatabase();
                    // Same limit form as above: skip=0 and numPerInquiry=50 give " 0,50", the
                    // first 50 rows.
                    String orderBy = " " + skip + "," + numPerInquiry;
                    cursor = database.query(table, columns, whereClause, null, null, null, null, orderBy);
                }
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        entity = new GeneralObject3Fields();
                        entity.Id = cursor.getLong(cursor.getColumnIndex(IdColumnName));
                        entity.Text1 = cursor.getString(cursor.getColumnIndex(TextColumnName1));
                        entity.Text2 = cursor.getString(cursor.getColumnIndex(TextColumnName2));
                        if(includeTextC3)
                            entity.Text3 = cursor.getString(cursor.getColumnIndex(TextColumnName3));
                        // NULL Text1 and Text2 become empty strings so callers need no null check.
                        // Text3 keeps a NULL as read.
                        if(entity.Text1 == null)
                            entity.Text1 = "";
                        if(entity.Text2 == null)
                            entity.Text2 = "";
                        myReturn.add(entity);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        } finally {
            if (cursor != null)
                cursor.close();
            // These guards let the finally block run even when the name check skipped opening the
            // database.
            if (database != null && database.isOpen())
                database.close();
            if (dbHelper != null)
                dbHelper.close();
        }

        return myReturn;
    }
}
