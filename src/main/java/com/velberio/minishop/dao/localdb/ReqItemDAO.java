/*
 * Reads requisition line items from req_item keyed by Id. The getByReqId overloads and
 * getByReqIdAndProd return active items of one requisition, optionally narrowed to one
 * DeliveryStatus or product. getSumOfQuantityForDeliveringProduct totals the quantities still at
 * DeliveryStatus 0 for each product. ReqDAO uses the DeliveryStatus overload to decide whether a
 * requisition is fully delivered.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;

import com.velberio.minishop.domain.dbobjects.ReqItemObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import app.license.RecordStatus;

import app.dao.ReqItemDao;

public class ReqItemDAO extends AbstractNewDAO<ReqItemObject> implements ReqItemDao {

	public ReqItemDAO(Context con) {
		super(con, "req_item", "Id");
	}

	@Override
	public ReqItemObject createObject() {
		return new ReqItemObject();
	}

	@Override
	public ArrayList<ReqItemObject> getByReqId(long reqId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		return this.retrieve(null, "ReqId" + "=" + reqId + " AND " + "Status" + "=" + RecordStatus.ACTIVE, null,
				null, null, null, null);
	}

	@Override
	public ReqItemObject quabeRoItem(ReqItemObject reqItem) throws Exception {
		throw new NotImplementedError();
	}

	@Override
	public ReqItemObject updateReqItem(long itemId, Double cost, Double quantity, String prodName) {
		throw new NotImplementedError();
	}

	@Override
	public Map<Long, Double> getSumOfQuantityForDeliveringProduct() {
		// Totals Quantity per ProdId over rows with DeliveryStatus 0, whatever their Status, and
		// keeps only positive sums. For example, quantities 2 and 3 for product 7 and -1 for
		// product 9 give {7=5.0}.
		String sql = "select " + "ProdId" + ", SUM(" + "Quantity" + ") as deliveringQuantity from "
				+ table + " WHERE " + "DeliveryStatus" + " = 0 " + "GROUP BY " + "ProdId" + " "
				+ "HAVING SUM(" + "Quantity" + ") > 0 " + "ORDER BY " + "ProdId" + " DESC";

		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery(sql, null);
		Map<Long, Double> productQuantityMap;
		// Both branches build an empty HashMap, so the result is never null, and the DESC ordering
		// is lost once the rows go into the map.
		if (cursor.moveToFirst()) {
			productQuantityMap = new HashMap<Long, Double>();

			while (!cursor.isAfterLast()) {
				// Column 0 is ProdId, read as a long, and column 1 is the summed quantity, read as
				// a double.
				productQuantityMap.put(cursor.getLong(0), cursor.getDouble(1));
				cursor.moveToNext();
			}
		} else {
			productQuantityMap = new HashMap<Long, Double>();
		}
		cursor.close();
		return productQuantityMap;
	}

	@Override
	public ArrayList<ReqItemObject> getByReqId(long reqId, long deliveryStatus) throws NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		return this.retrieve(null, "ReqId" + "=" + reqId + " AND " + "Status" + "=" + RecordStatus.ACTIVE + " AND "
				+ "DeliveryStatus" + "=" + deliveryStatus, null, null, null, null, null);
	}

	@Override
	public ArrayList<ReqItemObject> getByReqIdAndProd(long reqId, long prodId) throws NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		return this.retrieve(null, "ReqId" + "=" + reqId + " AND " + "Status" + "=" + RecordStatus.ACTIVE + " AND "
				+ "ProdId" + "=" + prodId, null, null, null, null, null);
	}

}
