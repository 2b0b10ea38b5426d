/*
 * Builds a sales report for a date range by running one raw SQLite query that sums sold quantities
 * per product from poitem and joins them to prod. The query string goes to excute, which turns
 * each result row into a ViewReportSoldProductObject and returns the list.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.ViewReportSoldProductObject;

import java.util.ArrayList;

import app.db.DatabaseHelper;

public class ViewReportSoldProductDAO {

    private Context mContext;

    public ViewReportSoldProductDAO(Context context) {
        mContext = context;
    }

    /**
     * Opens a new DatabaseHelper on every call and reads the six result columns by position, so
     * the SELECT column order must stay ProdId, name, code, stock, ordered, sold. A query with no
     * rows gives an empty list.
     */
    private ArrayList<ViewReportSoldProductObject> excute(String sql) {
        DatabaseHelper mSqlLiteConnection = new DatabaseHelper(mContext);
        SQLiteDatabase db = mSqlLiteConnection.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        ArrayList<ViewReportSoldProductObject> viewReportInPeriod = new ArrayList<>();
        try {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    // The column index restarts at 0 for each row and advances once per getter, in
                    // step with the SELECT list.
                    int x = 0;
                    ViewReportSoldProductObject viewReportSoldProductObject = new ViewReportSoldProductObject();
                    viewReportSoldProductObject.prodId = c.getLong(x++);
                    viewReportSoldProductObject.productName = c.getString(x++);
                    viewReportSoldProductObject.code = c.getString(x++);
                    viewReportSoldProductObject.inStock = c.getDouble(x++);
                    viewReportSoldProductObject.backlog = c.getDouble(x++);
                    viewReportSoldProductObject.soldAmount = c.getDouble(x++);
                    viewReportInPeriod.add(viewReportSoldProductObject);
                    c.moveToNext();
                }
            }
        } finally {
            // The cursor, the database and the helper are closed in the finally block, so they are
            // released even when reading a row throws.
            c.close();
            db.close();
            mSqlLiteConnection.close();
        }
        return viewReportInPeriod;
    }

    /**
     * @param earlierDate
     *            : ngay bat dau cua ky bao cao
     * @param oldestDate
     *            : ngay cuoi cua ky bao cao
     * @return danh sach cac san pham ban trong ky
     */
    public ArrayList<ViewReportSoldProductObject> getReportSoldProductInPeriod(long earlierDate, long oldestDate) {
        // The inner query sums poitem.Quantity per ProdId where createdDate lies inside the range,
        // with both ends included. The join keeps only products that sold in the range. For
        // example, two rows for one product with quantities 2 and 3 give soldOut 5.
        String sql = "select S.ProdId, Name, serialNum, Quantity, Ordered, soldOut from prod, " + "(select ProdId, sum(Quantity) as soldOut from poitem where createdDate>=%d and createdDate<=%d group by ProdId) S "
                + " where prod.ProdId=S.ProdId";
        sql = String.format(sql, earlierDate, oldestDate);
        return excute(sql);
    }
}
