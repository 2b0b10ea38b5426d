package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.util.ArrayList;
import java.util.Collections;

import app.license.RecordStatus;
import app.util3.AppLog;

/**
 * Products live in table "prod" keyed by ProdId. Holds the lookups the product repository reads
 * locally; stock and price changes go through its web service.
 */
public class ProductDAO extends AbstractTextAndIdClass<ProductObject> {

    private static final String ACTIVE = String.valueOf(RecordStatus.ACTIVE);

    public ProductDAO(Context context) {
        super(context, "prod", "ProdId");
    }

    /**
     * A DAO over the application's context.
     */
    public static ProductDAO buildInstance() {
        return new ProductDAO(MyApp.getContext());
    }

    @Override
    public ProductObject createObject() {
        return new ProductObject();
    }

    /**
     * Runs a query over prod and maps every row.
     */
    private ArrayList<ProductObject> query(String sql, String... args) throws IllegalAccessException {
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, args);
            return cursorToArrayObjects(cursor, null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDBConnection();
        }
    }

    /**
     * Active products with exactly this barcode. Errors are logged and give an empty list.
     */
    public ArrayList<ProductObject> BarCodeExisting(String barCode) {
        try {
            return query("SELECT * FROM prod WHERE Status = ? AND BarCode = ?", ACTIVE, barCode);
        } catch (Exception e) {
            AppLog.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * Every product of the catalog, whatever its status.
     */
    public ArrayList<ProductObject> getAllByCatalog(long catalogId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, "CatId = ?", new String[]{String.valueOf(catalogId)}, null, null, null, null);
    }

    /**
     * Active products whose code (SerialNum) starts with the given text, at most limit of them.
     */
    public ArrayList<ProductObject> getByCode(String code, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, "Status = ? AND SerialNum LIKE ?", new String[]{ACTIVE, code + "%"}, null, null, null, String.valueOf(limit));
    }

    /**
     * Active products whose name contains the given text, at most limit of them.
     */
    public ArrayList<ProductObject> getByName(String prodName, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null, "Status = ? AND Name LIKE ?", new String[]{ACTIVE, "%" + prodName + "%"}, null, null, null, String.valueOf(limit));
    }

    /**
     * Active starred products, at most limit of them. Errors give an empty list.
     */
    public ArrayList<ProductObject> getFavoriteProduct(int limit) {
        try {
            return query("SELECT * FROM prod WHERE Status = ? AND IsStar = 1 LIMIT ?", ACTIVE, String.valueOf(limit));
        } catch (Exception e) {
            AppLog.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * Active products whose stock is at or below the given quantity. Errors give an empty list.
     */
    public ArrayList<ProductObject> getOutOfStockProduct(double limit) {
        try {
            return query("SELECT * FROM prod WHERE Status = ? AND Quantity <= ?", ACTIVE, String.valueOf(limit));
        } catch (Exception e) {
            AppLog.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * Active products on active requisitions, the most recently requested first: those ordered from
     * the draft's vendor, or from any vendor when vendorId is not above 0 (a draft with no vendor).
     */
    public ArrayList<ProductObject> getRecentProductOrderedToVendor(long welsaTraId, long vendorId) throws IllegalAccessException {
        return query("SELECT P.* FROM prod P, (SELECT I.ProdId, max(I.createdDate) AS LastOrdered FROM req_item I, req R"
                        + " WHERE R.Id = I.ReqId AND (R.VendorId = ? OR CAST(? AS INTEGER) <= 0) AND R.Status = ? AND I.Status = ? GROUP BY I.ProdId) L"
                        + " WHERE P.ProdId = L.ProdId AND P.Status = ? ORDER BY L.LastOrdered DESC",
                String.valueOf(vendorId), String.valueOf(vendorId), ACTIVE, ACTIVE, ACTIVE);
    }

    public ArrayList<ProductObject> getRecentProductOrderedToVendor(long welsaTraId) throws IllegalAccessException {
        return getRecentProductOrderedToVendor(welsaTraId, 0);
    }

    /**
     * Every active product of the store, by name, for the requisition suggestions to weigh.
     */
    public ArrayList<ProductObject> getSuggestProductsInStoreToCreateReq() throws IllegalAccessException {
        return query("SELECT * FROM prod WHERE Status = ? ORDER BY Name", ACTIVE);
    }

    /**
     * The products with these ids, each with its stock on hand (Quantity) and on order (Ordered).
     */
    public ArrayList<ProductObject> getTotalProductBackLogByIds(Long[] prodIds) throws IllegalAccessException {
        String[] args = new String[prodIds.length];
        for (int i = 0; i < prodIds.length; i++) {
            args[i] = String.valueOf(prodIds[i]);
        }
        String marks = String.join(",", Collections.nCopies(prodIds.length, "?"));
        return query("SELECT * FROM prod WHERE ProdId IN (" + marks + ")", args);
    }
}
