/*
 * Builds the shop's report rows from the local SQLite database. Each report is a list of
 * General2TxtFieldObject pairs: f1 is a grouping key (a date bucket, order id, customer, product
 * or user label) and f2 is an amount already formatted by NumberFormatUtils. Most public reports
 * run several small grouped queries through excute or a cursor loop, then combine them with
 * subtract and plusBetweenArrays, which match rows by f1 and parse the formatted amounts back to
 * numbers. Date filters compare yyyymmdd integers, and month and year buckets come from integer
 * division; the dashboard's return totals use epoch milliseconds instead. Each query opens and
 * closes its own DatabaseHelper connection except where a caller passes its SQLiteDatabase in.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import app.db.DatabaseHelper;
import app.license.RecordStatus;

import app.dao.factory.ProductRepository;
import app.dao.factory.CustomerDaoProvider;

import app.dao.QueryDao;
import app.dao.ReportService;

import app.util3.AppLog;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;

/**
 * Keeps no query state beyond the Context, so calls do not depend on one another and may run in
 * any order; each call builds fresh connections from that Context.
 */
public class GeneralDAO implements ReportService {
    /**
     * Used to build each DatabaseHelper, to get the customer DAO for dashboard and top-customer
     * lookups, and to read the localized labels in the cash report; it must stay usable for as
     * long as reports are requested.
     */
    Context mContext;

    public GeneralDAO(Context context) {
        mContext = context;
    }

    /**
     * Lists each customer's latest debt from the v_customer_latest_debt view, labelled "CustId -
     * Name" and sorted largest debt first. When isAll is false, SQL drops customers whose debt is
     * exactly zero. Status is filtered in Java rather than SQL, so rows of other statuses are read
     * and then dropped while the rest keep their sort order.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getDebtReport(boolean isAll) {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // The comma join keeps only customers that also have a row in the view, so a customer
        // missing from it never appears, even with isAll set.
        String sql ="select C.CustId || ' - ' || C.Name, V.NewDebt as Debt, C.Status from cust C, v_customer_latest_debt  V where C.CustId = V.CustId";
        if (!isAll)
            sql += " and V.NewDebt <> 0";
        sql += " ORDER BY V.NewDebt DESC";
        Cursor cur = db.rawQuery(sql, null);
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                // Column 2 is C.Status. Only ACTIVE and INACTIVE customers are kept, so a customer
                // with any other status is absent from both the full and the non-zero listing.
                int status = cur.getInt(2);
                if (status == RecordStatus.ACTIVE || status == RecordStatus.INACTIVE) {
                    String customer = cur.getString(0);
                    double debt = cur.getDouble(1);
                    lstRS.add(new General2TxtFieldObject(customer, NumberFormatUtils.formatNumber(debt)));
                }
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Lists Name and Quantity of products whose status column is 1. excute formats the quantity
     * into f2, so stock counts go through the same number formatter as money.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getStockReport() {
        String sql = "select Name,Quantity from prod where status=1";
        return excute(sql);
    }

    /**
     * f1 is a readable breakdown and f2 the stock value. For example, 3 units with OriginalPrice
     * 2.5 give the label "Name (3*2.5) " and the value 7.5.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getStockRevenueReport() {
        String sql = "select Name || ' (' || Quantity || '*' || OriginalPrice || ') ' ,"
                + "Quantity * OriginalPrice from prod where status=1";
        return excute(sql);
    }

    /**
     * Profit per date bucket is item margin net of returns, minus the order-level TotalDiscount,
     * minus operating costs from cost_detail. Rows are matched by bucket key, so getCostReport
     * must be given the same PeriodType. A bucket with costs but no sales comes out negative,
     * because subtract negates a row found only in the second list. Costs are narrowed by user
     * only, never by customer or group.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getProfitReport(int date_start, int date_end, PeriodType type,
                                                             Long customer, Long group, Long user) {
        ArrayList<General2TxtFieldObject> lst = getCostReport(date_start, date_end, type, user);
        return calcProfitsSubtractDiscountAndCost(getProfitBaseOnSalePriceAndOriginalPrice(date_start, date_end, type, customer, group, user), lst);
    }

    /**
     * Same as getProfitReport without the cost subtraction: item margin net of returned units,
     * minus the order-level TotalDiscount per bucket.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getSaleProfitOnlyReport(int date_start, int date_end, PeriodType type,
                                                                     Long customer, Long group, Long user) {
        return getProfitBaseOnSalePriceAndOriginalPrice(date_start, date_end, type, customer, group, user);
    }


    /**
     * Delegates to subtract. Profit buckets without a matching cost bucket keep their value, and
     * cost-only buckets become negative rows.
     */
    private ArrayList<General2TxtFieldObject> calcProfitsSubtractDiscountAndCost(ArrayList<General2TxtFieldObject> lstProfit,
                                                                                 ArrayList<General2TxtFieldObject> lstDiscountAndCost) {
        return subtract(lstProfit, lstDiscountAndCost);
    }

