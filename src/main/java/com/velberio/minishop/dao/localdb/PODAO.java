/*
 * Reads and writes purchase orders in the local SQLite "po" table, keyed by POId. It also keeps
 * customer debt, the debt_track history and product stock counts in step with those orders. Each
 * search first collects matching PO or customer ids with its own query. It then loads the orders
 * through retrieve or getPOWithID, keeping only ACTIVE ones, and fills in each order's customer
 * name and item total with two more queries per order. Submitting turns a draft from po_temp and
 * poitem_temp into a real order inside one transaction, and deleting an active order reverses its
 * items, debt track and customer debt.
 */
package com.velberio.minishop.dao.localdb;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POItemTempObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;
import com.velberio.minishop.exceptions.SMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.license.RecordStatus;

import app.dao.POContract;
import app.dao.DebtTrackDao;

import app.util3.SessionManager;
import app.util3.AppLog;
import app.util3.DateUtils;

public class PODAO extends AbstractNewDAO<POObject> implements POContract {

    public PODAO(Context context)
    {
        super(context, "po", "POId");
    }

    /**
     * Looks up one customer's Name by CustID. It returns an empty string when no row matches or
     * the query fails, because the SQLException is only logged.
     */
    public String GetCustName(long custId){
        String[] cols = new String[] { "Name" };

        Cursor cursor = null;
        String result = "";

        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query("cust", cols, " CustID = " + custId, null, null, null, null);

            if (cursor.moveToFirst())
            {
                result = cursor.getString(0);
            }
        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            // The finally block closes both the database and the helper after every call, so each
            // call works on a freshly opened connection.
            database.close();
            dbHelper.close();
        }

