/*
 * Stores per-customer product discounts through the inherited generic DAO. Discounts are removed
 * by soft-deleting every row for a customer. Lookup returns the first active row for one customer
 * and product pair.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;

import java.util.List;

import app.license.RecordStatus;

import app.dao.CustomerProductDiscountDao;

public class CustomerProductDiscountDAO extends AbstractNewDAO<CustomerProductDiscountObj> implements CustomerProductDiscountDao {

    public CustomerProductDiscountDAO(Context context) {
        super(context);
    }

    /**
     * Marks all of the customer's discount rows deleted, whatever their current status, and
     * returns no count.
     */
    @Override
    public void deleteAllDiscountByCustomerId(long id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Status", RecordStatus.DELETED);
        update(contentValues,"CustomerId = " + id,null);
    }

    /**
     * Returns the first active match, or null when there is none. Reflection errors from retrieve
     * are printed and also give null, so callers cannot tell the two cases apart.
     */
    @Override
    public CustomerProductDiscountObj findByCustomerAndProduct(long CustomerId, long ProdId) {
        try {
            List<CustomerProductDiscountObj> arr  = retrieve(
                    null,
                    "CustomerId = " + CustomerId + " AND ProdId=" + ProdId + " AND Status=" +
                            RecordStatus.ACTIVE,
                    null,null,null,null,null
            );

            if(arr.size()>0) return arr.get(0);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
          return null;
    }

    @Override
    public CustomerProductDiscountObj createObject() {
        return new CustomerProductDiscountObj();
    }
}
