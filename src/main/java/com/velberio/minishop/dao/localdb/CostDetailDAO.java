/*
 * Handles cost_detail rows keyed by Id, built on the inherited generic DAO. Two bulk updates act
 * on all rows of one cost type: one soft-deletes them and the other reassigns them to cost type 0,
 * and each opens and closes the inherited database itself. upsert derives the DateId column from
 * createdDate before delegating to the parent.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CostDetailObject;

import java.util.Date;

import app.license.RecordStatus;

import app.dao.CostDetailDao;

import app.util3.DateUtils;

public class CostDetailDAO extends AbstractNewDAO<CostDetailObject> implements CostDetailDao {


    public CostDetailDAO(Context context) {
        super(context, "cost_detail", "Id");
    }


    /**
     * Soft delete: rows stay in the table with Status set to RecordStatus.DELETED, and the return
     * value is how many rows matched costTypeId. Exceptions are not caught; the finally block only
     * closes the database and helper.
     */
    @Override
    public int deleteCostDetailBelongToCostType(long costTypeId)  {
        int rowAffectec = -1;
        try {
            database = dbHelper.getWritableDatabase();
            //update status
            ContentValues values = new ContentValues();
            values.put("Status", RecordStatus.DELETED);
            rowAffectec = database.update("cost_detail", values,
                    "CostTypeId=" + costTypeId, null);

        } finally {
            database.close();
            dbHelper.close();
        }
        return rowAffectec;
    }


    /**
     * Reassigns every detail of costTypeId to cost type 0 instead of deleting it, and returns the
     * number of rows changed.
     */
    @Override
    public int moveAllCostDetailToDefaultCostType(long costTypeId)  {
        int rowAffectec = -1;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("CostTypeId", 0);

            // update cost detail to default CostType
            rowAffectec = database.update("cost_detail",
                    contentValues, "CostTypeId=" + costTypeId, null);
        } finally {
            database.close();
            dbHelper.close();
        }

        return rowAffectec;
    }

    @Override
    public CostDetailObject createObject() {
        return new CostDetailObject();
    }

    /**
     * createdDate is treated as seconds since the epoch and scaled to milliseconds, so 1000
     * becomes 1000000 ms. DateId must be set before super.upsert so the derived value is written
     * with the row.
     */
    @Override
    public long upsert(CostDetailObject object) throws IllegalAccessException {
        long time = object.createdDate * 1000L;
        Date date = new Date(time);
        object.DateId = DateUtils.toIntDate(date);
        return super.upsert(object);
    }
}
