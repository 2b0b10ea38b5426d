/*
 * Builds pivot reports from the app's SQLite database: sales quantity, price and revenue per
 * customer, product, region or user, cost values per cost type, and customer debt. Each public
 * generate method turns the filter list into an SQL fragment, fills "temp" with the rows to report
 * on, creates temp_report with one quantity, price and revenue column triple per day, month or
 * year, has calculateGrandTotal fill temp_grandTotal with per-row totals, and joins both into
 * temp_generatedReport. getReport then reads the first countLimit rows of that table into a
 * PivotTable with a summary row from generateTotalGroupByRangeType, and loadMoreData reads later
 * pages of the same table. The scratch tables are ordinary tables shared by every report, so each
 * build replaces the previous one, and the instance fields dbHelper and database hold whichever
 * connection the running method opened. Dates arrive as yyyymmdd integers and are reduced to
 * yyyymm month keys or yyyy year keys by integer division.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.FilterObject;
import com.velberio.minishop.domain.viewmodels.RangeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.db.DatabaseHelper;
import app.license.RecordStatus;
import app.dao.PivotReportService;
import app.report.model.PivotTable;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

/**
 * Implements the PivotReportService calls on one shared connection pair kept in instance fields.
 * Overlapping calls on the same instance would overwrite each other's dbHelper and database, and
 * would also rebuild the same scratch tables.
 */
public class AdvanceDAO implements PivotReportService {
    /**
     * Context handed to every new DatabaseHelper. Each report method opens its own helper from it
     * and does not reuse an earlier one.
     */
    protected Context _context;
    /**
     * Helper for the connection currently in use. It is set by each public method, temporarily
     * swapped by getReport, and closed in the finally blocks.
     */
    protected DatabaseHelper dbHelper;
    /**
     * Open connection shared with the private helpers calculateGrandTotal, calculateGrandTotalALL
     * and generateTotalGroupByRangeType. None of them opens a connection of its own, so they work
     * only while a caller keeps this one open.
     */
    protected SQLiteDatabase database;

    /**
     * Factory for the service built on MyApp's context. The constructor is protected, so code
     * outside the package and its subclasses obtains instances through here.
     */
    public static PivotReportService buildAdvanceDatasource() {
        return new AdvanceDAO(MyApp.getContext());
    }

    /**
     * Only stores the context. No database is opened until a report method runs.
     */
    protected AdvanceDAO(Context context) {
        _context = context;
    }

