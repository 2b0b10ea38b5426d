/*
 * Accesses the poitem table, keyed by ItemId, for PODAO. It soft-deletes an order's items by
 * setting their status and loads an order's items by its id.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.POItemObject;

import java.util.List;

import app.license.RecordStatus;

import app.dao.PoItemDao;

public class POItemDAO extends AbstractNewDAO<POItemObject> implements PoItemDao {

    public POItemDAO(Context context)
    {
        super(context, "poitem", "ItemId");
    }

    @Override
    public void deleteItemsByPOId(long poId){

        // Rows are kept, and only their Status is set to DELETED.
        String sql = "UPDATE poitem SET Status="+ RecordStatus.DELETED+" WHERE POId="+poId;
        execSQL(sql);
    }

    @Override
    public List<POItemObject> getPOItemsByPOId(long ID) throws NoSuchFieldException, IllegalAccessException {
        // Filters on POId only, so DELETED items are returned too.
        return this.findByField("POId", ID);
    }

    @Override
    public POItemObject createObject() {
        return new POItemObject();
    }
}
