package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;

import java.util.ArrayList;

import app.dao.ViewPoCustomerDao;
import app.license.RecordStatus;

/**
 * Active purchase orders with their customers' names and phones, for deliveries (view
 * v_po_customer, keyed by POId). A date is a yyyyMMdd number compared with DeliveryDate; a period
 * is two epoch seconds compared with DeliveryDateTime, or, without a delivery status, two yyyyMMdd
 * numbers compared with DeliveryDate. position and pageSize are SQLite's
 * "offset,count".
 */
public class ViewPOCustomerDAO extends AbstractViewDAO<ViewPOCustomerObject> implements ViewPoCustomerDao {

    private static final String ACTIVE = "Status = " + RecordStatus.ACTIVE;

    public ViewPOCustomerDAO(Context context) {
        super(context, "v_po_customer", "POId");
    }

    @Override
    public ViewPOCustomerObject createObject() {
        return new ViewPOCustomerObject();
    }

    private ArrayList<ViewPOCustomerObject> page(String where, int position, int pageSize, Object... args)
            throws NoSuchFieldException, IllegalAccessException {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return retrieve(null, ACTIVE + " AND " + where, values, null, null, "DeliveryDateTime, DeliveryTime",
                position + "," + pageSize);
    }

    @Override
    public ArrayList<ViewPOCustomerObject> getAllByDate(int date, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return page("DeliveryDate = ?", position, pageSize, date);
    }

    @Override
    public ArrayList<ViewPOCustomerObject> getAllByPeriod(long from, long to, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The delivery screen passes yyyyMMdd bounds (8 digits), the customer list epoch seconds.
        return page((to < 100000000L ? "DeliveryDate" : "DeliveryDateTime") + " BETWEEN ? AND ?", position, pageSize, from, to);
    }

    @Override
    public ArrayList<ViewPOCustomerObject> getAllByPeriod(long from, long to, int deliveryStatus, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return page("DeliveryDateTime BETWEEN ? AND ? AND IsDelivered = ?", position, pageSize, from, to, deliveryStatus);
    }

    @Override
    public ArrayList<ViewPOCustomerObject> getAllNotDeliveries(int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return page("IsDelivered = 0", position, pageSize);
    }

    @Override
    public ArrayList<ViewPOCustomerObject> getDeliveried(int date, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return page("DeliveryDate = ? AND IsDelivered = 1", position, pageSize, date);
    }

    @Override
    public ArrayList<ViewPOCustomerObject> getNotDeliveries(int date, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return page("DeliveryDate = ? AND IsDelivered = 0", position, pageSize, date);
    }
}