    // Rebuilds temp_grandTotal with the per-row totals of the selected dimension and period.
    private String[][] calculateGrandTotal(
      int fromDate,
      int toDate,
      PivotDimension dimension,
      PivotPeriod period,
      String filtering) {
        // Empty until one dimension and period branch below assigns the grouped select that feeds
        // temp_grandTotal.
        String sql = "";
        // Dropping first discards the previous report's totals, so stale Ids from an earlier call
        // cannot join into the new temp_generatedReport.
        database.execSQL("drop table if exists temp_grandTotal");
        // Columns are untyped, which SQLite accepts. The INSERT ... SELECT at the end fills them
        // by position with the Id, TotalQ and TotalR of each select.
        String sql_create_temp_grandtotal = "create table if not exists temp_grandTotal(Id,TotalQ,TotalR)";
        database.execSQL(sql_create_temp_grandtotal);
        // Each dimension links temp.Id to a different key: customers to PO.CustId, products to
        // POItem.ProdId, regions to PO.RegionId, users to PO.CreatedBy, and costs to
        // cost_detail.CostTypeId. Because every select joins temp, temp must already hold the
        // report rows before this method runs.
        if (dimension == PivotDimension.CUSTOMER) {
            // For days the yyyymmdd bounds are compared with PO.DateTimeId as given. For months
            // and years they are first cut down to the matching key.
            if (period == PivotPeriod.DAY) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.CustId And POItem.POId=PO.POId " +
                  "And PO.DateTimeId>=" +
                  fromDate +
                  " And PO.DateTimeId <=" +
                  toDate +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.MONTH) {
                // Month keys drop the two day digits, so a snapped toDate of 20240301 becomes
                // MonthId bound 202403.
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.CustId And POItem.POId=PO.POId " +
                  "And PO.MonthId>=" +
                  ((fromDate / 100)) +
                  " And PO.MonthId <=" +
                  (toDate / 100) +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.YEAR) {
                // Year keys drop month and day, so 20240101 / 10000 gives YearId bound 2024.
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.CustId And POItem.POId=PO.POId " +
                  "And PO.YearId>=" +
                  ((fromDate / 10000)) +
                  " And PO.YearId <=" +
                  (toDate / 10000) +
                  filtering +
                  " GROUP BY temp.Id";
            }
        } else if (dimension == PivotDimension.PRODUCT) {
            // Product totals are matched per order line through POItem.ProdId, so one order with
            // two products adds to two different totals rows.
            if (period == PivotPeriod.DAY) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=POItem.ProdId And POItem.POId=PO.POId " +
                  "And PO.DateTimeId>=" +
                  fromDate +
                  " And PO.DateTimeId <=" +
                  toDate +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.MONTH) {
                // Same month bounds as for customers. Only the join key changes to the product on
                // each line.
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=POItem.ProdId And POItem.POId=PO.POId " +
                  "And PO.MonthId>=" +
                  ((fromDate / 100)) +
                  " And PO.MonthId <=" +
                  (toDate / 100) +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.YEAR) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=POItem.ProdId And POItem.POId=PO.POId " +
                  "And PO.YearId>=" +
                  ((fromDate / 10000)) +
                  " And PO.YearId <=" +
                  (toDate / 10000) +
                  filtering +
                  " GROUP BY temp.Id";
            }
        } else if (dimension == PivotDimension.REGION) {
            // Region totals use the region stored on the order row, so every line of an order
            // counts toward that one region.
            if (period == PivotPeriod.DAY) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.RegionId And POItem.POId=PO.POId " +
                  "And PO.DateTimeId>=" +
                  fromDate +
                  " And PO.DateTimeId <=" +
                  toDate +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.MONTH) {
                // Month form of the region totals, bounded on PO.MonthId.
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.RegionId And POItem.POId=PO.POId " +
                  "And PO.MonthId>=" +
                  ((fromDate / 100)) +
                  " And PO.MonthId <=" +
                  (toDate / 100) +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.YEAR) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.RegionId And POItem.POId=PO.POId " +
                  "And PO.YearId>=" +
                  ((fromDate / 10000)) +
                  " And PO.YearId <=" +
                  (toDate / 10000) +
                  filtering +
                  " GROUP BY temp.Id";
            }
        } else if (dimension == PivotDimension.USER) {
            // User totals group by the user recorded in PO.CreatedBy for each order.
            if (period == PivotPeriod.DAY) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.CreatedBy And POItem.POId=PO.POId " +
                  "And PO.DateTimeId>=" +
                  fromDate +
                  " And PO.DateTimeId <=" +
                  toDate +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.MONTH) {
                // Month form of the user totals, with the same /100 reduction of the snapped
                // dates.
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.CreatedBy And POItem.POId=PO.POId " +
                  "And PO.MonthId>=" +
                  ((fromDate / 100)) +
                  " And PO.MonthId <=" +
                  (toDate / 100) +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.YEAR) {
                sql = "select temp.Id as Id, sum(POItem.Quantity) as TotalQ, sum(POItem.Quantity*POItem.SalePrice) as TotalR " +
                  "from temp,PO,POItem " +
                  "where temp.Id=PO.CreatedBy And POItem.POId=PO.POId " +
                  "And PO.YearId>=" +
                  ((fromDate / 10000)) +
                  " And PO.YearId <=" +
                  (toDate / 10000) +
                  filtering +
                  " GROUP BY temp.Id";
            }
        } else if (dimension == PivotDimension.COST) {
            // Cost totals count every matching row as quantity 1 and add up only cost_detail rows
            // whose Status equals RecordStatus.ACTIVE. The filter fragment follows the cost_detail
            // conditions, and cost_detail is the only data table in this FROM list.
            if (period == PivotPeriod.DAY) {
                sql = "select temp.Id as Id, 1 as TotalQ, sum(C.Value) as TotalR " +
                  "from temp, cost_detail C  " +
                  "where C.Status=" + RecordStatus.ACTIVE + " AND temp.Id=C.CostTypeId " +
                  "And C.DateId>=" +
                  fromDate +
                  " And C.DateId <=" +
                  toDate +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.MONTH) {
                // The extra space before filtering keeps the month bound and the fragment's
                // leading AND apart.
                sql = "select temp.Id as Id, 1 as TotalQ, sum(C.Value) as TotalR " +
                  "from temp, cost_detail C  " +
                  "where C.Status=" + RecordStatus.ACTIVE + " AND temp.Id=C.CostTypeId " +
                  "And C.MonthId>=" +
                  ((fromDate / 100)) +
                  " And C.MonthId <=" +
                  (toDate / 100) + " " +
                  filtering +
                  " GROUP BY temp.Id";
            } else if (period == PivotPeriod.YEAR) {
                // Year form of the cost totals, compared with cost_detail.YearId.
                sql = "select temp.Id as Id, 1 as TotalQ, sum(C.Value) as TotalR " +
                  "from temp, cost_detail C  " +
                  "where C.Status=" + RecordStatus.ACTIVE + " AND temp.Id=C.CostTypeId " +
                  "And C.YearId>=" +
                  ((fromDate / 10000)) +
                  " And C.YearId <=" +
                  (toDate / 10000) + " " +
                  filtering +
                  " GROUP BY temp.Id";
            }
        } else {
            // Any other dimension leaves temp_grandTotal created but empty. The method returns
            // null on every path, so callers read its result from the table and not from the
            // return value.
            return null;
        }
        // Prefixing the select turns it into INSERT ... SELECT, so the grouped totals go straight
        // into temp_grandTotal without passing through Java.
        StringBuffer sql_insert_grandtotal = new StringBuffer();
        sql_insert_grandtotal.append("insert into temp_grandTotal").append(" ").append(sql);
        database.execSQL(sql_insert_grandtotal.toString());
        return null;
    }

    /**
     * Computes one row of totals over every order line in the range: total quantity, revenue
     * divided by quantity, and total revenue, each formatted. Unlike calculateGrandTotal, its
     * MONTH and YEAR branches compare fromDate and toDate with MonthId and YearId unchanged, so
     * callers must pass keys already in yyyymm or yyyy form. It runs on the database field and
     * does not open a connection.
     */
    private String[] calculateGrandTotalALL(
      int fromDate, int toDate, PivotPeriod period,
      String filtering) {
        String sql = "";
        if (period == PivotPeriod.DAY) {
            sql =
              "select sum(POItem.Quantity), sum(POItem.Quantity*POItem.SalePrice) " +
                "FROM PO,POItem " +
                "WHERE PO.PoId=POItem.PoId and PO.DateTimeId>=" +
                fromDate +
                " And PO.DateTimeId <=" +
                toDate + filtering;
        } else if (period == PivotPeriod.MONTH) {
            sql =
              "select sum(POItem.Quantity), sum(POItem.Quantity*POItem.SalePrice) " +
                "FROM PO,POItem " +
                "WHERE PO.PoId=POItem.PoId and PO.MonthId>=" +
                fromDate +
                " And PO.MonthId <=" +
                toDate + filtering;
        } else if (period == PivotPeriod.YEAR) {
            sql =
              "select sum(POItem.Quantity), sum(POItem.Quantity*POItem.SalePrice) " +
                "FROM PO,POItem " +
                "WHERE PO.PoId=POItem.PoId and PO.YearId>=" +
                fromDate +
                " And PO.YearId <=" +
                toDate + filtering;
        }
        // An aggregate without GROUP BY returns one row even when no line matches, so this cursor
        // normally has a first row.
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            String row[] = new String[3];
            double q = cursor.getDouble(0);
            double r = cursor.getDouble(1);
            row[0] = NumberFormatUtils.formatNumber(q);
            // Average price is revenue over quantity: 12 units for a revenue of 30.0 give 2.5.
            row[1] = NumberFormatUtils.formatNumber(r / q);
            row[2] = NumberFormatUtils.formatNumber(r);
            return row;
        }
        // Reached only if the cursor has no first row.
        return null;
    }

    // Builds the " AND ... in (...)" clauses for the selected customers, products, regions, users and cost types.
    private String generateFilterConditions(ArrayList<FilterObject> filterObjects) {
        // Collects the SQL fragment. Each id list is written with a trailing comma that is trimmed
        // once the list is complete.
        StringBuffer filterSql = new StringBuffer();
        // With no filters the result is a single space, so callers can append it to any WHERE
        // clause unconditionally.
        if (filterObjects == null || filterObjects.size() == 0) {
            return " ";
        } else {
            // Every non-empty result starts with AND, so it has to follow at least one condition
            // already in the WHERE clause.
            filterSql.append(" AND ");
            ArrayList<Long> arrCust = new ArrayList<Long>();
            ArrayList<Long> arrProd = new ArrayList<Long>();
            ArrayList<Long> arrRegion = new ArrayList<Long>();
            ArrayList<Long> arrUser = new ArrayList<Long>();
            ArrayList<Long> arrCostTypeId = new ArrayList<Long>();
            // Type codes are compared case-insensitively and sorted into five id lists. Codes
            // matching none of c, p, r, U or CT are ignored. Duplicate ids are kept and simply
            // repeat inside the IN list.
            for (FilterObject item : filterObjects) {
                if (item.Type.equalsIgnoreCase("c")) {
                    arrCust.add(item.Id);
                } else if (item.Type.equalsIgnoreCase("p")) {
                    arrProd.add(item.Id);
                } else if (item.Type.equalsIgnoreCase("r")) {
                    arrRegion.add(item.Id);
                } else if (item.Type.equalsIgnoreCase("U")) {
                    arrUser.add(item.Id);
                } else if (item.Type.equalsIgnoreCase("CT")) {
                    arrCostTypeId.add(item.Id);
                }
            }
            // Example: ids 5 and 7 of type c and id 3 of type p produce " AND  PO.CustId in (5,7)
            // AND  POItem.ProdId in (3)  ".
            if (arrCust.size() > 0) {
                filterSql.append(" PO.CustId in (");
                for (Long cust : arrCust) {
                    filterSql.append(cust);
                    filterSql.append(",");
                }
                // Removes the comma after the last id. The list is non-empty inside this branch,
                // so there is always a comma to remove.
                filterSql.deleteCharAt(filterSql.length() - 1);
                filterSql.append(") ");
            }
            if (arrProd.size() > 0) {
                // AND is written before a group only when an earlier group was written, so groups
                // are joined by AND without a doubled or dangling one.
                if (arrCust.size() > 0) {
                    filterSql.append(" AND ");
                }
                filterSql.append(" POItem.ProdId in (");
                for (Long prod : arrProd) {
                    filterSql.append(prod);
                    filterSql.append(",");
                }
                filterSql.deleteCharAt(filterSql.length() - 1);
                filterSql.append(") ");
            }
            if (arrRegion.size() > 0) {
                // Checks the customer and product lists, the groups that can precede regions.
                if (arrCust.size() > 0 || arrProd.size() > 0) {
                    filterSql.append(" AND ");
                }
                filterSql.append(" PO.RegionId in (");
                for (Long region : arrRegion) {
                    filterSql.append(region);
                    filterSql.append(",");
                }
                filterSql.deleteCharAt(filterSql.length() - 1);
                filterSql.append(") ");
            }
            if (arrUser.size() > 0) {
                // User clauses refer to PO.CreatedBy, so they need PO in the query's FROM list, as
                // the sales queries have.
                if (arrCust.size() > 0 || arrProd.size() > 0 || arrRegion.size() > 0) {
                    filterSql.append(" AND ");
                }
                filterSql.append(" PO.CreatedBy in (");
                for (Long user : arrUser) {
                    filterSql.append(user);
                    filterSql.append(",");
                }
                filterSql.deleteCharAt(filterSql.length() - 1);
                filterSql.append(") ");
            }
            if (arrCostTypeId.size() > 0) {
                // The separator check covers all four earlier lists, since cost types are written
                // last.
                if (arrCust.size() > 0 || arrProd.size() > 0 || arrRegion.size() > 0 || arrUser.size() > 0) {
                    filterSql.append(" AND ");
                }
                // Cost type clauses refer to alias C, which only the cost queries define.
                filterSql.append(" C.CostTypeId in (");
                for (Long costTypeId : arrCostTypeId) {
                    filterSql.append(costTypeId);
                    filterSql.append(",");
                }
                filterSql.deleteCharAt(filterSql.length() - 1);
                filterSql.append(") ");
            }
            // The trailing space lets callers append "group by" or "Order by" right after the
            // fragment.
            return filterSql.append(" ").toString();
        }
    }

    /**
     * Builds the summary row for getReport and the debt report. It sums every period's quantity
     * and revenue column of temp_generatedReport plus TotalQ and TotalR, then returns formatted
     * quantity, price and revenue triples. cols must be that table's column names: Id, Serial,
     * Name, then triples that end with TotalQ, AvgP, TotalR.
     */
    private String[] generateTotalGroupByRangeType(String[] cols) {
        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        // Example: 12 columns (three fixed, two period triples, one total triple) give a 9-entry
        // result, which is two period triples plus the total triple.
        String[] result = new String[cols.length - 3];
        if (cols.length > 3) {
            // Stops before the last triple, because TotalQ, AvgP and TotalR are appended by name
            // just after the loop. With 12 columns, i takes the values 3 and 6.
            for (int i = 3; i < cols.length - 3; i += 3) {
                sql.append("sum(" + cols[i]);
                sql.append("),");
                // The price slot is a constant placeholder. The real price is derived from the two
                // sums after the query.
                sql.append("1 as AvgP,");
                sql.append("sum(");
                sql.append(cols[i + 2]);
                sql.append("),");
            }
            sql.append("sum(TotalQ) as TotalQ,1 as AvgP,Sum(TotalR) as TotalR").append(" from temp_generatedreport");
            // Without GROUP BY all data rows collapse into one summary row.
            Cursor cursor = database.rawQuery(sql.toString(), null);
            if (cursor.moveToFirst()) {
                int cols_rs = cursor.getColumnCount();
                // Reads the result three columns at a time, in the same triple order the select
                // list was written.
                for (int i = 0; i < cols_rs; i += 3) {
                    Double quantity = cursor.getDouble(i);
                    Double price = cursor.getDouble(i + 1);
                    Double revenue = cursor.getDouble(i + 2);
                    // A zero quantity zeroes the whole triple instead of dividing. Otherwise price
                    // = revenue / quantity, so a revenue of 40 over 8 units gives 5.
                    if (quantity == null || quantity == 0) {
                        quantity = 0d;
                        price = 0d;
                        revenue = 0d;
                    } else price = revenue / quantity;
                    result[i] = NumberFormatUtils.formatNumberOrZero(quantity);
                    result[i + 1] = NumberFormatUtils.formatNumberOrZero(price);
                    result[i + 2] = NumberFormatUtils.formatNumberOrZero(revenue);
                }
                cursor.close();
                return result;
            }
            cursor.close();
        }
        // Returns null when cols has nothing beyond the three fixed columns or when the cursor has
        // no row.
        return null;
    }

    /**
     * Builds the cost pivot for a day, month or year range, with cost types as rows. Quantity and
     * price columns hold the constant 1, and revenue is the summed cost_detail.Value. After
     * getReport divides revenue by quantity, the price cell therefore shows the same figure as the
     * revenue cell, for example 250 / 1 = 250.
     */
    @Override
    public PivotTable generatePivotTableForCost(RangeType type, int fromDate,
                                                int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        try {
            // Built before the connection opens, since it only reads the filter list.
            String filterSql = generateFilterConditions(filterObjects);
            dbHelper = new DatabaseHelper(_context);
            // Stored in the fields so that calculateGrandTotal, which has no connection of its
            // own, works on this same database.
            database = dbHelper.getWritableDatabase();
            // Rebuilt on every call so the row list holds only this report's cost types.
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Months and years snap both dates to their first day, so the end month or year always
            // gets its column, as in the customer, product, region and user pivots.
            if (type == RangeType.MONTH) {
                fromDate = fromDate - fromDate % 100 + 1;
                toDate = toDate - toDate % 100 + 1;
            } else if (type == RangeType.YEAR) {
                fromDate = fromDate / 10000 * 10000 + 101;
                toDate = toDate / 10000 * 10000 + 101;
            }
            // Calendar.set keeps the time of day from getInstance, and startCal is created first.
            // On the end date its instant is therefore normally not later than endCal, and the end
            // date still passes the loop test.
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            // Calendar months count from 0, so 20240301 sets year 2024, month index 2 and day 1.
            startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
              fromDate % 100);
            endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
            // Row list: distinct active cost types found alongside active cost rows in the range.
            // filterSql follows with its own leading AND.
            if (type == RangeType.DAY) {
                sql = "insert into temp "
                  + "select distinct T.CostTypeId as Id, T.CostTypeId as Serial, T.Name "
                  + "from costtype T, cost_detail C "
                  + "Where C.Status=" + RecordStatus.ACTIVE + " AND T.Status=" + RecordStatus.ACTIVE + " AND C.DateId>=" + fromDate
                  + " And C.DateId <=" + toDate + filterSql;
            } else if (type == RangeType.MONTH) {
                // Month bounds use the snapped dates divided by 100 and are compared with
                // cost_detail.MonthId.
                sql = "insert into temp "
                  + "select distinct T.CostTypeId as Id, T.CostTypeId as Serial, T.Name "
                  + "from costtype T, cost_detail C "
                  + "Where C.Status=" + RecordStatus.ACTIVE + " AND T.Status=" + RecordStatus.ACTIVE + " AND C.MonthId>=" + fromDate / 100
                  + " And C.MonthId <=" + toDate / 100 + filterSql;
            } else if (type == RangeType.YEAR) {
                // Year bounds use the snapped dates divided by 10000 and are compared with
                // cost_detail.YearId.
                sql = "insert into temp "
                  + "select distinct T.CostTypeId as Id, T.CostTypeId as Serial, T.Name "
                  + "from costtype T, cost_detail C "
                  + "Where C.Status = " + RecordStatus.ACTIVE + " AND T.Status=" + RecordStatus.ACTIVE + " AND C.YearId>=" + fromDate / 10000
                  + " And C.YearId <=" + toDate / 10000 + filterSql;
            }
            database.execSQL(sql);
            // count(*) returns exactly one row, so this branch runs even when temp is empty. The
            // count itself is read but not used.
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                // Dropped because its column list depends on the requested range.
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                // sb collects the CREATE TABLE column list and s_insert_tbl the matching select
                // list. Both gain one triple per period in the same order, which lets the INSERT
                // fill temp_report by position.
                sb.append("(Id,Serial, Name,");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                ArrayList<String> lables = new ArrayList<String>();

                int intCurrentDate;

                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                SimpleDateFormat df3 = new SimpleDateFormat("dd-MMM-yyyy");
                // Day keys are year*10000 + (month+1)*100 + day, so the 5th of March 2024 gives
                // 20240305, and the triple is named Q20240305, P20240305, R20240305.
                if (type == RangeType.DAY) {
                    while (startCal.before(endCal) || startCal.equals(endCal)) {
                        intCurrentDate = startCal.get(Calendar.YEAR) * 10000
                          + ((startCal.get(Calendar.MONTH) + 1) * 100)
                          + startCal.get(Calendar.DAY_OF_MONTH);
                        // For costs only the revenue column varies per period. Q and P are the
                        // literal 1.
                        s_insert_tbl.append(" 1 as ");
                        s_insert_tbl.append("Q" + intCurrentDate);
                        s_insert_tbl.append(",");
                        s_insert_tbl.append("1 as ");
                        s_insert_tbl.append("P" + intCurrentDate);
                        s_insert_tbl.append(",");
                        // Conditional sum: only cost rows of exactly this day contribute, and a
                        // day without rows yields NULL.
                        s_insert_tbl.append("sum(case when C.DateId=");
                        s_insert_tbl.append(Integer.toString(intCurrentDate));
                        s_insert_tbl.append(" then C.Value end) ");
                        s_insert_tbl.append("R" + intCurrentDate);
                        s_insert_tbl.append(",");
                        sb.append("Q");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        sb.append("P");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        sb.append("R");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        // Collected alongside the columns. getReport later builds its own labels
                        // from the same dates.
                        lables.add(df3.format(startCal.getTime()));
                        keysInteger.add(intCurrentDate);
                        startCal.add(Calendar.DATE, 1);
                    }
                } else if (type == RangeType.MONTH) {
                    // Month keys are year*100 + month, such as 202403. startCal stays on day 1, so
                    // each step lands on the first of the next month.
                    while (startCal.before(endCal) || startCal.equals(endCal)) {
                        intCurrentDate = startCal.get(Calendar.YEAR) * 100
                          + (startCal.get(Calendar.MONTH) + 1);
                        s_insert_tbl.append(" 1 as ");
                        s_insert_tbl.append("Q" + intCurrentDate);
                        s_insert_tbl.append(",");
                        s_insert_tbl.append("1 as ");
                        s_insert_tbl.append("P" + intCurrentDate);
                        s_insert_tbl.append(",");
                        // Matches cost rows whose MonthId equals the current month key.
                        s_insert_tbl.append("sum(case when C.MonthId=");
                        s_insert_tbl.append(Integer.toString(intCurrentDate));
                        s_insert_tbl.append(" then C.Value end) ");
                        s_insert_tbl.append("R" + intCurrentDate);
                        s_insert_tbl.append(",");
                        sb.append("Q");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        sb.append("P");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        sb.append("R");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        lables.add(df3.format(startCal.getTime()));
                        keysInteger.add(intCurrentDate);
                        startCal.add(Calendar.MONTH, 1);
                    }
                } else if (type == RangeType.YEAR) {
                    // Both calendars sit on 1 January after the snapping above, so stepping a year
                    // at a time reaches the end year exactly.
                    while (startCal.before(endCal) || startCal.equals(endCal)) {
                        intCurrentDate = startCal.get(Calendar.YEAR);
                        s_insert_tbl.append(" 1 as ");
                        s_insert_tbl.append("Q" + intCurrentDate);
                        s_insert_tbl.append(",");
                        s_insert_tbl.append("1 as ");
                        s_insert_tbl.append("P" + intCurrentDate);
                        s_insert_tbl.append(",");
                        // Matches cost rows whose YearId equals the current year.
                        s_insert_tbl.append("sum(case when C.YearId=");
                        s_insert_tbl.append(Integer.toString(intCurrentDate));
                        s_insert_tbl.append(" then C.Value end) ");
                        s_insert_tbl.append("R" + intCurrentDate);
                        s_insert_tbl.append(",");
                        sb.append("Q");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        sb.append("P");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        sb.append("R");
                        sb.append(Integer.toString(intCurrentDate));
                        sb.append(",");
                        lables.add(df3.format(startCal.getTime()));
                        keysInteger.add(intCurrentDate);
                        startCal.add(Calendar.YEAR, 1);
                    }
                }
                // Removes the comma after the last column name before closing the list.
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                // Same trim for the select list, so the FROM clause follows the last aggregate
                // directly.
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Rows join cost_detail to temp on CostTypeId and group per cost type, so each
                // temp row becomes one report row.
                s_insert_tbl.append(" from cost_detail C,temp Where C.Status=" + RecordStatus.ACTIVE + " AND C.CostTypeId=Temp.Id ");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                // Created only now because its columns depend on the range. The insert that
                // follows uses the same column order.
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                // Must run after temp is filled and before temp_generatedReport is built, since
                // that join reads temp_grandTotal. Any range type other than DAY or MONTH is
                // passed on as YEAR.
                if (type == RangeType.DAY) {
                    calculateGrandTotal(fromDate, toDate, PivotDimension.COST, PivotPeriod.DAY, filterSql);
                } else if (type == RangeType.MONTH) {
                    calculateGrandTotal(fromDate, toDate, PivotDimension.COST, PivotPeriod.MONTH, filterSql);
                } else {
                    calculateGrandTotal(fromDate, toDate, PivotDimension.COST, PivotPeriod.YEAR, filterSql);
                }
                database.execSQL("drop table if exists temp_generatedReport");
                // Removes the closing parenthesis so the three total columns can join the same
                // list, ending as "...,R202404,TotalQ,AvgP,TotalR)".
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport"
                  + sb.toString();
                database.execSQL(sql);
                // Inner join on Id, so only rows that also have a grand total row reach the final
                // table. AvgP is a placeholder because getReport works out prices itself.
                database
                  .execSQL("insert into temp_generatedReport select temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR from temp_report,temp_grandTotal where temp_report.Id=temp_grandTotal.Id");
                // Passes the snapped dates, so getReport's label count matches the number of
                // period triples.
                if (type == RangeType.DAY) {
                    return getReport(PivotDimension.COST, fromDate, toDate, filterObjects, RangeType.DAY, countLimit);
                } else if (type == RangeType.MONTH) {
                    return getReport(PivotDimension.COST, fromDate, toDate, filterObjects, RangeType.MONTH, countLimit);
                } else {
                    return getReport(PivotDimension.COST, fromDate, toDate, filterObjects, RangeType.YEAR, countLimit);
                }

            }
        } catch (Exception e) {
            // Any SQL or calendar error is logged and reported as null.
            AppLog.error(e);
            return null;
        } finally {
            // The null checks cover failures that happen before the connection was opened.
            if (database != null) {
                database.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        // Reached only if the count query returns no row.
        return null;
    }

    /**
     * Customer pivot by day. Each customer with order lines in the range becomes one row, each
     * calendar day one quantity, average price and revenue triple, and the row ends with that
     * customer's totals.
     */
    @Override
    public PivotTable generatePivotTableForCustomerByDay(int fromDate,
                                                         int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        // Computed outside the try, so an exception here reaches the caller instead of being
        // logged.
        String filterSql = generateFilterConditions(filterObjects);
        try {
            // Stored in the fields for calculateGrandTotal. getReport later swaps them briefly and
            // restores them.
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            // Clears the previous report's row list before this one is built.
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Lists each customer once, with CustId as both Id and Serial. The same filterSql also
            // restricts the pivot and the totals, so all three steps see the same order lines.
            sql =
              "insert into temp "
                + "select distinct cust.CustId as Id,cust.CustId as Serial,cust.Name "
                + " from PO, POItem, Cust "
                + " where PO.PoId=PoItem.PoId and po.CustId=cust.CustId "
                + "and Po.DateTimeId >=" + fromDate
                + " and Po.DateTimeId <=" + toDate + filterSql;
            database.execSQL(sql);
            // count(*) always yields one row, so an empty customer list still goes on to build
            // empty tables, and getReport then returns null.
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                // PO.DateTimeId is compared with keys built as yyyymmdd below, the same form as
                // fromDate.
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                // Dropped because its columns follow the requested day range.
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3;
                df3 = new SimpleDateFormat("dd-MMM-yyyy");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // One triple per day from fromDate through toDate, both included.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR) * 10000
                      + ((startCal.get(Calendar.MONTH) + 1) * 100)
                      + startCal.get(Calendar.DAY_OF_MONTH);
                    // Quantity sum restricted to lines of this day. Lines on other days give NULL
                    // and are skipped by sum.
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    // P is the plain average of SalePrice over the day's lines, not weighted by
                    // quantity. getReport displays revenue / quantity instead.
                    s_insert_tbl.append("avg(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    // Revenue per line is Quantity * SalePrice, summed over the day.
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.DATE, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Customers join through PO.CustId. Grouping by the temp columns gives one row per
                // temp entry.
                s_insert_tbl.append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.CustId=Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                // Column list and select list were built in the same order, which the positional
                // INSERT relies on.
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.CUSTOMER;
                // Gets the unchanged day bounds, which calculateGrandTotal compares with
                // DateTimeId directly.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.DAY, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                // Swaps the closing parenthesis for the three total columns.
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                // temp_report.* comes first, so the final layout is the report's columns followed
                // by TotalQ, AvgP, TotalR. getReport and generateTotalGroupByRangeType step
                // through this layout in threes.
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                // getReport uses its own connection and then restores database and dbHelper, so
                // the finally below closes this call's connection.
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.DAY, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Customer pivot by month. Rows, per-month triples and totals are all bounded on PO.MonthId.
     */
    @Override
    public PivotTable generatePivotTableForCustomerByMonth(
      int fromDate,
      int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of their month, so the month loop below and getReport
        // include the end month whatever the end day was.
        fromDate = fromDate - fromDate % 100 + 1;
        toDate = toDate - toDate % 100 + 1;
        // Month keys for the row query: the snapped date without its day digits, so 20240301 / 100
        // = 202403.
        int fromMonth = fromDate / 100;
        int toMonth = toDate / 100;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Distinct customers with order lines in the month range and passing the filters.
            sql =
              "insert into temp "
                + "select distinct cust.CustId as Id,cust.CustId as Serial,cust.Name "
                + " from PO, POItem, Cust "
                + " where PO.PoId=PoItem.PoId and po.CustId=cust.CustId "
                + "and Po.MonthId >=" + fromMonth
                + " and Po.MonthId <=" + toMonth + filterSql;
            database.execSQL(sql);
            // As in the other pivots, count(*) returns a row even for an empty list.
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                // After snapping both calendars sit on day 1, so month stepping reaches endCal
                // exactly.
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3;
                df3 = new SimpleDateFormat("MMM-yyyy");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR) * 100
                      + (startCal.get(Calendar.MONTH) + 1);
                    // Each month contributes three aggregates restricted to its MonthId.
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    // Unweighted average of the month's sale prices. getReport ignores it and
                    // shows revenue / quantity.
                    s_insert_tbl.append("avg(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");

                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.MONTH, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Same customer join as the day version. Only the period keys in the select list
                // differ.
                s_insert_tbl.append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.CustId=Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.CUSTOMER;
                // Gets the snapped dates and divides them by 100 itself to obtain the MonthId
                // bounds.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.MONTH, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                // MONTH makes getReport label columns as MMM-yyyy, one per month between the
                // snapped dates.
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.MONTH, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Customer pivot by year, with rows bounded on PO.YearId and one triple per year.
     */
    @Override
    public PivotTable generatePivotTableForCustomerByYear(int fromDate,
                                                          int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of January, so the year loop below and getReport include
        // the end year whatever its month and day were.
        fromDate = fromDate / 10000 * 10000 + 101;
        toDate = toDate / 10000 * 10000 + 101;
        // Year keys: the snapped date divided by 10000, so 20240101 gives 2024.
        int fromYear = fromDate / 10000;
        int toYear = toDate / 10000;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Order by only sets the order in which customers are inserted into temp.
            sql =
              "insert into temp "
                + "select distinct cust.CustId as Id,cust.CustId as Serial,cust.Name "
                + " from PO, POItem, Cust "
                + " where PO.PoId=PoItem.PoId and po.CustId=cust.CustId "
                + "and Po.YearId >=" + fromYear
                + " and Po.YearId <=" + toYear + filterSql + " Order by cust.CustId ASC";
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // Both calendars sit on 1 January, so every year from start to end is visited, end
                // year included.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR);
                    // Each year contributes aggregates restricted to its YearId.
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    // Labels collected here are plain years. getReport formats its own with yyyy.
                    lables.add(Integer.toString(intCurrentDate));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.YEAR, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Same join as the other customer pivots. Only the per-year aggregates differ.
                s_insert_tbl.append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.CustId=Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.CUSTOMER;
                // Gets the snapped dates and divides them by 10000 to match PO.YearId.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.YEAR, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                // YEAR makes getReport step a year at a time between the two 1 January dates.
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.YEAR, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Debt report: one row per customer with Status '1', excluding CustId 0. That customer's Debt
     * is the revenue, and the summary row holds the summed debt. fromDate and toDate do not enter
     * any query here.
     */
    @Override
    public PivotTable generatePivotTableForDebtOfCustomer(int fromDate,
                                                          int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        // Declared outside the try so the finally can close it on every path.
        Cursor rs = null;
        try {
            // Only customer filters (type c) affect this report. Other filter kinds do not change
            // the result.
            StringBuffer filterSql = new StringBuffer(" And C.CustId in(");
            boolean isFilterCust = false;
            if (filterObjects != null) {
                for (FilterObject filterObject : filterObjects) {
                    if (filterObject.Type.equalsIgnoreCase("c")) {
                        filterSql.append(filterObject.Id);
                        filterSql.append(",");
                        // Records that at least one customer id was written, which decides below
                        // whether filterSql is used.
                        isFilterCust = true;
                    }
                }
                // Trims the last character and closes the list. filterSql is only executed when
                // isFilterCust is true, so it always has ids in that case.
                filterSql.deleteCharAt(filterSql.length() - 1);
                filterSql.append(")");
            }
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            // Builds temp_generatedReport directly, so loadMoreData can page this report like the
            // pivots.
            database.execSQL("drop table if exists temp_generatedReport");
            database
              .execSQL("CREATE TABLE temp_generatedReport(Id,Serial,Name,T0, T1,Debt,TotalQ,AvgP,TotalR)");
            // The filtered form also needs a matching row in v_customer_latest_debt. The
            // unfiltered form reads Cust alone.
            if (isFilterCust) {
                database
                  .execSQL("insert into temp_generatedReport select C.CustId as Id, C.CustId as Serial, C.Name, 1 as T0, 1 as T1, C.Debt, 1 as TotalQ, 1 as AvgP, C.Debt as TotalR  from cust C, v_customer_latest_debt  V where C.CustId = V.CustId and C.Status='1' and C.CustID<>0"
                    + filterSql.toString());
            } else {
                database
                  .execSQL("insert into temp_generatedReport select CustId as Id, CustId as Serial, Name,1 as T0,1 as T1, Debt,1 as TotalQ,1 as AvgP, Debt as TotalR  from Cust where Status='1' and CustID<>0");
            }
            // First page only: SQLite's "limit 0,n" skips no rows and returns at most n.
            rs =
              database.rawQuery("select * from temp_generatedreport limit 0,"
                + countLimit, null);
            if (rs.moveToFirst()) {
                String row[] = new String[6];
                int col_rs = rs.getColumnCount();
                int total = rs.getCount();
                // At least one triple must follow Id, Serial and Name for a table to be built.
                if (total > 0 && col_rs > 3) {
                    String result[][] = new String[total][col_rs];
                    String cols[] = rs.getColumnNames();
                    int index = 0;
                    while (!rs.isAfterLast()) {
                        result[index][0] = rs.getString(0);
                        result[index][1] = rs.getString(1);
                        result[index][2] = rs.getString(2);
                        Double quantity;
                        Double price;
                        Double revenue;
                        // Steps through both triples. Quantity 1 and revenue 150 give a price of
                        // 150 / 1 = 150.
                        for (int i = 3; i < col_rs; i += 3) {
                            quantity = rs.getDouble(i);
                            price = rs.getDouble(i + 1);
                            revenue = rs.getDouble(i + 2);
                            // A zero quantity shows "0" in all three cells rather than dividing.
                            if (quantity == 0) {
                                result[index][i] = "0";
                                result[index][i + 1] = "0";
                                result[index][i + 2] = "0";
                            } else {
                                result[index][i] = NumberFormatUtils.formatNumberOrZero(quantity);
                                result[index][i + 1] = NumberFormatUtils.formatNumber(revenue / quantity);
                                result[index][i + 2] = NumberFormatUtils.formatNumberOrZero(revenue);
                            }
                        }
                        index++;
                        rs.moveToNext();
                    }
                    ArrayList<String> cols_period = new ArrayList<String>();
                    // A single empty period label, as the debt table has no period columns.
                    cols_period.add("");
                    PivotTable report = new PivotTable(cols, result, null, cols_period);
                    // This summary is replaced a few lines below by the six-entry debt row.
                    report.summaryValues = generateTotalGroupByRangeType(cols);
                    // Sums Debt over the whole table, not only the countLimit rows shown.
                    Cursor c =
                      database.rawQuery("select sum(Debt) from temp_generatedreport", null);
                    if (c.moveToFirst()) {
                        Double debt = c.getDouble(0);
                        // getDouble returns a primitive, so after boxing debt is never null here.
                        // A missing sum is only defaulted on this path.
                        if (debt == null) {
                            debt = 0d;
                        }
                        // The row mirrors the two triples: the debt total sits in revenue slots 2
                        // and 5, and the other cells are blank.
                        row[0] = "";
                        row[1] = "";
                        row[2] = NumberFormatUtils.formatNumberOrZero(debt);
                        row[3] = "";
                        row[4] = "";
                        row[5] = row[2];
                    }
                    c.close();
                    // If the sum query has no row, row stays an array of six nulls.
                    report.summaryValues = row;
                    return report;
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (database != null) {
                database.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return null;
    }

    /**
     * Product pivot by day. Rows are products with Prod.SerialNum as Serial, and each day adds a
     * triple built from that product's order lines.
     */
    @Override
    public PivotTable generatePivotTableForProductByDay(int fromDate,
                                                        int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        // Built before the try, so errors in the filter list reach the caller directly.
        String filterSql = generateFilterConditions(filterObjects);
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Matches products through POItem.ProdId, so a product appears once however many lines
            // it has.
            sql =
              "insert into \"temp\" "
                + "select distinct Prod.ProdId,Prod.SerialNum,Prod.Name "
                + " from PO, POItem, Prod "
                + " where PO.PoId=PoItem.PoId and POItem.ProdId=Prod.ProdId "
                + "and Po.DateTimeId >=" + fromDate
                + " and Po.DateTimeId <=" + toDate + filterSql + " Order by Prod.ProdId ASC";
            database.execSQL(sql);
            // One row always comes back from count(*), so this branch is entered even when no
            // product matched.
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                // Day bounds are used as given. Day ranges are not snapped, unlike months and
                // years.
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3;
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                df3 = new SimpleDateFormat("dd-MMM-yyyy");
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR) * 10000
                      + ((startCal.get(Calendar.MONTH) + 1) * 100)
                      + startCal.get(Calendar.DAY_OF_MONTH);
                    // Units of this product sold on the current day.
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    // Unweighted average SalePrice for the day. The displayed price is recomputed
                    // from revenue and quantity.
                    s_insert_tbl.append("avg(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.DATE, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Joining on POItem.ProdId keeps only lines of that product, so Q sums its units
                // and R its line revenue.
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and POItem.ProdId=temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.PRODUCT;
                // Day bounds match PO.DateTimeId directly in the product branch of
                // calculateGrandTotal.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.DAY, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                // Inner join with temp_grandTotal on product Id completes each row with its
                // totals.
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.DAY, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Product pivot by month, bounded on PO.MonthId with one triple per month.
     */
    @Override
    public PivotTable generatePivotTableForProductByMonth(int fromDate,
                                                          int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps to the first of the month, so 20240317 becomes 20240301 and the month loop visits
        // the end month.
        fromDate = fromDate - fromDate % 100 + 1;
        toDate = toDate - toDate % 100 + 1;
        // MonthId bounds for the row query, such as 202403.
        int fromMonth = fromDate / 100;
        int toMonth = toDate / 100;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Distinct products with lines in the month range, ordered by ProdId on insert.
            sql =
              "insert into temp "
                + "select distinct Prod.ProdId,Prod.SerialNum,Prod.Name "
                + " from PO, POItem, Prod "
                + " where PO.PoId=PoItem.PoId and POItem.ProdId=Prod.ProdId "
                + "and Po.MonthId >=" + fromMonth
                + " and Po.MonthId <=" + toMonth + filterSql + " Order by Prod.ProdId ASC";
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                SimpleDateFormat df3;
                df3 = new SimpleDateFormat("MMM-yyyy");
                ArrayList<String> lables = new ArrayList<String>();
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // startCal and endCal both fall on day 1, so stepping by months reaches the end
                // month exactly.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate =
                      startCal.get(Calendar.YEAR) * 100
                        + (startCal.get(Calendar.MONTH) + 1);
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    // The alias here is a quoted key instead of an R name. INSERT ... SELECT fills
                    // temp_report by position, so the value still lands in the R column named in
                    // sb.
                    s_insert_tbl.append("'" + intCurrentDate + "',");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.MONTH, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Per-product join on POItem.ProdId, as in the day version.
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and POItem.ProdId=temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.PRODUCT;
                // Gets the snapped dates and derives the MonthId bounds inside
                // calculateGrandTotal.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.MONTH, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                // getReport labels the months from the same snapped dates.
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.MONTH, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Product pivot by year, bounded on PO.YearId with one triple per year.
     */
    @Override
    public PivotTable generatePivotTableForProductByYear(int fromDate,
                                                         int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of January, so the year loop includes the end year
        // whatever its month and day were.
        fromDate = fromDate / 10000 * 10000 + 101;
        toDate = toDate / 10000 * 10000 + 101;
        // Year keys, such as 2024, for the row query.
        int fromYear = fromDate / 10000;
        int toYear = toDate / 10000;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = "CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            sql =
              "insert into temp "
                + "select distinct Prod.ProdId,Prod.SerialNum,Prod.Name "
                + " from PO, POItem, Prod "
                + " where PO.PoId=PoItem.PoId and POItem.ProdId=Prod.ProdId "
                + "and Po.YearId >=" + fromYear
                + " and Po.YearId <=" + toYear + filterSql + " Order by Prod.ProdId ASC";
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl.append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // Both calendars sit on 1 January, so yearly steps end exactly on the end year.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR);
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    // Quoted alias again. The positional INSERT still places this sum in the R
                    // column.
                    s_insert_tbl.append("'" + intCurrentDate + "',");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    // Plain year labels. getReport rebuilds its labels with the yyyy pattern.
                    lables.add(Integer.toString(intCurrentDate));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.YEAR, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and POItem.ProdId=temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.PRODUCT;
                // The YearId bounds come from dividing the snapped dates by 10000.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.YEAR, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.YEAR, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Region pivot by day. Rows are regions taken from the order row, with one triple per day.
     */
    @Override
    public PivotTable generatePivotTableForRegionByDay(int fromDate,
                                                       int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Region comes from the order row, so all lines of an order count toward the same
            // region.
            sql =
              "insert into temp "
                + "select distinct Region.RegionId as Id,Region.RegionId as Serial,Region.Name "
                + " from PO, POItem, Region "
                + " where PO.PoId=PoItem.PoId and po.RegionId=Region.RegionId "
                + "and Po.DateTimeId >=" + fromDate
                + " and Po.DateTimeId <=" + toDate + filterSql + " Order by Region.RegionId ASC";
            database.execSQL(sql);
            // An empty region list still passes this check, since count(*) always returns a row.
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl
                  .append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3 = new SimpleDateFormat("dd-MMM-yyyy");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR) * 10000
                      + ((startCal.get(Calendar.MONTH) + 1) * 100)
                      + startCal.get(Calendar.DAY_OF_MONTH);
                    // Quantity sum restricted to orders of this day in the row's region.
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.DATE, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Orders join temp on PO.RegionId. Grouping gives one row per region.
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.RegionId=Temp.Id");
                s_insert_tbl.append(filterSql);
                // filterSql always ends in a space, so the group by clause needs no leading space
                // of its own.
                s_insert_tbl.append("group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.REGION;
                // Region totals use the same unchanged day bounds.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.DAY, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.DAY, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Region pivot by month, bounded on PO.MonthId.
     */
    @Override
    public PivotTable generatePivotTableForRegionByMonth(int fromDate,
                                                         int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of their month, so the end month is always included.
        fromDate = fromDate - fromDate % 100 + 1;
        toDate = toDate - toDate % 100 + 1;
        // MonthId bounds derived from the snapped dates.
        int fromMonth = fromDate / 100;
        int toMonth = toDate / 100;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            sql =
              "insert into temp "
                + "select distinct Region.RegionId as Id,Region.RegionId as Serial,Region.Name "
                + " from PO, POItem, Region "
                + " where PO.PoId=PoItem.PoId and po.RegionId=Region.RegionId "
                + "and Po.MonthId >=" + fromMonth
                + " and Po.MonthId <=" + toMonth + filterSql + " Order by Region.RegionId ASC";
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl
                  .append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3;
                df3 = new SimpleDateFormat("MMM-yyyy");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // Day-1 calendars make monthly steps land exactly on endCal.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate =
                      startCal.get(Calendar.YEAR) * 100
                        + (startCal.get(Calendar.MONTH) + 1);
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.MONTH, 1);
                }

                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Regionid differs only in letter case. SQLite treats column names
                // case-insensitively, so it is the same column as RegionId.
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.Regionid=Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.REGION;
                // Converts the snapped dates to MonthId bounds inside calculateGrandTotal.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.MONTH, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.MONTH, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Region pivot by year, bounded on PO.YearId.
     */
    @Override
    public PivotTable generatePivotTableForRegionByYear(
      int fromDate, int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of January, so the end year is always included.
        fromDate = fromDate / 10000 * 10000 + 101;
        toDate = toDate / 10000 * 10000 + 101;
        // YearId bounds taken from the snapped dates.
        int fromYear = fromDate / 10000;
        int toYear = toDate / 10000;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            sql =
              "insert into temp "
                + "select distinct Region.RegionId as Id,Region.RegionId as Serial,Region.Name "
                + " from PO, POItem, Region "
                + " where PO.PoId=PoItem.PoId and po.RegionId=Region.RegionId "
                + "and Po.YearId >=" + fromYear
                + " and Po.YearId <=" + toYear + filterSql + " Order by Region.RegionId ASC";
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl
                  .append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // Both calendars sit on 1 January, so every year from start to end is visited, end
                // year included.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR);
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(Integer.toString(intCurrentDate));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.YEAR, 1);
                }

                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.RegionId=Temp.Id");
                s_insert_tbl.append(filterSql);
                // As in the day version, filterSql's trailing space separates it from group by.
                s_insert_tbl.append("group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.REGION;
                // The totals use YearId bounds derived from the snapped dates.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.YEAR, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.YEAR, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * User pivot by day. Rows are users who created orders, named by Users.FullName, with one
     * triple per day.
     */
    @Override
    public PivotTable generatePivotTableForUserByDay(int fromDate,
                                                     int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            // Users are matched through PO.CreatedBy. No Order by is given, so insertion order is
            // left to SQLite.
            sql =
              "insert into temp "
                + "select distinct Users.UserId as Id,Users.UserId as Serial,Users.FullName "
                + " from PO, POItem, Users "
                + " where PO.PoId=PoItem.PoId and po.CreatedBy=Users.UserId "
                + "and Po.DateTimeId >=" + fromDate
                + " and Po.DateTimeId <=" + toDate + filterSql;
            database.execSQL(sql);
            // count(*) returns a row even when no user matched, so the tables are still built.
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl
                  .append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3 = new SimpleDateFormat("dd-MMM-yyyy");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR) * 10000
                      + ((startCal.get(Calendar.MONTH) + 1) * 100)
                      + startCal.get(Calendar.DAY_OF_MONTH);
                    // Units on orders this user created on the current day.
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.DateTimeId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.DATE, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Orders join temp on PO.CreatedBy, giving one row per creating user.
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.CreatedBy=Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.USER;
                // User totals use the unchanged day bounds against DateTimeId.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.DAY, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.DAY, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * User pivot by month, bounded on PO.MonthId.
     */
    @Override
    public PivotTable generatePivotTableForUserByMonth(
      int fromDate, int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of their month, so the end month is always included.
        fromDate = fromDate - fromDate % 100 + 1;
        toDate = toDate - toDate % 100 + 1;
        // MonthId bounds for selecting the users.
        int fromMonth = fromDate / 100;
        int toMonth = toDate / 100;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            sql =
              "insert into temp "
                + "select distinct Users.UserId as Id,Users.UserId as Serial,Users.FullName "
                + " from PO, POItem, Users "
                + " where PO.PoId=PoItem.PoId and po.CreatedBy=Users.UserId "
                + "and Po.MonthId >=" + fromMonth
                + " and Po.MonthId <=" + toMonth + filterSql;
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl
                  .append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                SimpleDateFormat df3;
                df3 = new SimpleDateFormat("MMM-yyyy");
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // Month keys are year*100 + month, one triple per month from the start month
                // through the end month.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR) * 100
                      + (startCal.get(Calendar.MONTH) + 1);
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.MonthId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(df3.format(startCal.getTime()));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.MONTH, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                // Joined on PO.CreatedBy. The space before "=" makes no difference to SQLite.
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.CreatedBy =Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.USER;
                // calculateGrandTotal divides the snapped dates by 100 for MonthId.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.MONTH, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql =
                  "insert into temp_generatedReport select "
                    + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                    + "from temp_report,temp_grandTotal "
                    + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.MONTH, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * User pivot by year, bounded on PO.YearId.
     */
    @Override
    public PivotTable generatePivotTableForUserByYear(int fromDate,
                                                      int toDate, ArrayList<FilterObject> filterObjects, int countLimit) {
        String filterSql = generateFilterConditions(filterObjects);
        // Snaps both dates to the first of January, so the end year is always included.
        fromDate = fromDate / 10000 * 10000 + 101;
        toDate = toDate / 10000 * 10000 + 101;
        // YearId bounds for selecting the users.
        int fromYear = fromDate / 10000;
        int toYear = toDate / 10000;
        try {
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("drop table if exists \"temp\"");
            String sql = " CREATE TABLE IF NOT EXISTS \"temp\"" + "(Id,Serial, Name)";
            database.execSQL(sql);
            sql =
              "insert into temp "
                + "select distinct Users.UserId as Id,Users.UserId as Serial,Users.FullName "
                + " from PO, POItem, Users "
                + " where PO.PoId=PoItem.PoId and po.CreatedBy=Users.UserId "
                + "and Po.YearId >=" + fromYear
                + " and Po.YearId <=" + toYear + filterSql;
            database.execSQL(sql);
            Cursor rs = database.rawQuery("Select count(*) from \"temp\"", null);
            if (rs.moveToFirst()) {
                rs.getInt(0);
                rs.close();
                Calendar startCal = Calendar.getInstance();
                startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
                  fromDate % 100);
                Calendar endCal = Calendar.getInstance();
                endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
                database.execSQL("drop table if exists temp_report");
                StringBuffer sb = new StringBuffer();
                StringBuffer s_insert_tbl = new StringBuffer();
                sb.append("(Id,Serial, Name,");
                s_insert_tbl
                  .append("insert into temp_report select temp.Id,temp.Serial,temp.Name,");
                ArrayList<String> lables = new ArrayList<String>();
                ArrayList<Integer> keysInteger = new ArrayList<Integer>();
                int intCurrentDate;
                // Both calendars sit on 1 January, so every year from start to end is visited, end
                // year included.
                while (startCal.before(endCal) || startCal.equals(endCal)) {
                    intCurrentDate = startCal.get(Calendar.YEAR);
                    // Aggregates restricted to orders in the current year.
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity end) ");
                    s_insert_tbl.append("Q" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("avg(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.SalePrice end) ");
                    s_insert_tbl.append("P" + intCurrentDate);
                    s_insert_tbl.append(",");
                    s_insert_tbl.append("sum(case when PO.YearId=");
                    s_insert_tbl.append(Integer.toString(intCurrentDate));
                    s_insert_tbl.append(" then POItem.Quantity*POItem.SalePrice end) ");
                    s_insert_tbl.append("R" + intCurrentDate);
                    s_insert_tbl.append(",");
                    sb.append("Q");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("P");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");

                    sb.append("R");
                    sb.append(Integer.toString(intCurrentDate));
                    sb.append(",");
                    lables.add(Integer.toString(intCurrentDate));
                    keysInteger.add(intCurrentDate);
                    startCal.add(Calendar.YEAR, 1);
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                s_insert_tbl.deleteCharAt(s_insert_tbl.length() - 1);
                s_insert_tbl
                  .append(" from POItem,PO,Temp Where POItem.POId=PO.POId and PO.CreatedBy=Temp.Id");
                s_insert_tbl.append(filterSql);
                s_insert_tbl.append(" group by temp.Id,temp.Serial,temp.name");
                database.execSQL("CREATE TABLE temp_report" + sb.toString());
                database.execSQL(s_insert_tbl.toString());
                PivotDimension dimension = PivotDimension.USER;
                // Year totals per user, bounded by the snapped dates divided by 10000.
                calculateGrandTotal(fromDate, toDate, dimension, PivotPeriod.YEAR, filterSql);
                database.execSQL("drop table if exists temp_generatedReport");
                sb.deleteCharAt(sb.length() - 1);
                sb.append(",TotalQ,AvgP,TotalR)");
                sql = "CREATE TABLE temp_generatedReport" + sb.toString();
                database.execSQL(sql);
                sql = "insert into temp_generatedReport select "
                  + "temp_report.*,temp_grandTotal.TotalQ,1 as AvgP,temp_grandTotal.TotalR "
                  + "from temp_report,temp_grandTotal "
                  + "where temp_report.Id=temp_grandTotal.Id";
                database.execSQL(sql);
                return getReport(dimension, fromDate, toDate, filterObjects, RangeType.YEAR, countLimit);
            }
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        } finally {
            database.close();
            dbHelper.close();
        }
        return null;
    }

    /**
     * Reads the first countLimit rows of temp_generatedReport into a PivotTable. Id, Serial and
     * Name are kept as text, each triple becomes formatted quantity, revenue / quantity and
     * revenue, and the table gets one label per period plus the summary row. The dates must be the
     * ones the table was built with, so the labels match the period triples. Returns null when the
     * table is empty, has no triple, or an error occurs.
     */
    public PivotTable getReport(
      PivotDimension dimension,
      int fromDate,
      int toDate,
      ArrayList<FilterObject> filterObjects,
      RangeType rangeType,
      int countLimit) {
        // Labels are rebuilt from the dates by stepping one day, month or year. For months and
        // years both dates already sit on the first day of their period.
        Calendar startCal = Calendar.getInstance();
        startCal.set(fromDate / 10000, (((fromDate / 100) % 100)) - 1,
          fromDate % 100);
        Calendar endCal = Calendar.getInstance();
        endCal.set(toDate / 10000, (((toDate / 100) % 100)) - 1, toDate % 100);
        ArrayList<String> lables = new ArrayList<String>();
        SimpleDateFormat df3;
        // Any range type other than DAY or MONTH is treated as YEAR.
        if (rangeType == RangeType.DAY) {
            df3 = new SimpleDateFormat("dd-MMM-yyyy");
        } else if (rangeType == RangeType.MONTH) {
            df3 = new SimpleDateFormat("MMM-yyyy");
        } else {
            df3 = new SimpleDateFormat("yyyy");
        }
        while (startCal.before(endCal) || startCal.equals(endCal)) {
            if (rangeType == RangeType.DAY) {
                lables.add(df3.format(startCal.getTime()));
                startCal.add(Calendar.DATE, 1);
            } else if (rangeType == RangeType.MONTH) {
                lables.add(df3.format(startCal.getTime()));
                startCal.add(Calendar.MONTH, 1);
            } else {
                lables.add(df3.format(startCal.getTime()));
                startCal.add(Calendar.YEAR, 1);
            }
        }
        // Keeps the caller's connection so it can be put back in finally. The caller then closes
        // that one itself.
        DatabaseHelper callerHelper = dbHelper;
        SQLiteDatabase callerDatabase = database;
        Cursor rs = null;
        try {
            // Reads through a fresh DatabaseHelper. temp_generatedReport was made with plain
            // CREATE TABLE, so it is not limited to the connection that built it.
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            // Table names are case-insensitive in SQLite, so temp_generatedreport is the table
            // created as temp_generatedReport.
            rs =
              database.rawQuery("select * from temp_generatedreport limit 0,"
                + countLimit, null);
            if (rs.moveToFirst()) {
                int col_rs = rs.getColumnCount();
                int total = rs.getCount();
                // At least one triple must follow the three fixed columns.
                if (total > 0 && col_rs > 3) {
                    String result[][] = new String[total][col_rs];
                    String cols[] = rs.getColumnNames();
                    int index = 0;
                    while (!rs.isAfterLast()) {
                        result[index][0] = rs.getString(0);
                        result[index][1] = rs.getString(1);
                        result[index][2] = rs.getString(2);
                        Double quantity;
                        Double price;
                        Double revenue;
                        // Stored price columns are ignored and price is recomputed as revenue /
                        // quantity, so 4 units with 10.0 revenue show 2.5. A zero quantity gives
                        // "0" in all three cells instead of a division by zero.
                        for (int i = 3; i < col_rs; i += 3) {
                            quantity = rs.getDouble(i);
                            price = rs.getDouble(i + 1);
                            revenue = rs.getDouble(i + 2);
                            if (quantity != null && quantity != 0) {
                                result[index][i] = NumberFormatUtils.formatNumberOrZero(quantity);
                                result[index][i + 1] = NumberFormatUtils.formatNumber(revenue / quantity);
                                result[index][i + 2] = NumberFormatUtils.formatNumberOrZero(revenue);
                            } else {
                                result[index][i] = "0";
                                result[index][i + 1] = "0";
                                result[index][i + 2] = "0";
                            }
                        }
                        index++;
                        rs.moveToNext();
                    }
                    // Column names come straight from the cursor, so headers include the period
                    // keys such as Q202403 and the three total columns.
                    PivotTable report = new PivotTable(cols, result, null, lables);
                    // The summary covers every row of the table, not only the rows read here.
                    String[] total_grand = generateTotalGroupByRangeType(cols);
                    report.summaryValues = total_grand;
                    return report;
                }
            }
        } catch (Exception e) {
            // Errors are returned as null here without a log entry.
            return null;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (database != null) {
                database.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
            // Restores the caller's pair, so the caller's finally closes its own connection and
            // not this one.
            dbHelper = callerHelper;
            database = callerDatabase;
        }
        return null;
    }

    /**
     * Returns the next page of whichever report was last written to temp_generatedReport, in the
     * same cell format as getReport, without labels or summary. startPage counts from zero:
     * maxRecord 50 and startPage 2 skip 100 rows and return rows 101 to 150.
     */
    @Override
    public String[][] loadMoreData(int maxRecord, int startPage) {
        Cursor rs = null;
        try {
            // Replaces the shared fields with its own connection and closes it in finally without
            // restoring earlier values. A call during a report build on the same instance would
            // therefore swap the fields under that build.
            dbHelper = new DatabaseHelper(_context);
            database = dbHelper.getWritableDatabase();
            rs =
              database.rawQuery("select * from temp_generatedreport limit "
                + (maxRecord * startPage) + "," + maxRecord, null);
            // An offset past the last row leaves no first row, and the method returns null.
            if (rs.moveToFirst()) {
                int col_rs = rs.getColumnCount();
                int total = rs.getCount();
                if (total > 0 && col_rs > 3) {
                    String result[][] = new String[total][col_rs];
                    // Column names are read but not returned. Callers already have them from
                    // getReport's PivotTable.
                    rs.getColumnNames();
                    int index = 0;
                    while (!rs.isAfterLast()) {
                        result[index][0] = rs.getString(0);
                        result[index][1] = rs.getString(1);
                        result[index][2] = rs.getString(2);
                        Double quantity;
                        Double price;
                        Double revenue;
                        for (int i = 3; i < col_rs; i += 3) {
                            quantity = rs.getDouble(i);
                            price = rs.getDouble(i + 1);
                            revenue = rs.getDouble(i + 2);
                            // Same rule as getReport: a zero quantity yields "0" cells, otherwise
                            // price is revenue / quantity.
                            if (quantity != null && quantity != 0) {
                                result[index][i] = NumberFormatUtils.formatNumberOrZero(quantity);
                                result[index][i + 1] = NumberFormatUtils.formatNumber(revenue / quantity);
                                result[index][i + 2] = NumberFormatUtils.formatNumberOrZero(revenue);
                            } else {
                                result[index][i] = "0";
                                result[index][i + 1] = "0";
                                result[index][i + 2] = "0";
                            }
                        }
                        index++;
                        rs.moveToNext();
                    }
                    // Rows follow the table's stored order, continuing where the previous page
                    // ended.
                    return result;
                }
            }
        } catch (Exception e) {
            // Errors are returned as null without logging, like getReport.
            return null;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (database != null) {
                database.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return null;
    }
}