    /**
     * Gross item sales per bucket minus the sale value of returned units. Both queries share one
     * readable connection, which is closed here after the merge. Returned units are counted in the
     * bucket of the original order's DateTimeId, not the date of the return, so a later return
     * lowers an earlier period.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getRevenueReport(int date_start, int date_end, PeriodType type,
                                                              Long customer, Long group, Long user) {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // ymd is the SQL bucket expression spliced into both queries. It is the yyyymmdd value
        // itself for DAY, and integer division by 100 or by 10000 for MONTH and YEAR, which drops
        // the day or the day and month. The two lists therefore share keys of the same shape.
        String ymd = "Po.DateTimeId";
        switch (type) {
            case DAY:
                ymd = "Po.DateTimeId";
                break;
            case MONTH:
                ymd = "Po.DateTimeId/100";
                break;
            case YEAR:
                ymd = "Po.DateTimeId/10000";
                break;
        }
        // The helpers read from db but do not close it. Both queries must finish before db.close
        // below.
        ArrayList<General2TxtFieldObject> lstRS = subtract(getTotalRevenueReport(date_start, date_end, db, ymd, customer
                ,group,user),
                getReturnRevenueReport(date_start, date_end, db, ymd
                        ,customer, group, user));
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Revenue net of returns, then minus PO discounts, then minus item discounts net of returned
     * units. Both subtractions match rows by bucket key.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getRevenueReportWithoutDiscount(int date_start, int date_end, PeriodType type
            , Long customer,
                                                                             Long group, Long user) {
        // getTotalDiscountInPO takes no group argument. When group is set, revenue is narrowed to
        // that product, but the full order-level discount of the matching orders is still
        // subtracted.
        ArrayList<General2TxtFieldObject> lstRevenue = getRevenueReport(date_start, date_end, type,
                customer, group, user);
        ArrayList<General2TxtFieldObject> lstDiscountInPO = getTotalDiscountInPO(date_start, date_end, type,
                customer, user);
        ArrayList<General2TxtFieldObject> lstDiscountPOItems = getDiscountOnPOItems(date_start, date_end, type,
                customer, group, user);

        // Subtraction pairs rows by bucket key. A bucket that has discounts but no revenue becomes
        // a negative row, and one with revenue only keeps its revenue.
        ArrayList<General2TxtFieldObject> lstProfit = subtract(lstRevenue, lstDiscountInPO);
        lstProfit = subtract(lstProfit, lstDiscountPOItems);

        return lstProfit;
    }

    /**
     * Reports per user, keyed by the Users.FullName of Po.CreatedBy, for one day, month or year.
     * It takes integer codes rather than PeriodType. Subtype 0 gives revenue and 1 gives margin;
     * both then have order-level and item-level discounts taken off. Any other subtype returns an
     * empty list.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getUserReport(int date, int type, int subtype) {
        // Both bounds stay 0 for an unknown type, so the filters then match only a DateTimeId of
        // 0.
        int dateInt_start = 0, dateInt_end = 0;
        // type: 0 = day, 1 = month, 2 = year
        switch (type) {
            case 0:
                dateInt_start = dateInt_end = date;
                break;
            case 1:
                // Every month uses day 31. Dates are compared as integers, so yyyymm01 through
                // yyyymm31 covers each day of a shorter month and nothing from the next one.
                dateInt_start = date * 100 + 1;
                dateInt_end = date * 100 + 31;
                break;
            case 2:
                dateInt_start = date * 10000 + 101;
                dateInt_end = date * 10000 + 1231;
                break;
        }
        // subtype: 0 = revenue, 1 = profit
        switch (subtype) {
            case 0:
                // Users are grouped by FullName, so two users with the same full name are summed
                // into one row, and the discount lists merge with them under that same key.
                ArrayList<General2TxtFieldObject> lstRevenue = getRevenueByUsers(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstDiscoutByPO = getDiscountByUsersByPO(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstDiscountByPOItem = getDiscountByUsersByPOItem(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstRS = subtract(lstRevenue, lstDiscoutByPO);
                lstRS = subtract(lstRS, lstDiscountByPOItem);
                return lstRS;
            case 1:
                // The margin query leaves out PoItem.Discount, which is why the item-discount list
                // is subtracted here along with the order discount.
                ArrayList<General2TxtFieldObject> lstProfit = getProfitWithoutTotalDiscountByUsers(dateInt_start, dateInt_end);
                lstDiscoutByPO = getDiscountByUsersByPO(dateInt_start, dateInt_end);
                lstDiscountByPOItem = getDiscountByUsersByPOItem(dateInt_start, dateInt_end);
                lstRS = subtract(lstProfit, lstDiscoutByPO);
                lstRS = subtract(lstRS, lstDiscountByPOItem);
                return lstRS;
        }
        return new ArrayList<>();
    }

    /**
     * Per-product report keyed "SerialNum-Name". REVENUE takes gross sales and subtracts each
     * product's share of order discounts, its item discounts, and its returned value net of item
     * discount. PROFIT subtracts returned margin from sold margin, and both margins already
     * include the item discount.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getProductReport(int date, PeriodType type, ReportType subtype) {
        int dateInt_start = 0, dateInt_end = 0;
        switch (type) {
            case DAY:
                dateInt_start = dateInt_end = date;
                break;
            case MONTH:
                dateInt_start = date * 100 + 1;
                dateInt_end = date * 100 + 31;
                break;
            case YEAR:
                dateInt_start = date * 10000 + 101;
                dateInt_end = date * 10000 + 1231;
                break;
        }
        switch (subtype) {
            case REVENUE:
                ArrayList<General2TxtFieldObject> lstRevenue = getRevenueByProductReport(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstDiscoutByPO = getDiscountByProductByPO(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstDiscountByPOItem = getDiscountByProductByPOItem(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstReturnRevenue = getReturnRevenueByProductReport(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstRS = subtract(lstRevenue, lstDiscoutByPO);
                lstRS = subtract(lstRS, lstDiscountByPOItem);
                // The return value is SalePrice - Discount per unit, so returned units give back
                // the item discount taken earlier. Example: 5 units at 10 with Discount 1, 2
                // returned: 50 - 5 - 2 * 9 = 27, which is 3 kept units at 9.
                lstRS = subtract(lstRS, lstReturnRevenue);
                return lstRS;
            case PROFIT:
                // Example: 5 units at 10, OriginalPrice 6, Discount 1, 2 returned: sold margin 5 *
                // 3 = 15, returned margin 2 * 3 = 6, result 9.
                ArrayList<General2TxtFieldObject> lstProfit = getProfitByProductReport(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstReturnProfit = getReturnProfitByProductReport(dateInt_start, dateInt_end);
                return subtract(lstProfit, lstReturnProfit);
        }
        return new ArrayList<>();
    }

    /**
     * Per-order report keyed by Po.PoID. REVENUE is gross item sales minus returned units at full
     * SalePrice, minus combined order and item discounts. PROFIT is margin before any discount,
     * minus returned margin, minus the same combined discounts.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getOrderReport(int date, PeriodType type, ReportType subtype) {
        int dateInt_start = 0, dateInt_end = 0;
        switch (type) {
            case DAY:
                dateInt_start = dateInt_end = date;
                break;
            case MONTH:
                dateInt_start = date * 100 + 1;
                dateInt_end = date * 100 + 31;
                break;
            case YEAR:
                dateInt_start = date * 10000 + 101;
                dateInt_end = date * 10000 + 1231;
                break;
        }

        switch (subtype) {
            case REVENUE:
                ArrayList<General2TxtFieldObject> lstRevenue = getRevenueOfOrders(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstReturnRevenue = getReturnRevenueOfOrders(dateInt_start, dateInt_end);
                // Example: an order of 5 units at 10 with item Discount 1, TotalDiscount 4 and 2
                // units returned: 50 - 20 = 30, then 30 - (4 + 5) = 21.
                ArrayList<General2TxtFieldObject> lstRS = subtract(lstRevenue, lstReturnRevenue);
                ArrayList<General2TxtFieldObject> lstTotalDiscount = getTotalDiscountOfOrders(dateInt_start, dateInt_end);
                lstRS = subtract(lstRS, lstTotalDiscount);
                return lstRS;
            case PROFIT:
                ArrayList<General2TxtFieldObject> lstProfit = getProfitWithoutTotalDiscountOfOrders(dateInt_start, dateInt_end);
                ArrayList<General2TxtFieldObject> lstReturnprofit = getReturnProfitWithoutTotalDiscountOfOrders(dateInt_start, dateInt_end);
                // Returned margin here also excludes discounts, so it lines up with the sold
                // margin before the combined discount list is taken off.
                lstRS = subtract(lstProfit, lstReturnprofit);
                lstTotalDiscount = getTotalDiscountOfOrders(dateInt_start, dateInt_end);
                lstRS = subtract(lstRS, lstTotalDiscount);
                return lstRS;
        }
        return new ArrayList<>();
    }

    /**
     * Per-customer report keyed "CustId-Name" for one day, month or year. REVENUE takes gross
     * sales, subtracts order plus item discounts, then subtracts returned units at SalePrice -
     * Discount. PROFIT takes margin before discounts, subtracts the same discounts, then subtracts
     * returned margin net of item discount.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getCustomerReport(int date, PeriodType type, ReportType reportType) {
        int date_start = 0, date_end = 0;
        switch (type) {
            case DAY:
                date_start = date_end = date;
                break;
            case MONTH:
                date_start = date * 100 + 1;
                date_end = date * 100 + 31;
                break;
            case YEAR:
                date_start = date * 10000 + 101;
                date_end = date * 10000 + 1231;
                break;
        }

        switch (reportType) {
            case REVENUE:
                ArrayList<General2TxtFieldObject> lstReveneue = getCustomerRevenue(date_start, date_end);
                ArrayList<General2TxtFieldObject> lstReturnRevenue = getCustomerReturnProductRevenue(date_start,
                        date_end);
                ArrayList<General2TxtFieldObject> lstTotalDiscount = getCustomerTotalDiscount(date_start, date_end);
                ArrayList<General2TxtFieldObject> lstRS = subtract(lstReveneue, lstTotalDiscount);
                // Example: 5 units at 10 with item Discount 1, order discount 4 and 2 units
                // returned: 50 - (4 + 5) = 41, then 41 - 2 * (10 - 1) = 23.
                lstRS = subtract(lstRS, lstReturnRevenue);
                return lstRS;
            case PROFIT:
                ArrayList<General2TxtFieldObject> lstProfit = getCustomerProfitWithoutTotalDiscount(date_start, date_end);
                ArrayList<General2TxtFieldObject> lstReturnProfit = getCustomerReturnProfitWithDiscount(date_start,
                        date_end);
                lstTotalDiscount = getCustomerTotalDiscount(date_start, date_end);
                lstRS = subtract(lstProfit, lstTotalDiscount);
                // Example with OriginalPrice 6 and the same order: margin 5 * 4 = 20, minus
                // discounts 9 gives 11, minus returned margin 2 * (10 - 6 - 1) = 6 gives 5.
                lstRS = subtract(lstRS, lstReturnProfit);
                return lstRS;
        }

        return new ArrayList<>();
    }

    /**
     * Sums active cost_detail.Value per bucket of C.DateId, filtered by the yyyymmdd range.
     * Buckets use the same /100 and /10000 scheme as the sales queries, so subtract can pair cost
     * rows with profit rows. The optional user filter matches C.CreatedBy; cost rows are not
     * filtered by customer or product.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getCostReport(int date_start, int date_end, PeriodType type, Long user) {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String whereClause= "";
        String ymd = "C.DateId";
        switch (type) {
            case DAY:
                ymd = "C.DateId";
                break;
            case MONTH:
                ymd = "C.DateId/100";
                break;
            case YEAR:
                ymd = "C.DateId/10000";
                break;
        }
        whereClause = "select " + ymd + " as DateId, sum(C.Value)  as Total from cost_detail C  where DateId>=" + date_start + " and DateId<=" + date_end + " AND " + "C.Status = " + RecordStatus.ACTIVE;

        if(user != null) {
            whereClause += " AND C.CreatedBy = ";
            whereClause += user;
        }

        whereClause += " group by DateId order by DateId DESC";

        Cursor cur = db.rawQuery(whereClause, null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                // The bucket is read as text, and merging compares these strings exactly, so the
                // key must have the same digits as the sales buckets.
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Totals active costs per cost type name for one day, month or year, using the same date
     * expansion as the other single-date reports. Types that share a Name are merged into one row.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getDetailCostReport(int date, PeriodType type) {
        int dateInt_start = 0, dateInt_end = 0;
        switch (type) {
            case DAY:
                dateInt_start = dateInt_end = date;
                break;
            case MONTH:
                dateInt_start = date * 100 + 1;
                dateInt_end = date * 100 + 31;
                break;
            case YEAR:
                dateInt_start = date * 10000 + 101;
                dateInt_end = date * 10000 + 1231;
                break;
        }

        String sql = "select costtype.Name,sum(cost_detail.Value) from costtype, cost_detail  where costtype.CostTypeId=cost_detail.CostTypeId and DateId >= "
                + dateInt_start + " and DateId <= " + dateInt_end + " AND cost_detail.Status = " + RecordStatus.ACTIVE + " group by costtype.Name";
        return excute(sql);
    }

    /**
     * Returns a positional list for the dashboard: net revenue, total discounts, revenue minus
     * discounts, costs, net profit, then the names of the top debt customer and the top-selling
     * product. If a name lookup fails, the entries after it move up one position. Any other
     * exception stops the build and returns what was added so far.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getDashboardInMonth(int date_start, int date_end) {
        ArrayList<General2TxtFieldObject> lstlstRS = new ArrayList<>();

        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // Revenue here is sales minus returns whose own return date falls in the range, unlike
            // getRevenueReport, which buckets returns by order date. Entries 0 and 1 keep the raw
            // double text in f1 so the next step can use Double.parseDouble.
            double fRS = getRevenue(date_start, date_end, db);
            lstlstRS.add(new General2TxtFieldObject(String.valueOf(fRS), NumberFormatUtils.formatNumber(fRS)));
            // Discounts combine the order-level TotalDiscount and the item Quantity * Discount
            // over active orders in the range.
            fRS = getTotalDiscount(date_start, date_end, db);
            lstlstRS.add(new General2TxtFieldObject(String.valueOf(fRS), NumberFormatUtils.formatNumber(fRS)));
            // Example: f1 values "1000.0" and "150.0" give 850, which is stored formatted in both
            // fields of the third entry.
            String sCalcValue = NumberFormatUtils.formatNumber(Double.parseDouble(lstlstRS.get(0).f1) - Double.parseDouble(lstlstRS.get(1).f1));
            lstlstRS.add(new General2TxtFieldObject(sCalcValue, sCalcValue));

            // Tinh tong chi phi
            double cost = 0.0;
            // An aggregate without GROUP BY always returns one row, so moveToFirst succeeds even
            // when there are no costs. The sum is then NULL: getString gives null for f1, and
            // getDouble gives 0 for f2 and for cost.
            String sql = "select sum(C.Value) as Total from cost_detail C  where DateId >=" + date_start + " and DateId <="
                    + date_end + " AND C.Status = " + RecordStatus.ACTIVE;
            Cursor cur = db.rawQuery(sql, null);
            if (cur.moveToFirst()) {
                lstlstRS.add(new General2TxtFieldObject(cur.getString(0), NumberFormatUtils.formatNumber(cur.getDouble(0))));
                cost = cur.getDouble(0);
            }

            // Tinh Profit
            fRS = getProfit(date_start, date_end, db);
            // getProfit already includes item discounts and returned margin. The order-level
            // TotalDiscount fetched by this query and the cost read above are then taken off to
            // give net profit.
            sql = "select  sum(Po.TotalDiscount) as Revenue from Po  where DateTimeId >=" + date_start + " and DateTimeId <="
                    + date_end + " AND Po.Status=" + RecordStatus.ACTIVE;

            // The cost cursor is closed before the variable is reused for the discount query. The
            // discount cursor is closed with the others near the end.
            cur.close();
            cur = db.rawQuery(sql, null);
            double discount = 0.0;
            if (cur.moveToFirst()) {
                discount = cur.getDouble(0);
            }
            fRS -= discount;
            fRS -= cost;
            sCalcValue = NumberFormatUtils.formatNumber(fRS);
            lstlstRS.add(new General2TxtFieldObject(sCalcValue, sCalcValue));

            // top 1 debt
            String sql_top_1_debt = "SELECT v.CustId,          COUNT(*) AS num_cust  " +
                    "   FROM v_debt_track v " +
                    "GROUP BY v.CustId " +
                    "ORDER BY num_cust DESC, v.CustId DESC " +
                    "limit 1";
            // Rows in v_debt_track are counted per customer, so the top customer is the one with
            // the most tracked debt entries, not the largest amount. Ties go to the higher CustId.
            Cursor cur_top_1_debt = db.rawQuery(sql_top_1_debt, null);
            General2TxtFieldObject topDebtCustomer = null;
            if (cur_top_1_debt.moveToFirst()) {
                String sql_customer_name = cur_top_1_debt.getString(0);
                // CustId is read as text and parsed. A null or non-numeric value throws outside
                // the inner try, which ends the dashboard with the entries built so far.
                long id = Long.parseLong(sql_customer_name);
                QueryDao customerDao = CustomerDaoProvider.getInstance(mContext);
                try {
                    // If the customer lookup or cast fails, the error is logged and no name row is
                    // added, so the product name, if present, takes this position.
                    CustomerObject customer = (CustomerObject) customerDao.getById(id);
                    String customerName = customer.Name;
                    topDebtCustomer = new General2TxtFieldObject(customerName, customerName);
                    lstlstRS.add(topDebtCustomer);
                    cur_top_1_debt.moveToNext();
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }

            // top 1 product
            String query = "SELECT v.ProdId,          SUM(v.Quantity) AS num_quantity     FROM v_poitem v " +
                    "GROUP BY v.ProdId ORDER BY num_quantity DESC limit 1";

            // The top product is the ProdId with the largest total Quantity in v_poitem, limited
            // to one row. Its name comes from ProductRepository rather than from a join.
            Cursor curTop1Product = db.rawQuery(query, null);
            if (curTop1Product.moveToFirst()) {
                String sql_product_name = curTop1Product.getString(0);
                long id = Long.parseLong(sql_product_name);
                QueryDao productDao = ProductRepository.getInstance();
                try {
                    ProductObject product = (ProductObject) productDao.getById(id);
                    String productName = product.Name;
                    lstlstRS.add(new General2TxtFieldObject(productName, productName));
                    curTop1Product.moveToNext();
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
            cur.close();
            cur_top_1_debt.close();
            curTop1Product.close();
            db.close();
            databaseHelper.close();
        } catch (Exception e) {
            AppLog.error(e);
        }
        return lstlstRS;
    }

    /**
     * Adds per-bucket order discounts to per-bucket item discounts net of returned units. A bucket
     * found in only one list keeps that list's value.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getDiscountReport(int date_start, int date_end, PeriodType type, Long customer, Long group, Long user) {
        ArrayList<General2TxtFieldObject> lstTotalDiscountInPO = getTotalDiscountInPO(date_start, date_end, type, customer, user);
        ArrayList<General2TxtFieldObject> lstDiscountOnPOItems = getDiscountOnPOItems(date_start, date_end, type, customer, group, user);
        return plusBetweenArrays(lstTotalDiscountInPO, lstDiscountOnPOItems);
    }

    /**
     * Total units sold per product over active orders and active items in the yyyymmdd range,
     * keyed "ProdId - Name". Each optional filter adds one AND clause, and group is compared with
     * PoItem.ProdId. Quantities pass through formatNumber like money values.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getSumOfSoldProducts(int date_start, int date_end, Long customer, Long group, Long user) {

        StringBuffer query = new StringBuffer("select prod.ProdId || ' - ' || prod.Name as ProductName, sum (poitem.Quantity) as Quantity from po, poitem, prod where po.POId = poitem.POId AND prod.ProdId = poitem.ProdId" +
                " AND " + "po.DateTimeId >= " + date_start + " AND po.DateTimeId <= " + date_end + " AND po.Status = " + RecordStatus.ACTIVE + " AND poitem.Status = " + RecordStatus.ACTIVE);

        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }
        // Grouping by ProdId keeps products with the same name apart, and the id in the label
        // keeps their keys distinct when lists are merged.
        query.append(" Group By (prod.ProdId)");
        return excute(query.toString());

    }

    /**
     * Same shape as getSumOfSoldProducts but sums ret_detail.Quantity. Returns are joined to their
     * order item, so the date range, statuses and filters apply to the original order, not to the
     * return.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getSumOfReturnProducts(int date_start, int date_end, Long customer, Long group, Long user) {
        StringBuffer query = new StringBuffer("select prod.ProdId || ' - ' || prod.Name as ProductName, sum (ret_detail.Quantity) as Quantity from prod,ret_detail, poitem, po WHERE prod.prodId = poitem.prodId " +
                "AND ret_detail.ItemId = poitem.ItemId AND po.PoId = poitem.PoId " +
                " AND " + "po.DateTimeId >= " + date_start + " AND po.DateTimeId <= " + date_end + " AND po.Status = " + RecordStatus.ACTIVE + " AND poitem.Status = " + RecordStatus.ACTIVE);
        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }
        query.append(" Group By (prod.ProdId)");
        return excute(query.toString());

    }

    /**
     * Returns up to ten customers with the most v_debt_track rows, highest count first, ties
     * broken by the larger CustId. f2 is that row count formatted as a number, and each name comes
     * from the customer DAO.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getTop5CustomerReport() {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String sql = "SELECT v.CustId,          COUNT(*) AS num_cust  " +
                "   FROM v_debt_track v " +
                "GROUP BY v.CustId " +
                "ORDER BY num_cust DESC, v.CustId DESC " +
                "limit 10";
        Cursor cur_top_5_debt = db.rawQuery(sql, null);
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur_top_5_debt.moveToFirst()) {
            while (!cur_top_5_debt.isAfterLast()) {
                String sql_customer_name = cur_top_5_debt.getString(0);
                long id = Long.parseLong(sql_customer_name);
                QueryDao customerDao = CustomerDaoProvider.getInstance(mContext);
                try {
                    CustomerObject customer = (CustomerObject) customerDao.getById(id);
                    String customerName = customer.Name;
                    lstRS.add(new General2TxtFieldObject(customerName, NumberFormatUtils.formatNumber(cur_top_5_debt.getDouble(1))));
                    cur_top_5_debt.moveToNext();
                } catch (Exception e) {
                    AppLog.error(e);
                    // Both the success path and this failure path advance the cursor. Without this
                    // call, a failed lookup would repeat on the same row forever.
                    cur_top_5_debt.moveToNext();
                }
            }
        }
        cur_top_5_debt.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Returns up to ten products by total quantity in v_poitem, largest first, each named through
     * ProductRepository. f2 is the quantity sum. A failed lookup is logged and that row is
     * skipped.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getTop5ProductReport() {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String sql = "SELECT v.ProdId,          SUM(v.Quantity) AS num_quantity     FROM v_poitem v " +
                "GROUP BY v.ProdId ORDER BY num_quantity DESC limit 10";
        Cursor cur_top_5_pro = db.rawQuery(sql, null);
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur_top_5_pro.moveToFirst()) {
            while (!cur_top_5_pro.isAfterLast()) {
                String sql_product_name = cur_top_5_pro.getString(0);
                long id = Long.parseLong(sql_product_name);
                QueryDao productDao = ProductRepository.getInstance();
                try {
                    ProductObject product = (ProductObject) productDao.getById(id);
                    String productName = product.Name;
                    lstRS.add(new General2TxtFieldObject(productName, NumberFormatUtils.formatNumber(cur_top_5_pro.getDouble(1))));
                    cur_top_5_pro.moveToNext();
                } catch (Exception e) {
                    AppLog.error(e);
                    cur_top_5_pro.moveToNext();
                }
            }
        }
        cur_top_5_pro.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Cash movement for one day, month or year, as four labelled rows plus a total. The rows are
     * customer payments and returned products from debt_track, order prepaid amounts from PO, and
     * costs. Debt changes and costs are negated, so a Changed total of -100 shows as 100 and a
     * cost total of 40 as -40.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getDetailCashReport(int date, PeriodType type) {
        int dateInt_start = 0, dateInt_end = 0;
        switch (type) {
            case DAY:
                dateInt_start = dateInt_end = date;
                break;
            case MONTH:
                dateInt_start = date * 100 + 1;
                dateInt_end = date * 100 + 31;
                break;
            case YEAR:
                dateInt_start = date * 10000 + 101;
                dateInt_end = date * 10000 + 1231;
                break;
        }
        String sRS;
        sRS = mContext.getText(R.string.customer_add_payment).toString();
        String sReturn = mContext.getText(R.string.return_product).toString();
        // The resource labels become f1 of the rows, so the cash breakdown is shown in the device
        // language.
        String sCost = mContext.getText(R.string.cost).toString();
        // debt_track Type 2 = payment, Type 3 = returned product
        String sql = "select '" + sRS + "' as Name, (0 - sum(Changed)) as Payment from debt_track where Type=2" +
                " and CreatedDate>=" + dateInt_start + " and CreatedDate<=" + dateInt_end + " UNION ALL"
                +
                " select '" + sReturn + "' as Name, (0 - sum(Changed)) as Payment from debt_track where Type=3" +
                " and CreatedDate>=" + dateInt_start + " and CreatedDate<=" + dateInt_end +
                // add prepaid
                " UNION ALL" + " select '" + mContext.getText(R.string.purchase_prepaid).toString() + "' as Name, sum(prepaid) as Prepaid from PO WHERE DateTimeId>=" +
                dateInt_start + " AND DateTimeId<=" + dateInt_end + " UNION ALL" +
                " select '" + sCost + "' as Name, (0-sum(Value)) as cost from cost_detail WHERE DateId>=" +
                dateInt_start + " AND DateId<=" + dateInt_end;

        // Each UNION ALL branch is an aggregate without GROUP BY, so exactly four rows come back.
        // A branch with no matching rows yields NULL, which excute reads as 0.
        ArrayList<General2TxtFieldObject> lst_pay = excute(sql);
        double totalCash = 0;
        // The total is computed by parsing the formatted strings back. A value that fails to parse
        // is logged and left out of the total instead of aborting the report.
        for (General2TxtFieldObject i : lst_pay) {
            try {
                totalCash += NumberFormatUtils.parseNumber(i.f2);
            } catch (Exception e) {
                AppLog.error(e);
            }
        }

        // Example: payments 300, returns -50, prepaid 200 and costs -120 give a total row of 330.
        lst_pay.add(new General2TxtFieldObject(mContext.getText(R.string.total).toString(), NumberFormatUtils.formatNumber(totalCash)));
        return lst_pay;
    }

    /**
     * Sold margin net of item discount minus the margin of units returned in the range. Within
     * this class it is called only by the dashboard.
     */
    private double getProfit(int date_start, int date_end, SQLiteDatabase db) {
        double fRS = getTotalProfit(date_start, date_end, db);
        fRS -= getReturnProfit(date_start, date_end, db);
        return fRS;
    }

