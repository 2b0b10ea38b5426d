/*
 * Edits the poitem_temp table, keyed by ItemId, which holds a draft order's items before PODAO
 * copies them into poitem. Its methods reprice, delete, find and update these rows. Each call
 * either opens and closes its own connection or goes through the base DAO.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.POItemTempObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.util.ArrayList;

import app.dao.PoItemTempDao;

import app.util3.AppLog;

public class POItemTempDAO extends AbstractNewDAO<POItemTempObject> implements PoItemTempDao {

    public POItemTempDAO(Context context)
    {
        super(context, "poitem_temp", "ItemId");
    }

    @Override
    public void UpdatePoTepmItem(ProductObject prod)
    {
        // Updates the prices of every temp item for this product, across all draft orders, not
        // just one.
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("SalePrice", prod.SalePrice);
        values.put("OriginalPrice", prod.OriginalPrice);

        String where = "ProdId" + "=" + prod.ProdId;
        database.update(table, values, where, null);

        database.close();
        dbHelper.close();
    }

    public void deleteByPOId(long POId)
    {
        database = dbHelper.getWritableDatabase();

        // Physically removes the rows, unlike the status update used for submitted items.
        String sql = "delete from poitem_temp" + " where POId" + "=" + POId;

        database.execSQL(sql);

        database.close();
        dbHelper.close();
    }

    public ArrayList<POItemTempObject> find(long POId, long ProdId) throws  IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Returns the temp items of one product within one draft order.
        String searchCondition = "POId" + "=" + POId + " and " + "ProdId" + "=" + ProdId;
        return retrieve(null, searchCondition, null, null, null, null, null);
    }

    @Override
    public int updateDeliveryStatusForAllItems(long poId, int deliverStatus) {
        // set the given deliver status on every item of the PO
        try{
            database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("DeliverStatus", deliverStatus);

            String whereCondition = " " + "POId" + " = " + poId;
            // Returns the number of items changed. A SQLException is logged and rethrown, and the
            // connection is closed either way.
            return database.update(this.table, values, whereCondition, null);

        } catch(SQLException sqlE){
            AppLog.error(sqlE);
            throw sqlE;
        } finally {
            closeDBConnection();
        }
    }

    @Override
    public POItemTempObject updateQuantity(long poItemTempId, double newQuantity) {

        // Writes the new quantity, then rereads the row so the caller gets the stored state.
        this.updateField(poItemTempId, "Quantity", newQuantity);
        return this.getById(poItemTempId);
    }

    @Override
    public POItemTempObject createObject() {
        return new POItemTempObject();
    }
}
