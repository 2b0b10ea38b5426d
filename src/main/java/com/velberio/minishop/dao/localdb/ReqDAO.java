/*
 * Reads and updates requisitions in the req table keyed by Id, newest SMLastUpdated first, and
 * splits them into those whose DeliveryStatus is 6 and all others. updateDeliveryStatus uses
 * ReqItemDAO to find the requisition's active items still at DeliveryStatus 0; when there are
 * none, it writes 1000 into the requisition's DeliveryStatus. New objects get the current session
 * user id.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.dto.RequisitionDto;
import com.velberio.minishop.exceptions.SMException;

import java.util.ArrayList;

import kotlin.NotImplementedError;

import app.license.RecordStatus;

import app.dao.RequisitionDao;
import app.dao.ReqItemDao;

import app.util3.SessionManager;
import app.util3.AppLog;

public class ReqDAO extends AbstractNewDAO<ReqObject> implements RequisitionDao {

	public ReqDAO(Context con) {
		super(con, "req", "Id");
	}


	@Override
	public ReqObject quabeRo(long reqId) {
		throw new NotImplementedError();
	}

	@Override
	public ArrayList<ReqObject> getAll() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

		// No Status filter or paging is applied, so every requisition row is returned, inactive
		// ones included.
		return this.retrieve(null, null, null, null, null, "SMLastUpdated DESC", null);
	}

	@Override
	public ArrayList<ReqObject> findByProcessingStatus(int page, int size) throws IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException {
		return this.retrieve(null, "DeliveryStatus <> 6" + " AND Status = " + RecordStatus.ACTIVE, null, null, null,
				" SMLastUpdated DESC", page + " , " + size);
	}

	@Override
	public ArrayList<ReqObject> findByDeliveryDoneStatus(int page, int size) throws IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException {
		return this.retrieve(null, "DeliveryStatus = 6" + " AND Status = " + RecordStatus.ACTIVE, null, null, null, " SMLastUpdated DESC",
				page + " , " + size);
	}

	@Override
	public void updateDeliveryStatus(long reqId) {

		ReqItemDao reqItemDao = new ReqItemDAO(_context);
		ArrayList<ReqItemObject> reqItemNotDelivered = null;
		try {
			// Passing 0 as deliveryStatus returns only the active items still at DeliveryStatus 0.
			reqItemNotDelivered = reqItemDao.getByReqId(reqId, 0);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			AppLog.error(e);
		}
		// If the lookup threw, the list stays null and the status is left unchanged; only an empty
		// list triggers the update.
		if (reqItemNotDelivered != null) {
			if (reqItemNotDelivered.size() == 0) {
				// no item of the requisition is left undelivered
				this.updateField(reqId, "DeliveryStatus", 1000);
			}
		}
	}

	@Override
	public ReqObject createObject() {
		// Both constructor arguments get the current session user id.
		return new ReqObject(SessionManager.getCurrentUserId(), SessionManager.getCurrentUserId());
	}

	@Override
	public ReqObject submitReq(RequisitionDto requisition) throws Exception {
		throw new SMException("UnSupported method");
	}
}