        return result;
    }

    /**
     * Totals Quantity times SalePrice over all POItem rows of the order, whatever their Status.
     * For example, items of 2 × 5.0 and 1 × 10.0 give 20.0. When the order has no items, GROUP BY
     * yields no row and 0 is returned.
     */
    public Double GetPoPayment(long poId){
        Cursor cursor = null;
        double result = 0;

        try {
            database = dbHelper.getReadableDatabase();
            String sql = "select sum(POItem.Quantity*POItem.SalePrice) as Payment from POItem Where POItem.POId = " + poId + " Group by POItem.POId ";
            cursor = database.rawQuery(sql, null);

            if (cursor.moveToFirst())
            {
                result = cursor.getDouble(0);
            }
        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            database.close();
            dbHelper.close();
        }

        return result;
    }

    /**
     * @return number of deactivated POs
     */
    @Override
    public int deactivateAllPORelateWithCustomerId(long custId) {
        // Marks every PO of the customer INACTIVE in one update instead of removing rows. The
        // return value is the row count reported by the base update.
        ContentValues values = new ContentValues();
        values.put("Status", RecordStatus.INACTIVE);

        String where = "CustId" + "=" + custId;
        return this.update(values, where, null);
    }

    @Override
    public int deleteById(long id) {

        POObject po = null;
        try {
            // A failed lookup is only logged, so it ends in the same not-found exception as a
            // missing row.
            po = getById(id);
        } catch (Exception e) {
            AppLog.error(e);
        }

        if (po == null){
            throw new RuntimeException("Cannot find out PO with POID "+ id);
        }

        // Only ACTIVE orders go through the reversal of items, debt track and customer debt; any
        // other status gets the plain base delete.
        if (po.status == RecordStatus.ACTIVE){
            return this.deletePOWithRelatedData(po);
        }

        return super.deleteById(id);
    }

    private int deletePOWithRelatedData(POObject po) {

        // The PO row is deleted first. The related updates run only when exactly one row was
        // removed, so an id matching no row leaves items and debt untouched.
        int deleteCount = super.deleteById(po.POId);

        if (deleteCount == 1){
            POItemDAO itemDAO = new POItemDAO(_context);
            // Items are soft-deleted by setting their Status, not removed.
            itemDAO.deleteItemsByPOId(po.POId);

            // The debt track goes through submitDeletePO before this order's original track is
            // read back below.
            this.updateDebtTrackWhenDeletePo(po);

            try {
                DebtTrackDAO debtTrackDAO = new DebtTrackDAO(_context);
                DebtTrackObject originalDebtTrack = debtTrackDAO.findByPoId(po.POId, po.CustId);
                this.updateCurrentDebtOfCustomerWhenDeletePO(po, originalDebtTrack);
            }catch (Exception e){
                AppLog.error(e);
                throw new SMException(e);
            }

        }

        return deleteCount;
    }

    private void updateCurrentDebtOfCustomerWhenDeletePO(POObject po, DebtTrackObject originalDebtTrack)  throws IllegalAccessException {

        CustDAO custDAO = new CustDAO(_context);
        // The customer is read fresh so the subtraction starts from the stored Debt.
        CustomerObject customerObject = custDAO.getById(po.CustId);

        // The order's effect on debt is NewDebt minus OldDebt of its track. For example, OldDebt
        // 100 and NewDebt 115 give 15, so a customer Debt of 115 becomes 100.
        double originalPayment = originalDebtTrack.NewDebt - originalDebtTrack.OldDebt;
        // Changed is set on the in-memory track object only; the customer's Debt is the only value
        // written back here.
        originalDebtTrack.Changed = originalPayment;

        double currentDebtAfterRemovedThisPO = customerObject.Debt - originalPayment;

        custDAO.updateField(customerObject.CustId, "Debt", currentDebtAfterRemovedThisPO);
    }

    private void updateDebtTrackWhenDeletePo(POObject po) {
        DebtTrackDao debtTrackDAO = new DebtTrackDAO(_context);
        try {
            debtTrackDAO.submitDeletePO(po);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Reflection errors from submitDeletePO are printed and not rethrown, so the deletion
            // continues without this update.
            e.printStackTrace();
        }
    }

    public ArrayList<POObject> getAllPO() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException{
        // Returns every PO row, including inactive ones, with no filter, sort or limit. CustName
        // and TotalPayment are left unfilled.
        return retrieve(null, null, null, null, null, null, null);
    }

    @Override
    public ArrayList<POObject> getLatest20Po(int offset, int limit) throws IllegalAccessException, InstantiationException
            , IllegalArgumentException, NoSuchFieldException {

        // Passed as the limit in SQLite's "offset,count" form. For example, offset 20 and limit 20
        // give "20,20", which skips the 20 newest orders and returns the next 20.
        String limitStr = offset + "," + limit;
        // Sorted newest first by POId, with no Status filter.
        ArrayList<POObject> result = retrieve(null, null, null, null, null, "POId" + " DESC", limitStr);

        if (result.size() > 0)
        {
            // Each order costs two extra queries, one for its customer name and one for its item
            // total.
            for(POObject item : result){
                item.CustName = this.GetCustName(item.CustId);
                item.TotalPayment = this.GetPoPayment(item.POId);
            }
        }
        return result;
    }

    @Override
    public ArrayList<POObject> getPOWithID(long ID) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException{
        // Matches the id only while the PO is ACTIVE, so the list holds at most one order. It is
        // empty for inactive or missing orders.
        String searchCondition = "POId" + " = " + ID + " AND " + "Status" + " = " + RecordStatus.ACTIVE;
        ArrayList<POObject> result = retrieve(null, searchCondition, null, null, null, null, null);
        if (result.size() > 0)
        {
            for(POObject item : result){
                item.CustName = this.GetCustName(item.CustId);
                item.TotalPayment = this.GetPoPayment(item.POId);
            }
        }
        return result;
    }

    public ArrayList<POObject> getPOWithProdCode(String prodCode){
        Cursor cursor = null;
        ArrayList<Long> arrPOID = new ArrayList<Long>();

        try {
            database = dbHelper.getReadableDatabase();
            // Joins items to products whose Serialnum equals prodCode; DISTINCT keeps each PO id
            // once.
            String the_query = "Select distinct Poitem.poid from prod,poitem where poitem.ProdId=Prod.ProdId and Prod.Serialnum = ?";
            cursor = database.rawQuery(the_query, new String[] { String.valueOf(prodCode) });

            if (cursor.moveToFirst())
            {
                while(!cursor.isAfterLast())
                {
                    arrPOID.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
            }

            ArrayList<POObject> results = new ArrayList<POObject>();

            if (arrPOID.size() > 0)
            {
                for(long poId : arrPOID){
                    ArrayList<POObject> result = new ArrayList<POObject>();
                    // Each id is reloaded through getPOWithID, which drops orders that are not
                    // ACTIVE and fills in name and total.
                    result = getPOWithID(poId);

                    if(!result.isEmpty()){
                        results.add(result.get(0));
                    }
                }
            }

            return results;
        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (ParseException e) {
            AppLog.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            database.close();
            dbHelper.close();
        }

        // Reached only after one of the caught exceptions has been logged, so callers get an empty
        // list rather than partial results.
        return new ArrayList<POObject>();
    }

    @Override
    public ArrayList<POObject> getPOWithProdName(String proName) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException{
        Cursor cursor = null;
        ArrayList<Long> arrPOID = new ArrayList<Long>();

        try {
            database = dbHelper.getReadableDatabase();
            String the_query = "select * from po where POId in(select POId from poitem where ProdId in( select ProdId from prod where Name like ?))";
            // Products are matched by a substring LIKE. The nested IN returns each matching po row
            // once, even when several products match.
            cursor = database.rawQuery(the_query, new String[] { "%" + proName + "%" });

            if (cursor.moveToFirst())
            {
                while(!cursor.isAfterLast())
                {
                    // Column 0 of each selected po row is taken as its PO id.
                    arrPOID.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
            }
        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            database.close();
            dbHelper.close();
        }

        ArrayList<POObject> results = new ArrayList<POObject>();

        if (arrPOID.size() > 0)
        {
            for(long poId : arrPOID){
                ArrayList<POObject> result = new ArrayList<POObject>();
                result = getPOWithID(poId);

                if(!result.isEmpty()){
                    results.add(result.get(0));
                }
            }
        }

        return results;
    }

    /**
     * search PO ID from PoItem
     */
    @Override
    public ArrayList<POObject> getPOWithProdId(long prodId) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException{
        String[] cols = new String[] { "POId" };

        Cursor cursor = null;
        ArrayList<Long> arrPOID = new ArrayList<Long>();

        try {
            database = dbHelper.getReadableDatabase();
            // An order that holds the product in several item rows yields its id once per row, so
            // it can appear more than once in the result.
            cursor = database.query("poitem", cols, " ProdId =" + prodId, null, null, null, null);

            if (cursor.moveToFirst())
            {
                while(!cursor.isAfterLast())
                {
                    arrPOID.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
            }
        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            database.close();
            dbHelper.close();
        }

        ArrayList<POObject> results = new ArrayList<POObject>();

        if (arrPOID.size() > 0)
        {
            for(long poId : arrPOID){
                ArrayList<POObject> result = new ArrayList<POObject>();
                result = getPOWithID(poId);

                if(!result.isEmpty()){
                    results.add(result.get(0));
                }
            }
        }

        return results;
    }

    @Override
    public ArrayList<POObject> getPOWithCustName(String custName) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException{
        String[] cols = new String[] { "CustId" };

        Cursor cursor = null;
        ArrayList<Long> arrCustID = new ArrayList<Long>();

        try {
            database = dbHelper.getReadableDatabase();
            // Customers are matched by a substring LIKE on Name. Every ACTIVE order of each match
            // is appended, in the order the query returned the customers.
            cursor = database.query("cust", cols, " Name like ?", new String[] { "%" + custName + "%" }, null, null, null);

            if (cursor.moveToFirst())
            {
                while(!cursor.isAfterLast())
                {
                    arrCustID.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
            }
        } catch (SQLException e) {
            AppLog.verbose("SQL Retrieve", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            database.close();
            dbHelper.close();
        }

        ArrayList<POObject> results = new ArrayList<POObject>();

        if (arrCustID.size() > 0)
        {
            for (long custId : arrCustID){
                ArrayList<POObject> result = new ArrayList<POObject>();
                result = this.getPOWithCustID(custId);

                if(!result.isEmpty()){
                    results.addAll(result);
                }
            }
        }

        return results;
    }

    @Override
    public ArrayList<POObject> getPOWithCustID(long ID) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException{
        // Only ACTIVE orders of the customer are returned, each with its name and total filled in.
        String searchCondition = "CustId" + " = " + ID + " AND " + "Status" + " = " + RecordStatus.ACTIVE;
        ArrayList<POObject> result = retrieve(null, searchCondition, null, null, null, null, null);

        if (result.size() > 0)
        {
            for(POObject item : result){
                item.CustName = GetCustName(item.CustId);
                item.TotalPayment = GetPoPayment(item.POId);
            }
        }
        return result;
    }

    @Override
    public ArrayList<POObject> getPOWithDate(long startDate, long endDate) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException{
        // Both bounds are inclusive and compared as plain numbers against CreatedDate, so they
        // must use the same unit as the stored value.
        String searchCondition = "CreatedDate" + " >= " + startDate + " AND "
                + "CreatedDate" + " <= " + endDate + " AND "
                + "Status" + " = " + RecordStatus.ACTIVE;

        ArrayList<POObject> result =  retrieve(null, searchCondition, null, null, null, null, null);

        if (result.size() > 0)
        {
            for(POObject item : result){
                item.CustName = this.GetCustName(item.CustId);
                item.TotalPayment = this.GetPoPayment(item.POId);
            }
        }
        return result;
    }

    @Deprecated
    public long submitPO(Activity callerActivity, CydaNorObject po, ArrayList<POItemTempObject> items, double oldDebt, double workoutDebtChange) {
        // Always throws, pointing callers to submitPOByViewPOItemTempObjs.
        throw new RuntimeException("this method is depricated, please have a look submitPOByViewPOItemTempObjs()");
    }

    @Override
    public SubmitPOResultDto submitPOByViewPOItemTempObjs(CydaNorObject cydaNorObject, List<ViewPoItemTempObject> viewPoItemTempObjectList, double oldDebt, double workoutDebtChange) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The writable connection is also stored in the shared database field. Every write up to
        // setTransactionSuccessful runs in one transaction, so a failure rolls them all back.
        this.database = db;

        SubmitPOResultDto submitPOResultDto;

        try {
            db.beginTransaction();

            // The PO row is built from the draft object without its POId; the id that
            // insertOrThrow returns becomes the new PO id used below.
            ContentValues values = new ContentValues();
            values.put("CustId", cydaNorObject.CustId);
            values.put("DeliverAddress", cydaNorObject.DeliverAddress);
            values.put("CreatedBy", cydaNorObject.createdBy);
            values.put("CreatedDate", cydaNorObject.createdDate);
            values.put("DeliveryDate", cydaNorObject.DeliveryDate);
            values.put("DeliveryTime", cydaNorObject.DeliveryTime);
            values.put("DeliveryDateTime", cydaNorObject.DeliveryDateTime);
            values.put("IsDeliverLater", cydaNorObject.IsDeliverLater);
            values.put("PrePaid", cydaNorObject.PrePaid);
            values.put("RegionId", cydaNorObject.RegionId);
            values.put("Status", cydaNorObject.status);
            values.put("Status", cydaNorObject.status);
            values.put("TotalDeliveryFee", cydaNorObject.TotalDeliveryFee);
            values.put("TotalDiscount", cydaNorObject.TotalDiscount);
            values.put("DeliverPhone", cydaNorObject.DeliverPhone);
            values.put("Descr", cydaNorObject.Descr);

            long poID = db.insertOrThrow("po", null, values);

            // Copies every temp item of the draft into poitem under the new PO id in one
            // INSERT…SELECT.
            String sql = "insert into poitem(POId,ProdId,SalePrice,OriginalPrice,Quantity,DeliverStatus,Status,TStamp,Discount,Tax,SerialNum,Descr,TSTamp)"
                    + " select "
                    + poID + " as POId,ProdId,SalePrice,OriginalPrice,Quantity,DeliverStatus,Status,TStamp,Discount,Tax,SerialNum,Descr, 0"
                    + " from poitem_temp"
                    + " where POId=" + cydaNorObject.POId
            ;

            db.execSQL(sql);

            // update product quantity.
            // items with deliver status 0 or 3 are not delivered yet and only count as ordered
            boolean isDeliveredAllInPO = true;
            for (ViewPoItemTempObject poItem : viewPoItemTempObjectList) {
                String sqlUpdateProd;

                // Status 0 or 3 counts as not yet delivered, so such items raise the product's
                // Ordered count; any other status lowers its stock Quantity. For example, 2 units
                // with status 3 add 2 to Ordered.
                if (poItem.DeliverStatus != 0 && poItem.DeliverStatus != 3) {
                    sqlUpdateProd = "update prod set Quantity"
                            + "= Quantity"
                            + "-" + poItem.Quantity

                            + ", ExId=0 "
                            + "Where ProdId" + "=" + poItem.ProdId;
                } else {
                    sqlUpdateProd = "update prod set Ordered"
                            + "= Ordered"
                            + "+" + poItem.Quantity

                            + ", ExId=0 "
                            + "Where ProdId" + "=" + poItem.ProdId;

                    isDeliveredAllInPO = false;
                }

                db.execSQL(sqlUpdateProd);
            }

            // Set only when no item had status 0 or 3. An empty item list also leaves the flag
            // true, so that PO is marked delivered.
            if (isDeliveredAllInPO) {
                String sqlUpdateIsDelivered = "update po set IsDelivered=1, ExId=0 " +
                        "where POId" + "=" + poID;

                db.execSQL(sqlUpdateIsDelivered);
            }

            // update debt track
            Date currentDate = new Date();
            ContentValues debtTrackValues = new ContentValues();
            // The debt track row reuses the new PO id as its Id, with Type 1.
            debtTrackValues.put("Id", poID);
            debtTrackValues.put("CustId", cydaNorObject.CustId);
            debtTrackValues.put("Type", 1);
            debtTrackValues.put("OldDebt", oldDebt);
            double temp = oldDebt + workoutDebtChange;
            // New debt is old debt plus the computed change, less prepaid and discount. For
            // example, 100 + 50 − 30 − 5 = 115, while Changed records the prepaid 30.
            debtTrackValues.put("NewDebt", temp - cydaNorObject.PrePaid - cydaNorObject.TotalDiscount);
            debtTrackValues.put("Changed", cydaNorObject.PrePaid);
            // TStamp is in seconds, and CreatedDate is the current day as an eight-digit yyyyMMdd
            // integer.
            debtTrackValues.put("TStamp", currentDate.getTime() / 1000);
            debtTrackValues.put("Status", 1);
            debtTrackValues.put("CreatedDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(currentDate)));
            debtTrackValues.put("Descr", String.format(MyApp.getContext().getResources().getString(R.string.database_debt_track_type_submit_po), poID));
            // Falls back to user id 1 when no one is logged in.
            debtTrackValues.put("UpdatedBy", SessionManager.getCurrentUser() == null ? 1L : SessionManager.getCurrentUser().UserId.longValue());

            db.insertOrThrow("debt_track", null, debtTrackValues);

            // The customer's Debt is overwritten with the same new-debt figure written to the
            // track.
            String updateCust = "update cust set "
                    + "Debt" +"=" + (temp - cydaNorObject.PrePaid - cydaNorObject.TotalDiscount) + ", ExId=0 where " + "CustId" + "=" + cydaNorObject.CustId;

            db.execSQL(updateCust);

            // The draft order and its temp items are removed only after everything has been
            // copied, inside the same transaction.
            sql = "delete from po_temp" + " where POId=" + cydaNorObject.POId;
            db.execSQL(sql);

            sql = "delete from poitem_temp" + " where POId=" + cydaNorObject.POId;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            // The transaction is ended here so the reads below see committed data. The finally
            // block ends it only if it is still open, which rolls back after a failure.
            db.endTransaction();

            submitPOResultDto = new SubmitPOResultDto();

            // submit also return some other relate object
            CustDAO custDAO = new CustDAO(_context);
            CustomerObject customerObject = custDAO.getById(cydaNorObject.CustId);
            submitPOResultDto.setCustomerObject(customerObject);

            DebtTrackDAO debtTrackDAO = new DebtTrackDAO(_context);
            ArrayList<DebtTrackObject> lastestDebtTrackRecordACustomer = debtTrackDAO.getAllByCustId(cydaNorObject.CustId);
            // The first element of the customer's debt track list is taken as the latest record.
            DebtTrackObject latestDebtTrack = lastestDebtTrackRecordACustomer.get(0);
            submitPOResultDto.setLatestDebtTrack(latestDebtTrack);

            DebtTrackObject debtTrackAfterSale = debtTrackDAO.findByPoId(poID, cydaNorObject.CustId);
            submitPOResultDto.setDebtTrackAfterSale(debtTrackAfterSale);

            POItemDAO poItemDAO = new POItemDAO(_context);
            List<POItemObject>  poItemObjectList = poItemDAO.getPOItemsByPOId(poID);
            submitPOResultDto.setItemObjects(poItemObjectList);


            POObject po = this.getById(poID);
            submitPOResultDto.setPoObject(po);

            UserDAO userDAO = new UserDAO(_context);
            // The user returned is the one recorded as creator on the stored PO.
            UserObject submitUser = userDAO.getById(po.createdBy);
            submitPOResultDto.setUserObject(submitUser);

        } catch (SQLException e) {
            AppLog.verbose("minishop",e.getMessage(), e);
            throw new SMException(e);
        } catch (Exception e) {
            AppLog.verbose("minishop",e.getMessage(), e);
            // Both catch branches log the error and wrap it in SMException, so callers see a
            // single exception type.
            throw new SMException(e);
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
            dbHelper.close();
        }

        return submitPOResultDto;
    }

    @Override
    public POObject createObject() {
        // New objects start with the current session user's id.
        return new POObject(SessionManager.getCurrentUserId());
    }

    /**
     * fills the date id from the creation time before saving
     */
    @Override
    public long upsert(POObject obj) throws IllegalAccessException {
        // createdDate is in seconds, so it is scaled to milliseconds before being turned into the
        // integer date id.
        obj.DateTimeId = DateUtils.toIntDate( new Date(obj.createdDate*1000L) );
        return super.upsert(obj);
    }
}