    /**
     * Example: SalePrice 10, OriginalPrice 6, Discount 1 and Quantity 5 add 15. With no matching
     * rows, the NULL sum reads as 0.
     */
    private double getTotalProfit(int date_start, int date_end, SQLiteDatabase db) {
        String query = "select  sum((PoItem.saleprice - PoItem.OriginalPrice - PoItem.Discount) * PoItem.Quantity) as Profit from poitem, Po  where Poitem.PoId=Po.PoId and " +
                "DateTimeId >=" + date_start + " and DateTimeId <=" + date_end
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE;

        Cursor cur = db.rawQuery(query, null);
        double fRevenue = 0;
        if (cur.moveToFirst()) {
            fRevenue = cur.getDouble(0);
        }
        cur.close();
        return fRevenue;
    }

    private double getReturnProfit(int date_start, int date_end, SQLiteDatabase db) {
        // ret_detail.createdDate is compared with epoch milliseconds from Date.getTime(), not with
        // yyyymmdd integers as the Po columns are. The lower bound is the instant
        // DateUtils.dateFromInt gives for date_start; the upper bound, exclusive, is one day after
        // the instant it gives for date_end. This filters by the date of the return,
        // whereas the per-order, per-product and per-customer return queries filter by the order's
        // DateTimeId.
        Date dStart = DateUtils.dateFromInt(date_start);
        Date dEnd = new Date(dayAfterMillis(date_end));
        String query = "select  sum((PoItem.saleprice - PoItem.OriginalPrice - PoItem.Discount) * ret_detail.Quantity) as Profit from poitem, ret_detail  where " +
                "poitem.ItemId=ret_detail.ItemId and ret_detail.createdDate >=" + dStart.getTime() +
                " and ret_detail.createdDate <" + dEnd.getTime() + " AND ret_detail.Status=" + RecordStatus.ACTIVE;

        Cursor cur = db.rawQuery(query, null);
        double fRevenue = 0;
        if (cur.moveToFirst()) {
            fRevenue = cur.getDouble(0);
        }
        cur.close();
        return fRevenue;
    }

