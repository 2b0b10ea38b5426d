package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewDebtTrackObject;

import java.util.ArrayList;

import app.dao.ViewDebtTrackDao;

/**
 * A customer's debt history (view v_debt_track): orders with their totals (Type 1, and 4 once
 * deleted), payments (2) and returns (3), keyed by TrackId.
 */
public class ViewDebtTrackDAO extends AbstractViewDAO<ViewDebtTrackObject> implements ViewDebtTrackDao {

    public ViewDebtTrackDAO(Context context) {
        super(context, "v_debt_track", "TrackId");
    }

    @Override
    public ViewDebtTrackObject createObject() {
        return new ViewDebtTrackObject();
    }

    /**
     * The customer's orders, newest first.
     */
    @Override
    public ArrayList<ViewDebtTrackObject> getAllOrderByCustId(long custId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, "CustId = ? AND Type = 1", new String[]{String.valueOf(custId)}, null, null, "TrackId DESC", null);
    }

    /**
     * Every debt change of the customer, newest first.
     */
    @Override
    public ArrayList<ViewDebtTrackObject> getAllByCustId(long custId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, "CustId = ?", new String[]{String.valueOf(custId)}, null, null, "TrackId DESC", null);
    }
}
