package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountViewObj;
import com.velberio.minishop.exceptions.SMException;

import java.util.List;

import app.dao.CustomerProductDiscountViewDao;

/**
 * Active per-customer product discounts with the products' names and current sale prices (view
 * CustProdDiscountView, keyed by Id).
 */
public class ViewCustomerProductDiscountDAO extends AbstractViewDAO<CustomerProductDiscountViewObj> implements CustomerProductDiscountViewDao {

    public ViewCustomerProductDiscountDAO(Context context) {
        super(context, "CustProdDiscountView", "Id");
    }

    @Override
    public CustomerProductDiscountViewObj createObject() {
        return new CustomerProductDiscountViewObj();
    }

    /**
     * The customer's discounts, by product name.
     */
    @Override
    public List<CustomerProductDiscountViewObj> getByCustomer(long customerId) {
        try {
            return retrieve(null, "CustomerId = ?", new String[]{String.valueOf(customerId)}, null, null, "ProductName", null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new SMException(e);
        }
    }
}