    /**
     * Gross item sales minus the value of units returned in the range, as one number for the
     * dashboard. Neither figure has discounts subtracted.
     */
    private double getRevenue(int date_start, int date_end, SQLiteDatabase db) {
        double fRS = getTotalRevenue(date_start, date_end, db);
        fRS -= getReturnRevenue(date_start, date_end, db);
        return fRS;
    }

    /**
     * Sums Quantity * SalePrice over active items of active orders; for example, 4 units at 25 add
     * 100.
     */
    private double getTotalRevenue(int date_start, int date_end, SQLiteDatabase db) {
        String query = "select  sum(PoItem.saleprice * PoItem.Quantity) as Revenue from poitem, Po  where Poitem.PoId=Po.PoId and " +
                "DateTimeId>=" + date_start + " and DateTimeId<=" + date_end + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE;

        Cursor cur = db.rawQuery(query, null);
        double fRevenue = 0;
        if (cur.moveToFirst()) {
            fRevenue = cur.getDouble(0);
        }
        cur.close();
        return fRevenue;
    }

    /**
     * Uses the same epoch-millisecond window as getReturnProfit and values each returned unit at
     * its full SalePrice.
     */
    private double getReturnRevenue(int date_start, int date_end, SQLiteDatabase db) {
        Date dStart = DateUtils.dateFromInt(date_start);
        Date dEnd = new Date(dayAfterMillis(date_end));
        String query = "select  sum(PoItem.saleprice * ret_detail.Quantity) as Revenue" +
                " from poitem, ret_detail  where " +
                "poitem.ItemId=ret_detail.ItemId and ret_detail.createdDate >=" + dStart.getTime() +
                " and ret_detail.createdDate <" + dEnd.getTime()+ " AND ret_detail.Status=" + RecordStatus.ACTIVE;

        Cursor cur = db.rawQuery(query, null);
        double fRevenue = 0;
        if (cur.moveToFirst()) {
            fRevenue = cur.getDouble(0);
        }
        cur.close();
        return fRevenue;
    }

