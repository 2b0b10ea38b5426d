/*
 * Keeps a per-customer ledger of debt changes in the debt_track table, where the row with the
 * highest TrackId holds the customer's current balance. Lookups go through the inherited retrieve,
 * sorted by TrackId DESC. submitPayment and submitReturn each write a ledger row and overwrite the
 * cust table's Debt in one transaction, using the OldDebt and NewDebt the caller supplies.
 * submitDeletePO appends a reversing row built from a PO row and the newest balance.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.exceptions.SMException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dao.DebtTrackDao;

import app.util3.SessionManager;
import app.util3.AppLog;

public class DebtTrackDAO extends AbstractNewDAO<DebtTrackObject>
        implements DebtTrackDao {

    public DebtTrackDAO(Context context) {
        super(context, "debt_track", "TrackId");
    }

    @Override
    public DebtTrackObject findByPoId(long Id, long CustId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Type 1 marks PO rows, and a PO row is matched by the Id column together with the
        // customer.
        String where = "Id=" + Id + " AND Type=1 AND CustId=" + CustId;
        ArrayList<DebtTrackObject> samples = retrieve(null, where, null, null, null, "TrackId DESC", null);
        // Only a single match counts: a null list, no row, or two or more rows for the same PO all
        // give null.
        if (samples != null && samples.size() == 1) {
            return samples.get(0);
        }
        return null;
    }

    @Override
    public ArrayList<DebtTrackObject> getAllByCustId(long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        String where="CustId=" + custId ;
        return retrieve(null,where,null,null,null,"TrackId DESC",null);
    }

    @Override
    public DebtTrackObject getCurrentDebtOfCustomer(long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        DebtTrackObject trck= null;
        // Takes only the newest row (limit 1), whose NewDebt is the running balance; the result is
        // null when the customer has no rows.
        List<DebtTrackObject> l= retrieve(null,"CustId="+custId,null,null,null,"TrackId DESC","1");
        if (l.size()>0){
            trck = l.get(0);
        }
        return trck;
    }

    @Override
    public void submitDeletePO(POObject po) throws NoSuchFieldException, IllegalAccessException {
        DebtTrackObject existsTrack = findByPoId(po.POId,po. CustId);
        if (existsTrack == null) {
            return;
        }
        // The PO row object is reused as the new row, so its type becomes 4 while its own debt
        // change is kept so it can be undone.
        existsTrack.Type = 4;
        double changed = existsTrack.NewDebt - existsTrack.OldDebt;

        // Limit "0,1" means offset 0 and count 1, which selects the latest row; when there is
        // none, an empty new object serves as the current balance.
        List<DebtTrackObject> l= retrieve(null,"CustId="+ po.CustId,null,null,null,"TrackId DESC","0,1");
        DebtTrackObject currentDebt;
        if (l.size()>0){
            currentDebt = l.get(0);
        } else {
            currentDebt = new DebtTrackObject();
        }

        // Example: the PO moved debt from 100 to 150 (changed 50) and the latest balance is 200,
        // so the new row goes from 200 to 150.
        existsTrack.OldDebt=currentDebt.NewDebt;
        existsTrack.NewDebt =currentDebt.NewDebt - changed;
        // The object still carries the PO row's TrackId, so it is set to -1 before insert; the PO
        // row itself stays in place beside the new one.
        existsTrack.TrackId =-1;
        insert(existsTrack);
    }

    @Override
    public long submitPayment(DebtTrackObject obj) {
        long trackId;
        try {
            Date dNow = new Date();
            // Each call opens its own writable database, and the finally block closes it and the
            // helper again.
            database = dbHelper.getWritableDatabase();

            // 1- add to debt track
            database.beginTransaction();
            ContentValues value = new ContentValues();
            value.put("Id", 0); // replaced by the new TrackId below
            value.put("CustId", obj.CustId);
            value.put("Type", 2); // 1=PO,2=Payment,3=Return,4=Delete
            value.put("OldDebt", obj.OldDebt);
            value.put("NewDebt", obj.NewDebt);
            // Changed is stored negated, so a payment of 30 is recorded as -30.
            value.put("Changed", 0 - obj.Changed);
            // TStamp holds Unix seconds; CreatedDate below records the same moment as an int of
            // the form yyyyMMdd.
            value.put("TStamp", dNow.getTime() / 1000);
            value.put("Status", 1);
            value.put("SignId", obj.SignId);
            value.put("CreatedDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(dNow)));
            value.put("Descr", obj.Descr);
            long createdByUid = 1; // default when no user is logged in
            if ( SessionManager.getCurrentUser() != null) {
                createdByUid= SessionManager.getCurrentUser().UserId;
            }
            value.put("UpdatedBy",createdByUid);

             // insertOrThrow raises SQLException on failure, which skips setTransactionSuccessful,
             // so endTransaction rolls back both writes.
             trackId = database.insertOrThrow("debt_track", null, value);
            // update Id by trackId
            database.execSQL("update debt_track set Id=" + trackId + " where TrackId=" + trackId);

            // 2- update current customer debt
            String sql = "update cust set Debt=" + obj.NewDebt + " where CustId=" + obj.CustId;
            // The customer's stored debt is set to the caller's NewDebt rather than recomputed, so
            // it must agree with the ledger row written above.
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            // The error is logged and rethrown; the finally block still ends the transaction and
            // closes the database.
            AppLog.error("minishop", e.getMessage(), e);
            throw e;
        } finally {
            database.endTransaction();
            database.close();
            dbHelper.close();
        }
        return trackId;
    }

    /**
     * Performs the same transactional write as submitPayment, but with Type 3, and Id keeps the
     * caller's referenceId instead of being rewritten to the new TrackId.
     */
    public long submitReturn(DebtTrackObject obj) {
        long trackId = 0;
        try {
            Date dNow = new Date();
            database = dbHelper.getWritableDatabase(); // open
            database.beginTransaction();
            ContentValues value = new ContentValues();
            value.put("Id", obj.referenceId);
            value.put("CustId", obj.CustId);
            value.put("Type", 3);
            value.put("OldDebt", obj.OldDebt);
            value.put("NewDebt", obj.NewDebt);
            value.put("Changed", 0 - obj.Changed);
            value.put("TStamp", dNow.getTime() / 1000);
            value.put("Status", 1);
            value.put("SignId", obj.SignId);
            value.put("CreatedDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(dNow)));
            value.put("Descr", obj.Descr);
            long createdByUid = 1; // default when no user is logged in
            if (SessionManager.getCurrentUser() != null) {
                createdByUid = SessionManager.getCurrentUser().UserId;
            }
            value.put("UpdatedBy", createdByUid);
             trackId = database.insertOrThrow("debt_track", null, value);

            // update current customer debt
            String sql = "update cust set Debt=" + obj.NewDebt + " where CustId=" + obj.CustId;
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.error("minishop", e.getMessage(), e);
            throw e;
        } finally {
            database.endTransaction();
            database.close(); // close
            dbHelper.close();

        }
        return trackId;
    }

    @Override
    public DebtTrackObject createObject() {
        return new DebtTrackObject();
    }

    @Override
    public DebtTrackObject getCurrentDebtOfCustomer(long custId, boolean ignoreCache) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Only the cached path is supported, so asking to ignore the cache throws SMException.
        if (ignoreCache) throw new SMException("Un-Support operation");
        return this.getCurrentDebtOfCustomer(custId);
    }
}
