/*
 * Reads and deletes temporary requisition items grouped by WelsaTraId. It offers lookups by
 * WelsaTraId and product, a per-product quantity total over every row, and bulk removal of one
 * WelsaTraId's items. No constructor is declared, so construction goes through the base class's
 * no-argument constructor.
 */
package com.velberio.minishop.dao.localdb;

import android.database.Cursor;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;

import java.util.HashMap;
import java.util.List;

import app.dao.ReqItemTempDao;

import app.util3.AppLog;

public class ReqItemTempDAO extends AbstractNewDAO<ReqItemTempObject> implements ReqItemTempDao {

	@Override
	public ReqItemTempObject createObject() {
		return new ReqItemTempObject();
	}

	@Override
	public List<ReqItemTempObject> getItem(long welsaTraId, long prodId) throws Exception {
		// Both ids are bound as strings through the two ? placeholders, and several rows may come
		// back for one WelsaTraId and product pair.
		String where = "WelsaTraId" + "=? AND " + "ProdId" + "=?";
		String[] params = new String[] { welsaTraId + "", prodId + "" };
		return this.retrieve(null, where, params, null, null, null, null);
	}

	@Override
	public List<ReqItemTempObject> getItems(long reqId) throws NoSuchFieldException, IllegalAccessException {
		// The reqId argument is matched against the WelsaTraId column.
		return this.findByField("WelsaTraId", reqId);
	}

	/**
	 * Totals Quantity per ProdId over all temporary requisition items, whatever their WelsaTraId.
	 * Only positive totals are kept, and the HashMap keeps no order.
	 */
	@Override
	public HashMap<Long, Double> getSumOfOrderingByProduct() {
		HashMap<Long, Double> sumOfOrdering = new HashMap<Long, Double>();
		Cursor cursor = null;
		try {
			database = dbHelper.getReadableDatabase();
			String sql = "select " + "ProdId" + ", SUM(" + "Quantity" + ") as totalTempOrdered from "
					+ this.table + " GROUP BY " + "ProdId" + " Having SUM(" + "Quantity"
					+ ") > 0 ORDER BY " + "ProdId" + " DESC";
			cursor = database.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					sumOfOrdering.put(cursor.getLong(0), cursor.getDouble(1));
					cursor.moveToNext();
				}
			}
		} catch (SQLException ex) {
			AppLog.error(ex);
			// The exception is rethrown after logging, and finally still closes the cursor, the
			// database and the helper.
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
			dbHelper.close();
		}
		return sumOfOrdering;
	}

	@Override
	public void permanentDeleteByWelsaTraId(long welsaTraId) {
		try {
			database = dbHelper.getWritableDatabase();
			// Removes every row with this WelsaTraId in one delete, and finding no matching rows
			// is not an error; a SQLException is logged and rethrown once the connection is
			// closed.
			database.delete(table, "WelsaTraId" + "=" + welsaTraId, null);
		} catch (SQLException ex) {
			AppLog.error(ex);
			throw ex;
		} finally {
			database.close();
			dbHelper.close();
		}
	}
}