    /**
     * Returns the instant one calendar day after the one DateUtils.dateFromInt gives for date, in
     * milliseconds, used as the exclusive upper bound. Calendar.add moves by a calendar day, so
     * the last day of a month or year rolls into the next, and the result keeps the same local
     * time of day.
     */
    private static long dayAfterMillis(int date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.dateFromInt(date));
        cal.add(Calendar.DATE, 1);
        return cal.getTimeInMillis();
    }

    /**
     * Sum of the order-level TotalDiscount and the item Quantity * Discount for active orders in
     * the range, as one number for the dashboard.
     */
    private double getTotalDiscount(int date_start, int date_end, SQLiteDatabase db) {
        return getTotalDiscountBaseOnPO(date_start, date_end, db) +
                getTotalDiscountBaseOnPOitem(date_start, date_end, db);
    }

    /**
     * PoItem.SalePrice - PoItem.OriginalPrice
     */
    private ArrayList<General2TxtFieldObject> getCustomerProfitWithoutTotalDiscount(int date_start, int date_end) {
        // Per-customer margin leaves out both item and order discounts; getCustomerReport
        // subtracts those separately under the same "CustId-Name" key.
        String sql = "select (Cust.CustId || '-' || Cust.Name) as Text1, Sum(PoItem.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice))" +
                " from Po, PoItem, Cust where Po.PoId = PoItem.PoId and Po.CustId=Cust.CustId" +
                " and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Margin of returned units net of item discount, per customer, filtered by the original
     * order's date and status. Customers without returns produce no row, so subtract leaves their
     * profit unchanged.
     */
    private ArrayList<General2TxtFieldObject> getCustomerReturnProfitWithDiscount(int date_start, int date_end) {
        String sql = "select (Cust.CustId || '-' || Cust.Name) as Text1, " +
                "Sum(ret_detail.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice - PoItem.Discount)" +
                ") from Po, PoItem, Cust, ret_detail where Po.PoId = PoItem.PoId " +
                "and Po.CustId=Cust.CustId and PoItem.ItemId = ret_detail.ItemId " +
                "and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " " +
                "AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " " +
                "group by Text1";
        return excute(sql);
    }

    /**
     * Values returned units at SalePrice - Discount per customer, the same per-unit basis as sales
     * after item discount.
     */
    private ArrayList<General2TxtFieldObject> getCustomerReturnProductRevenue(int date_start, int date_end) {
        String sql = "select (Cust.CustId || '-' || Cust.Name) as Text1, " +
                "Sum(ret_detail.Quantity*(PoItem.SalePrice" +
                " - PoItem.Discount)) from Po, PoItem, Cust, ret_detail where Po.PoId = PoItem.PoId " +
                " and Po.CustId=Cust.CustId " +
                " and PoItem.ItemId=ret_detail.ItemId " +
                " and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end +
                " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Per-order returned margin before any discount, matching
     * getProfitWithoutTotalDiscountOfOrders so the two pair up by PoID.
     */
    private ArrayList<General2TxtFieldObject> getReturnProfitWithoutTotalDiscountOfOrders(final int date_start, final int date_end) {
        String sql = "select Po.PoID as Text1, " +
                "Sum(ret_detail.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice)" +
                ") from Po, PoItem, ret_detail where Po.PoId = PoItem.PoId " +
                "and PoItem.ItemId = ret_detail.ItemId " +
                "and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " " +
                "AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " " +
                "group by Text1";
        return excute(sql);
    }

    /**
     * Per-order margin before discounts. The PoID is read as text, so keys match the other
     * per-order lists exactly.
     */
    private ArrayList<General2TxtFieldObject> getProfitWithoutTotalDiscountOfOrders(final int date_start, final int date_end) {
        String sql = "select Po.PoID as Text1, Sum(PoItem.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice))" +
                " from Po, PoItem where Po.PoId = PoItem.PoId" +
                " and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end +
                " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Per-user margin before discounts. Po.CreatedBy is joined to users.UserId, so orders whose
     * creator has no users row are left out.
     */
    private ArrayList<General2TxtFieldObject> getProfitWithoutTotalDiscountByUsers(final int date_start, final int date_end) {
        String sql = "select Users.FullName as Text1, Sum(PoItem.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice))" +
                " from Po, PoItem, users where Po.PoId = PoItem.PoId" +
                " and Po.CreatedBy=users.UserId" +
                " and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end +
                " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Per-customer order-level discount plus item-level discount, merged by the shared
     * "CustId-Name" key; a customer with only one kind still gets a row.
     */
    private ArrayList<General2TxtFieldObject> getCustomerTotalDiscount(final int date_start, final int date_end) {
        ArrayList<General2TxtFieldObject> lstTotalDiscountBaseOnPO = getCustomerTotalDiscountBaseOnPO(date_start, date_end);
        ArrayList<General2TxtFieldObject> lstTotalDiscountBaseOnPOItem = getCustomerTotalDiscountBaseOnPOItem(date_start, date_end);
        return plusBetweenArrays(lstTotalDiscountBaseOnPO, lstTotalDiscountBaseOnPOItem);
    }

    private ArrayList<General2TxtFieldObject> getDiscountList(int date_start, int date_end, int type) {
        return null;
    }

    /**
     * Quantity * Discount summed per customer over active orders in the range.
     */
    private ArrayList<General2TxtFieldObject> getCustomerTotalDiscountBaseOnPOItem(final int date_start, final int date_end) {
        String sql = "select (Cust.CustId || '-' || Cust.Name) as Text1, " +
                "Sum(poitem.Quantity * poitem.Discount) from Po, Cust, poitem where Po.CustId=Cust." +
                "CustId and Po.POId = poitem.POId AND Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end +
                " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Each active order's TotalDiscount, summed per customer.
     */
    private ArrayList<General2TxtFieldObject> getCustomerTotalDiscountBaseOnPO(final int date_start, final int date_end) {
        String sql = "select (Cust.CustId || '-' || Cust.Name) as Text1, " +
                "Sum(Po.TotalDiscount) from Po, Cust where Po.CustId=Cust.CustId " +
                "and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Gross sales per customer: Quantity * SalePrice over active items of active orders.
     */
    private ArrayList<General2TxtFieldObject> getCustomerRevenue(final int date_start, final int date_end) {
        String sql = "select (Cust.CustId || '-' || Cust.Name) as Text1, Sum(PoItem.Quantity*PoItem.SalePrice)" +
                " from Po, PoItem, Cust where Po.PoId = PoItem.PoId and Po.CustId=Cust.CustId and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Order-level plus item-level discount per PoID. An order with only one kind of discount still
     * gets a row.
     */
    private ArrayList<General2TxtFieldObject> getTotalDiscountOfOrders(final int date_start, final int date_end) {
        ArrayList<General2TxtFieldObject> lstDiscountBaseOnPo = getDiscountBaseOnPo(date_start, date_end);
        ArrayList<General2TxtFieldObject> lstDiscountBaseOnPoItem = getDiscountBaseOnPoItem(date_start, date_end);
        return plusBetweenArrays(lstDiscountBaseOnPo, lstDiscountBaseOnPoItem);
    }

    private ArrayList<General2TxtFieldObject> getDiscountBaseOnPoItem(int date_start, int date_end) {
        String sql = "select Po.PoID as Text1, Sum(poitem.Quantity * poitem.Discount) from Po, poitem " +
                "where Po.POId = poitem.POId and Po.DateTimeId >= " + date_start + " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end + " group by Text1";
        return excute(sql);
    }

    private ArrayList<General2TxtFieldObject> getDiscountBaseOnPo(int date_start, int date_end) {
        String sql = "select Po.PoID as Text1, Sum(Po.TotalDiscount) from Po" +
                " where Po.DateTimeId >= " + date_start + " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end + " group by Text1";
        return excute(sql);
    }

    /**
     * Gross sales per PoID. The key text must equal that of the discount and return lists for
     * subtract to pair the rows.
     */
    private ArrayList<General2TxtFieldObject> getRevenueOfOrders(final int date_start, final int date_end) {
        String sql = "select Po.PoID as Text1, Sum(PoItem.Quantity*PoItem.SalePrice)" +
                " from Po, PoItem where Po.PoId = PoItem.PoId and Po.DateTimeId >= " + date_start
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE +
                " and Po.DateTimeId <= " + date_end + " group by Text1";
        return excute(sql);
    }

    /**
     * Returned units at full SalePrice per PoID, filtered by the order's date rather than the
     * return's.
     */
    private ArrayList<General2TxtFieldObject> getReturnRevenueOfOrders(final int date_start, final int date_end) {
        String sql = "select Po.PoID as Text1, Sum(ret_detail.Quantity*PoItem.SalePrice)" +
                " from Po, PoItem, ret_detail where Po.PoId = PoItem.PoId" +
                " and PoItem.ItemId=ret_detail.ItemId" +
                " and Po.DateTimeId >= " + date_start
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE +
                " and Po.DateTimeId <= " + date_end + " group by Text1";
        return excute(sql);
    }

    /**
     * Gross sales per product keyed "SerialNum-Name"; products that share both serial number and
     * name merge into one row.
     */
    private ArrayList<General2TxtFieldObject> getRevenueByProductReport(final int date_start, final int date_end) {
        String sql = "select (prod.SerialNum || '-' || prod.Name) as Text1, " +
                "Sum(PoItem.Quantity * PoItem.SalePrice) from Po, PoItem, prod where Po.PoId = PoItem.PoId " +
                "and PoItem.ProdId=prod.ProdId and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " " +
                "AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Returned units valued at SalePrice - Discount per product, filtered by the original order's
     * date and status.
     */
    private ArrayList<General2TxtFieldObject> getReturnRevenueByProductReport(final int date_start, final int date_end) {
        String sql = "select (prod.SerialNum || '-' || prod.Name) as Text1, Sum(ret_detail.Quantity*(PoItem.SalePrice - PoItem.Discount)) " +
                "from Po, PoItem, prod, ret_detail " +
                "where Po.PoId = PoItem.PoId and PoItem.ProdId=prod.ProdId  and PoItem.ItemId=ret_detail.ItemId  " +
                "and Po.DateTimeId >= " + date_start +
                " and Po.DateTimeId <= " + date_end +
                " AND Poitem.Status=" + RecordStatus.ACTIVE +
                " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Sold margin net of item discount per product. Example: 5 units at SalePrice 10,
     * OriginalPrice 6, Discount 1 give 15.
     */
    private ArrayList<General2TxtFieldObject> getProfitByProductReport(final int date_start, final int date_end) {
        String sql = "select (prod.SerialNum || '-' || prod.Name) as Text1, " +
                "Sum(PoItem.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice - PoItem.Discount)) " +
                "from Po, PoItem, prod where Po.PoId = PoItem.PoId " +
                "and PoItem.ProdId=prod.ProdId and Po.DateTimeId >= " + date_start + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end + " " +
                "group by Text1";
        return excute(sql);
    }

    /**
     * Returned units at the same per-unit margin net of item discount, so it can be subtracted
     * directly from getProfitByProductReport.
     */
    private ArrayList<General2TxtFieldObject> getReturnProfitByProductReport(final int date_start, final int date_end) {
        String sql = "select (prod.SerialNum || '-' || prod.Name) as Text1, Sum(ret_detail.Quantity*(PoItem.SalePrice-PoItem.OriginalPrice - PoItem.Discount)) " +
                "from Po, PoItem, prod, ret_detail where Po.PoId = PoItem.PoId " +
                "and PoItem.ProdId=prod.ProdId and PoItem.ItemId = ret_detail.ItemId and Po.DateTimeId >= " + date_start + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end + " group by Text1";
        return excute(sql);
    }

    /**
     * Gross sales per user FullName over active items of active orders in the range.
     */
    private ArrayList<General2TxtFieldObject> getRevenueByUsers(final int date_start, final int date_end) {
        String sql = "select Users.FullName as Text1, Sum(PoItem.Quantity*PoItem.SalePrice)" +
                " from Po, PoItem, users where Po.PoId = PoItem.PoId" +
                " and Po.CreatedBy=users.UserId" +
                " and Po.DateTimeId >= " + date_start + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end +
                " group by Text1";
        return excute(sql);
    }


    /**
     * Item-level discount, Quantity * Discount, summed per user FullName for active orders.
     */
    private ArrayList<General2TxtFieldObject> getDiscountByUsersByPOItem(final int date_start, final int date_end) {
        String sql = "select Users.FullName as Text1, Sum(PoItem.Quantity * PoItem.Discount)" +
                " from Po,PoItem, users where Po.CreatedBy=users.UserId AND Po.POId = PoItem.POId" +
                " AND Po.DateTimeId >= " + date_start
                + " AND Po.Status=" + RecordStatus.ACTIVE +
                " and Po.DateTimeId <= " + date_end + " group by Text1";
        return excute(sql);
    }

    /**
     * Order-level TotalDiscount summed per user FullName for active orders.
     */
    private ArrayList<General2TxtFieldObject> getDiscountByUsersByPO(final int date_start, final int date_end) {
        String sql = "select Users.FullName as Text1, Sum(Po.TotalDiscount)" +
                " from Po, users where Po.CreatedBy=users.UserId" +
                " and Po.DateTimeId >= " + date_start + " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end +
                " group by Text1";
        return excute(sql);
    }

    /**
     * Item-level discount per product over active items of active orders, keyed like the product
     * revenue list.
     */
    private ArrayList<General2TxtFieldObject> getDiscountByProductByPOItem(final int date_start, final int date_end) {
        String sql = "select (prod.SerialNum || '-' || prod.Name) as Text1, " +
                "Sum(Poitem.Quantity * Poitem.Discount) from Po, PoItem, prod where Po.PoId = PoItem.PoId " +
                "and PoItem.ProdId=prod.ProdId and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " " +
                "AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Example: an order with TotalDiscount 10 and two active items worth 60 and 40 after item
     * discount gives shares of 10 * 60 / 100 = 6 and 10 * 40 / 100 = 4. If the subquery sum is 0,
     * SQLite division gives NULL, which Sum skips.
     */
    private ArrayList<General2TxtFieldObject> getDiscountByProductByPO(final int date_start, final int date_end) {
        // Each item takes its share of the order's discount, by its value after item discount
        // among the order's active items.
        String sql = "select (prod.SerialNum || '-' || prod.Name) as Text1, " +
                "Sum(Po.TotalDiscount * PoItem.Quantity * (PoItem.SalePrice - PoItem.Discount) / (select Sum(i.Quantity * (i.SalePrice - i.Discount)) " +
                "from PoItem i where i.PoId = Po.PoId and i.Status = PoItem.Status)) from Po, PoItem, prod where Po.PoId = PoItem.PoId " +
                "and PoItem.ProdId=prod.ProdId and Po.DateTimeId >= " + date_start + " and Po.DateTimeId <= " + date_end + " " +
                "AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE + " group by Text1";
        return excute(sql);
    }

    /**
     * Returned units at full SalePrice per bucket, with the same optional filters as
     * getTotalRevenueReport so the two lists subtract cleanly. The caller owns db and closes it.
     */
    private ArrayList<General2TxtFieldObject> getReturnRevenueReport(int date_start, int date_end, SQLiteDatabase db
            , String ymd, Long customer, Long group, Long user) {
        StringBuffer query = new StringBuffer("select " + ymd + " as DateId, sum(PoItem.saleprice * ret_detail.Quantity)  as Revenue from poitem, Po, ret_detail  where Poitem.PoId=Po.PoId " +
                " AND Poitem.ItemId = ret_detail.ItemId " +
                " and DateTimeId>=" + date_start + " and DateTimeId<=" + date_end
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE);

        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }
        query.append(" group by DateId order by DateId DESC");
        Cursor cur = db.rawQuery(query.toString(), null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        return lstRS;
    }

    /**
     * Gross Quantity * SalePrice per bucket over active items of active orders, newest bucket
     * first, with optional customer, product (group) and creator filters. The caller owns db and
     * closes it.
     */
    private ArrayList<General2TxtFieldObject> getTotalRevenueReport(int date_start, int date_end, SQLiteDatabase db,
                                                                    String ymd, Long customer, Long group, Long user) {
        StringBuffer query = new StringBuffer("select " + ymd + " as DateId, sum(PoItem.saleprice * PoItem.Quantity)  as Revenue from poitem, Po  where Poitem.PoId=Po.PoId and " +
                "DateTimeId>=" + date_start + " and DateTimeId<=" + date_end
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE);
        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }
        query.append(" group by DateId order by DateId DESC");
        Cursor cur = db.rawQuery(query.toString(), null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        return lstRS;
    }

    /**
     * Order-level TotalDiscount over active orders in the range as one number; no orders gives a
     * NULL sum read as 0.
     */
    private double getTotalDiscountBaseOnPO(int date_start, int date_end, SQLiteDatabase db) {
        String query = "select sum(Po.TotalDiscount) as TotalDiscount from Po  where DateTimeId>=" + date_start + " and DateTimeId<=" + date_end
                + " AND " + "Po.Status=" + RecordStatus.ACTIVE;
        Cursor cur = db.rawQuery(query, null);
        double fRevenue = 0;
        if (cur.moveToFirst()) {
            fRevenue = cur.getDouble(0);
        }
        cur.close();
        return fRevenue;
    }

    /**
     * Item-level Quantity * Discount over active orders in the range as one number.
     */
    private double getTotalDiscountBaseOnPOitem(int date_start, int date_end, SQLiteDatabase db) {
        String query = "select Sum(poitem.Quantity * poitem.Discount) from Po, poitem where Po.POId = poitem.POId and" +
                " Po.DateTimeId >= " + date_start +
                " AND Po.Status=" + RecordStatus.ACTIVE + " and Po.DateTimeId <= " + date_end;
        Cursor cur = db.rawQuery(query, null);
        double fRevenue = 0;
        if (cur.moveToFirst()) {
            fRevenue = cur.getDouble(0);
        }
        cur.close();
        return fRevenue;
    }

    /**
     * Order-level TotalDiscount per bucket for active orders, optionally by customer and creator.
     * There is no product filter because the discount belongs to the whole order. The query runs
     * through excute on its own connection.
     */
    private ArrayList<General2TxtFieldObject> getTotalDiscountInPO(int date_start, int date_end, PeriodType type, Long customer, Long user) {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        StringBuffer query = null;
        String ymd = "Po.DateTimeId";


        switch (type) {
            case DAY:
                ymd = "Po.DateTimeId";
                break;
            case MONTH:
                ymd = "Po.DateTimeId/100";
                break;
            case YEAR:
                ymd = "Po.DateTimeId/10000";
                break;
        }
        query = new StringBuffer("select " + ymd + " as DateId, sum(Po.TotalDiscount) as TotalDiscount from Po  where DateTimeId>=" + date_start + " and DateTimeId<=" + date_end
                + " AND " + "Po.Status=" + RecordStatus.ACTIVE);

        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }

        query.append(" group by DateId order by DateId DESC");

        db.close();
        databaseHelper.close();
        return excute(query.toString());
    }

    /**
     * Item discount per bucket minus the discount on returned units, so only the discount on kept
     * units remains. Example: 5 units with Discount 1 and 2 returned give 5 - 2 = 3.
     */
    private ArrayList<General2TxtFieldObject> getDiscountOnPOItems(int date_start, int date_end, PeriodType type, Long customer, Long group, Long user) {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String ymd = "Po.DateTimeId";
        switch (type) {
            case DAY:
                ymd = "Po.DateTimeId";
                break;
            case MONTH:
                ymd = "Po.DateTimeId/100";
                break;
            case YEAR:
                ymd = "Po.DateTimeId/10000";
                break;
        }
        // getTotalDiscountOnPoItem closes this db and helper itself, so neither may be used after
        // this call.
        ArrayList<General2TxtFieldObject> lstTotalDiscount = getTotalDiscountOnPoItem(date_start, date_end, databaseHelper, db, ymd, customer, group, user);
        ArrayList<General2TxtFieldObject> lstReturnDiscount = getReturnDiscountOnPoItem(date_start, date_end, ymd, customer, group, user);
        return subtract(lstTotalDiscount, lstReturnDiscount);
    }

    /**
     * Returned quantity times the item Discount per bucket, attributed to the original order's
     * date, with the same filters as the sold-discount query. It opens and closes its own
     * connection.
     */
    private ArrayList<General2TxtFieldObject> getReturnDiscountOnPoItem(int date_start, int date_end, String ymd, Long customer, Long group, Long user) {
        StringBuffer query = new StringBuffer("select " + ymd + " as DateId, sum(ret_detail.Quantity * PoItem.Discount) " +
                " as TotalDiscount from Po, PoItem, ret_detail " +
                " where DateTimeId>=" + date_start + " and Po.DateTimeId<=" + date_end
                + " AND Po.Status=" + RecordStatus.ACTIVE
                + " AND Po.POId = PoItem.POId AND PoItem.ItemId = ret_detail.ItemId" +
                " AND PoItem.Status = " + RecordStatus.ACTIVE);

        if (customer != null) {
            query.append(" AND Po.CustId =");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }
        query.append(" group by DateId order by DateId DESC");

        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cur = db.rawQuery(query.toString(), null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Closes the db and helper it receives once the cursor is read, so the caller hands over
     * ownership. A null helper is accepted, and then only the database is closed.
     */
    private ArrayList<General2TxtFieldObject> getTotalDiscountOnPoItem(int date_start, int date_end, DatabaseHelper databaseHelper, SQLiteDatabase db, String ymd, Long customer, Long group, Long user) {

        StringBuffer query = new StringBuffer("select " + ymd + " as DateId, sum(PoItem.Quantity * PoItem.Discount)  as TotalDiscount from Po, PoItem " +
                " where DateTimeId>=" + date_start + " and Po.DateTimeId<=" + date_end
                + " AND Po.Status=" + RecordStatus.ACTIVE
                + " AND Po.POId = PoItem.POId" +
                " AND PoItem.Status = " + RecordStatus.ACTIVE);
        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId = ");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }

        query.append(" group by DateId order by DateId DESC");

        Cursor cur = db.rawQuery(query.toString(), null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        if (databaseHelper != null)
            databaseHelper.close();
        return lstRS;
    }

    /**
     * Net cash per bucket: payments and returns from debt_track negated, order prepaid amounts,
     * and costs negated. The three sources are unioned and summed per DateId, newest first.
     * date_start and date_end are compared directly with each table's date column.
     */
    @Override
    public ArrayList<General2TxtFieldObject> getCastReport(int date_start, int date_end, PeriodType type) {
        String sqlRS = "";
        long sec_start = 0, sec_end = 0;
        Calendar cal = Calendar.getInstance();
        // ymd is a suffix appended to each source's date column: empty for DAY, /100 or /10000 for
        // MONTH and YEAR. All three union branches therefore produce bucket keys of the same shape
        // for the outer GROUP BY.
        String ymd = "";
        switch (type) {
            case DAY:
                sec_start = DateUtils.getEpochSeconds(date_start / 10000, (date_start / 100) % 100, date_start % 100);
                cal.setTimeInMillis(DateUtils.getEpochSeconds(date_end / 10000, (date_end / 100) % 100, date_end % 100) * 1000L);
                cal.add(Calendar.DATE, 1);
                sec_end = cal.getTimeInMillis() / 1000;
                ymd = "";
                break;
            case MONTH:
                sec_start = DateUtils.getEpochSeconds(date_start / 100, date_start % 100, 1);
                cal.setTimeInMillis(DateUtils.getEpochSeconds(date_end / 100, date_end % 100, 1) * 1000L);
                cal.add(Calendar.MONTH, 1);
                sec_end = cal.getTimeInMillis() / 1000;
                ymd = "/100";
                break;
            case YEAR:
                int year_start = date_start;
                int year_end = date_end;
                sec_start = DateUtils.getEpochSeconds(year_start, 1, 1);
                sec_end = DateUtils.getEpochSeconds(year_end + 1, 1, 1);
                ymd = "/10000";
                break;
        }

        // debt_track Type 2 = payment, Type 3 = returned product
        sqlRS = " select DateId, Sum(Val) from(" +
                "select CreatedDate" + ymd + " as DateId, -sum(Changed) as Val from debt_track where " +
                " (Type=2 OR Type=3"
                + ") and CreatedDate>=" + date_start + " and CreatedDate<=" + date_end + " Group by DateId Union All" +
                " select DateTimeId" + ymd + " as DateId, sum(prepaid) as Val from PO" +
                " WHERE DateTimeId>=" + date_start + " AND DateTimeId<=" + date_end + " group by DateId Union All" +
                " select DateId" + ymd + " as Date, -sum(Value) as Val from cost_detail WHERE DateId>=" + date_start +
                " AND DateId<=" + date_end + " group by Date) T Group by DateId order by DateId DESC";
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cur = db.rawQuery(sqlRS, null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

    /**
     * Collects every key from both lists into a TreeSet, which drops duplicates and sorts keys as
     * strings. So "10" comes before "9", and merged reports come out in ascending text order
     * rather than in the DESC order of the queries. Null lists are skipped, and a null key makes
     * TreeSet.add throw NullPointerException.
     */
    private static Set<String> getUniqueParams(final ArrayList<General2TxtFieldObject> lst, final ArrayList<General2TxtFieldObject> lst2) {
        Set<String> strings = new TreeSet<>();
        if (lst != null) {
            for (General2TxtFieldObject k : lst) {
                strings.add(k.f1);
            }
        }

        if (lst2 != null) {
            for (General2TxtFieldObject k : lst2) {
                strings.add(k.f1);
            }
        }
        return strings;
    }

    /**
     * Selects which element rule operate applies to each key.
     */
    enum Operator {
        SUBTRACT,
        PLUS
    }
    /**
     * Merges two keyed lists into one row per distinct f1. Each key is looked up in both lists and
     * combined by subtractElement or plusElement, so each key costs a linear scan of both lists.
     * Both lists null gives an empty list, and one null list acts as empty. Amounts are parsed
     * back from f2, and a ParseException is rethrown unchecked, which aborts the whole report.
     */
    public static ArrayList<General2TxtFieldObject> operate(final Operator operator, final ArrayList<General2TxtFieldObject> lst, final ArrayList<General2TxtFieldObject> lst2) {
        final ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (lst == null && lst2 == null) {
            return lstRS;
        }
        Set<String> uniqueParams = getUniqueParams(lst, lst2);
        for (String CId : uniqueParams) {
            // If a list holds the same key twice, only its first row is used, because the TreeSet
            // has already merged the key.
            General2TxtFieldObject i = getObjectByKey(CId, lst);
            General2TxtFieldObject i2 = getObjectByKey(CId, lst2);
            try {
                General2TxtFieldObject res = null;
                if (operator == Operator.SUBTRACT) {
                    res = subtractElement(i, i2);
                } else {
                    res = plusElement(i, i2);
                }
                if (res != null)
                    lstRS.add(res);
            } catch (ParseException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return lstRS;
    }

    /**
     * Returns the first row whose f1 equals key exactly, or null when the list is null or has no
     * such key.
     */
    @Nullable
    private static General2TxtFieldObject getObjectByKey(String key, ArrayList<General2TxtFieldObject> lst) {
        if (lst != null) {
            for (General2TxtFieldObject k : lst) {
                if (k.f1.equals(key)) {
                    return k;
                }
            }
        }
        return null;
    }

    /**
     * Per key, lst minus lst2. Example: lst {A:100, B:50} and lst2 {B:20, C:5} give A:100, B:30,
     * C:-5.
     */
    public static ArrayList<General2TxtFieldObject> subtract(final ArrayList<General2TxtFieldObject> lst, final ArrayList<General2TxtFieldObject> lst2) {
        return operate(Operator.SUBTRACT, lst, lst2);
    }

    /**
     * Per-key sum; a key found in only one list keeps that list's amount.
     */
    private ArrayList<General2TxtFieldObject> plusBetweenArrays(final ArrayList<General2TxtFieldObject> lst, final ArrayList<General2TxtFieldObject> lst2) {
        return operate(Operator.PLUS, lst, lst2);
    }

    /**
     * Returns null only when both sides are null. A row found only on the first side reuses its
     * formatted f2 unchanged, while a row found only on the second side is parsed and formatted
     * again.
     */
    public static General2TxtFieldObject plusElement(final General2TxtFieldObject item, final General2TxtFieldObject item2) throws ParseException {
        if (item == null && item2 == null) {
            return null;
        }

        General2TxtFieldObject res = new General2TxtFieldObject();

        if (item2 == null) {
            res.f1 = item.f1;
            res.f2 = item.f2;
        } else if (item == null) {
            res.f1 = item2.f1;
            res.f2 = NumberFormatUtils.formatNumber(NumberFormatUtils.parseNumber(item2.f2));
        } else {
            res.f1 = item2.f1;
            res.f2 = NumberFormatUtils.formatNumber(NumberFormatUtils.parseNumber(item.f2) + NumberFormatUtils.parseNumber(item2.f2));
        }
        return res;
    }

    /**
     * A row found only on the second side is negated, so a discount or cost with no matching
     * revenue shows as a negative amount.
     */
    public static General2TxtFieldObject subtractElement(final General2TxtFieldObject item, final General2TxtFieldObject item2) throws ParseException {
        if (item == null && item2 == null) {
            return null;
        }

        General2TxtFieldObject res = new General2TxtFieldObject();

        if (item2 == null) {
            res.f1 = item.f1;
            res.f2 = item.f2;
        } else if (item == null) {
            res.f1 = item2.f1;
            res.f2 = NumberFormatUtils.formatNumber(0 - NumberFormatUtils.parseNumber(item2.f2));
        } else {
            res.f1 = item2.f1;
            res.f2 = NumberFormatUtils.formatNumber(NumberFormatUtils.parseNumber(item.f2) - NumberFormatUtils.parseNumber(item2.f2));
        }
        return res;
    }

    /**
     * PO-level TotalDiscount is filtered by customer and user, so group narrows the margin but
     * not the discount subtracted from it.
     */
    private ArrayList<General2TxtFieldObject> getProfitBaseOnSalePriceAndOriginalPrice(final int date_start, final int date_end, final PeriodType type, final Long customer
            , final Long group, final Long user) {
        String ymd = "Po.DateTimeId";
        switch (type) {
            case DAY:
                ymd = "Po.DateTimeId";
                break;
            case MONTH:
                ymd = "Po.DateTimeId/100";
                break;
            case YEAR:
                ymd = "Po.DateTimeId/10000";
                break;
        }
        // Sold margin net of returns, then minus the order-level discount per bucket. The item
        // discount is already inside the margin, so it is not subtracted again.
        return subtract(getProfitBaseOnPOItem(ymd, date_start, date_end, customer, group, user), getTotalDiscountInPO(date_start, date_end, type, customer, user));
    }

    /**
     * Subtracts returned margin from sold margin by bucket. Both queries use the same ymd and
     * filters, so their keys line up.
     */
    private ArrayList<General2TxtFieldObject> getProfitBaseOnPOItem(final String ymd, final int date_start, final int date_end, Long customer, final Long group, final Long user) {
        return subtract(getTotalProfitBaseOnPoItem(ymd, date_start, date_end, customer, group, user),
                getReturnProfitBaseOnPoItem(ymd, date_start, date_end, customer, group, user));
    }

    /**
     * Per unit SalePrice - OriginalPrice - Discount; for example, 10 - 6 - 1 = 3, times 5 units,
     * adds 15 to that bucket.
     */
    private ArrayList<General2TxtFieldObject> getTotalProfitBaseOnPoItem(final String ymd, final int date_start, final int date_end, Long customer, final Long group, final Long user) {

        StringBuffer query = new StringBuffer("select " + ymd + " as DateId, sum((PoItem.saleprice - PoItem.OriginalPrice - PoItem.Discount) * PoItem.Quantity)" +
                " from poitem, Po  where Poitem.PoId=Po.PoId" +
                " and DateTimeId>=" + date_start + " and DateTimeId<=" + date_end
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE);

        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }

        query.append(" group by DateId Order by DateId DESC");

        return excute(query.toString());
    }

    /**
     * Returned units valued at the same per-unit margin and attributed to the bucket of the
     * original order, not the date of the return.
     */
    private ArrayList<General2TxtFieldObject> getReturnProfitBaseOnPoItem(final String ymd, final int date_start, final int date_end, Long customer, final Long group, final Long user) {
        StringBuffer query = new StringBuffer("select " + ymd + " as DateId, sum((PoItem.saleprice - PoItem.OriginalPrice - PoItem.Discount) * ret_detail.Quantity)" +
                " from poitem, Po, ret_detail  where Poitem.PoId=Po.PoId " +
                " and Poitem.ItemId = ret_detail.ItemId" +
                " and DateTimeId>=" + date_start + " and DateTimeId<=" + date_end
                + " AND Poitem.Status=" + RecordStatus.ACTIVE + " AND Po.Status=" + RecordStatus.ACTIVE);

        if (customer != null) {
            query.append(" AND Po.CustId=");
            query.append(customer);
        }

        if (group != null) {
            query.append(" AND PoItem.ProdId=");
            query.append(group);
        }

        if (user != null) {
            query.append(" AND Po.CreatedBy=");
            query.append(user);
        }

        query.append(" group by DateId Order by DateId DESC");

        return excute(query.toString());
    }

    /**
     * Runs a two-column query on a fresh connection. Column 0 read as text becomes f1, and column
     * 1 read as a double becomes f2 through formatNumber. A NULL amount reads as 0, and an empty
     * result gives an empty list. The cursor, database and helper are closed before returning.
     */
    private ArrayList<General2TxtFieldObject> excute(final String query) {
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cur = db.rawQuery(query, null);
        // result
        ArrayList<General2TxtFieldObject> lstRS = new ArrayList<>();
        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                String time = cur.getString(0);
                double revenue = cur.getDouble(1);
                lstRS.add(new General2TxtFieldObject(time, NumberFormatUtils.formatNumber(revenue)));
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        databaseHelper.close();
        return lstRS;
    }

}
