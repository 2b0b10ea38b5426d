/*
 * Reads and changes products in the local SQLite store. Most lookups pass a where clause, optional
 * bound arguments, and ordering and paging text to the inherited retrieve. Catalog reassignment,
 * delivery, serial-number searches, favorites and permanent deletion run their own SQL. Name
 * searches match anywhere in the name, serial-number searches match a prefix, and barcode searches
 * match the trimmed barcode exactly. Each method that runs its own SQL opens the database into the
 * inherited database field and, on normal completion, closes both it and dbHelper, so no
 * connection stays open between calls.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.ProductUnitObject;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.dao.ProductUnitDao;

import app.util3.AppSettings;
import app.util3.AppLog;

public class ProductUnitDAO extends AbstractTextAndIdClass<ProductUnitObject> implements ProductUnitDao {
    public ProductUnitDAO(Context con) {
        // Inherited lookups and the CatId update go through v_prod_unit keyed by ProdId, while the
        // raw SQL in this class reads and writes the prod table and related tables directly.
        super(con, "v_prod_unit", "ProdId");
    }

    /**
     * Moves product prodId into catalog catalogId. It removes the product's text and lookup
     * attribute values found through Custom_Attribute, copies the catalog's Type=5 values onto the
     * product with IsProd=1, then sets CatId. The result is the row count of the final update, not
     * an id.
     */
    public int UpdateCatalog(long prodId, long catalogId) {
        database = dbHelper.getWritableDatabase();

        String sql = "Id in (select Id from Custom_Attribute where IsProd=1 and DataType='Lookup' and ElementId=" + prodId + ")";
        database.delete("attrlkvl", sql, null);
        sql = "Id in (select Id from Custom_Attribute where IsProd=1 and DataType='Text' and ElementId=" + prodId + ")";
        database.delete("attrvl", sql, null);

        // Each catalog row with Type=5 and DataType 'Text' becomes one attrvl row carrying its
        // AttrId and AttrValue, with ElementId set to prodId; the lookup copy below does the same
        // with LkId.
        sql = "insert into  attrvl(AttrId,Value,ElementId,IsProd)  select   AttrId, AttrValue, " + prodId
                + ",1 from custom_attribute where  Elementid = " + catalogId + " and Type=5 and DataType='Text'";
        database.execSQL(sql);
        sql = "insert into  attrlkvl(ElementId,LkId,IsProd) select " + prodId
                + ",LkId,1 from custom_attribute where  Elementid = " + catalogId + " and Type=5 and DataType='Lookup'";
        database.execSQL(sql);
        ContentValues val = new ContentValues();
        val.put("CatId", catalogId);
        // Because primaryColumn is ProdId, only that product's row changes, so the return is 1
        // when the product exists and 0 when it does not.
        int id = database.update(table, val, primaryColumn + "=" + prodId, null);
        database.close();
        dbHelper.close();
        return id;

    }


    /**
     * Subtracts the delivered quantity from both stock on hand and the ordered amount. An
     * SQLException is logged and then rethrown to the caller.
     */
    public void deliveried(long ProId, double quantity) {
        try {
            database = dbHelper.getWritableDatabase();
            // Works on prod rather than table and computes both columns inside the UPDATE:
            // Quantity 10 and Ordered 4 with quantity 3 become 7 and 1, and nothing stops either
            // going below zero.
            String sql = "update prod set Quantity=Quantity-" + quantity + ", Ordered=Ordered-" + quantity + " where ProdId="
                    + ProId;
            database.execSQL(sql);
        } catch (SQLException ex) {
            AppLog.verbose("minishop", ex.getMessage(), ex);
            throw ex;
        } finally {
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public ArrayList<ProductUnitObject> getAll() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return this.retrieve(null, " Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    public ArrayList<ProductUnitObject> getAllByCatalog(long catalogId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Unlike getProductByCatalog, this applies no Status filter and no paging, so inactive
        // products in the catalog are included.
        return this.retrieve(null, " CatId =" + catalogId, null, null, null, null, null);
    }

    public ArrayList<ProductUnitObject> getAllByCode(String code) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        Cursor cursor = null;
        try {
            // Queries prod directly with the literal Status=1 and binds code plus a trailing %, so
            // code matches as a prefix of SerialNum; any % or _ inside code still act as LIKE
            // wildcards. Unlike getByCode, failures here reach the caller.
            String sql = "Select P.* from prod P where P.Status=1 and P.SerialNum like ?";

            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{code + "%"});
            return cursorToArrayObjects(cursor, null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }
    }

    public ArrayList<ProductUnitObject> getAllByName(String name) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        name = "%" + name + "%";
        return this.retrieve(null, " Name like ? and Status=" + RecordStatus.ACTIVE, new String[]{name}, null, null, null, null);
    }

    public ArrayList<ProductUnitObject> getAllTextAndId() throws IllegalAccessException, InstantiationException {
        return getAllTextAndId("ProdId", "Name", " Status=" + RecordStatus.ACTIVE, null, null);
    }

    public ArrayList<ProductUnitObject> getAllTextAndId(int page, int pageSize) throws IllegalAccessException, InstantiationException {
        // page * pageSize turns a zero-based page index into a row offset: page 2 with pageSize 20
        // passes 40 and 20.
        return getAllTextAndId("ProdId", "Name", " Status=" + RecordStatus.ACTIVE, page * pageSize, pageSize);
    }

    @Override
    public ArrayList<ProductUnitObject> getAllWithLimitation(int status, int pageNum, int pageSize) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Rows with smaller IsOutOfStock come first, and newer UpdatedDate first within each;
        // pageNum is placed in the paging text without being multiplied by pageSize.
        return this.retrieve(null, "Status=" + status, null, null, null, "IsOutOfStock ASC, UpdatedDate DESC", pageNum + " , " + pageSize);
    }

    @Override
    public ProductUnitObject createObject() {
        return new ProductUnitObject();
    }

    public ArrayList<ProductUnitObject> getByName(String productName, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        productName = "%" + productName + "%";
        return this.retrieve(null, " Name like ? and Status=" + RecordStatus.ACTIVE, new String[]{productName}, null, null, null, Integer.toString(limit));
    }

    @Override
    public ArrayList<ProductUnitObject> getByName(String productName, int pageNum, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        productName = "%" + productName + "%";
        return this.retrieve(null, " Name like ? and Status=" + RecordStatus.ACTIVE, new String[]{productName}, null, null, "IsOutOfStock ASC, UpdatedDate DESC", pageNum + "," + pageSize);
    }

    // the limit argument caps the result size
    public ArrayList<ProductUnitObject> getByBarCode(String barcode, int limit) throws NoSuchFieldException, IllegalAccessException {
        barcode = barcode.trim();
        // Surrounding whitespace is trimmed and the barcode is compared with =, so only exact
        // matches return; "0," + limit starts at the first row.
        return this.retrieve(null, "Status = " + RecordStatus.ACTIVE + " And BarCode = ?", new String[]{barcode}, null, null, "IsOutOfStock ASC, UpdatedDate DESC", "0," + limit);
    }

    @Override
    public ArrayList<ProductUnitObject> getByBarCode(String barcode, int pageNum, int pageSize) throws NoSuchFieldException, IllegalAccessException {
        barcode = barcode.trim();
        return this.retrieve(null, "Status = " + RecordStatus.ACTIVE + " And BarCode = ?", new String[]{barcode}, null, null, "IsOutOfStock ASC, UpdatedDate DESC", pageNum + "," + pageSize);
    }

    public ArrayList<ProductUnitObject> getByCode(String code, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        Cursor cursor = null;
        try {
            String sql = "Select P.* from prod P where P.Status=1 and P.SerialNum like ? limit " + limit;
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{code + "%"});
            return this.cursorToArrayObjects(cursor, null);
        } catch (Exception ex) {
            AppLog.verbose("minishop", ex.getMessage(), ex);
            return new ArrayList<ProductUnitObject>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public ArrayList<ProductUnitObject> getByCode(String code, int pageNum, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        Cursor cursor = null;
        try {
            // SQLite reads LIMIT a,b as offset then count, so pageNum 10 and pageSize 20 skip 10
            // rows and return up to 20.
            String sql = "Select P.* from prod P where P.Status=1 and P.SerialNum like ? limit " + pageNum + "," + pageSize;
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{code + "%"});
            return this.cursorToArrayObjects(cursor, null);
        } catch (Exception ex) {
            AppLog.verbose("minishop", ex.getMessage(), ex);
            return new ArrayList<ProductUnitObject>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public ArrayList<ProductUnitObject> getByProdIds(ArrayList<Long> prodIds) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Every id is prefixed with a comma and the leading comma is then removed: ids 3 and 8
        // give ",3,8" and then "3,8". prodIds must be non-empty, because deleteCharAt(0) on an
        // empty buffer throws StringIndexOutOfBoundsException.
        StringBuffer sb = new StringBuffer();
        for (Long prodId : prodIds) {
            sb.append("," + prodId);
        }
        sb.deleteCharAt(0);

        return this.retrieve(null, "ProdId in (" + sb.toString() + ")", null, null, null, null, null);
    }

    @Override
    public ArrayList<ProductUnitObject> getProductByCatalog(long catalogId, int pageNum, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return this.retrieve(null, "Status = " + RecordStatus.ACTIVE + " And CatId=" + catalogId, null, null, null, "IsOutOfStock ASC, UpdatedDate DESC", pageNum + "," + pageSize);
    }

    public ArrayList<ProductUnitObject> getFavoriteProduct(int pageSize) {
        Cursor cursor = null;
        final String TAG = "minishop";
        try {
            // Only starred active products are read; pageSize is a plain row count with no offset,
            // so this returns the first rows only. Failures are logged and yield an empty list.
            String sql = "Select P.* from prod P where P.Status=1 and IsStar = 1 limit " + pageSize;
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, null);
            return this.cursorToArrayObjects(cursor, null);
        } catch (Exception ex) {
            AppLog.verbose(TAG, ex.getMessage(), ex);
            return new ArrayList<ProductUnitObject>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }

    }

    @Override
    public int permanentDelete(long prodId) {
        database = dbHelper.getWritableDatabase();

        // All six deletes share one transaction. If any of them throws, endTransaction runs
        // without setTransactionSuccessful and none of the deletes is kept.
        database.beginTransaction();
        try {

            String sql = "delete from prod_catalog where ProdId=" + prodId;
            database.execSQL(sql);

            // Prices are found through prod_serial, so this must run before the serial rows are
            // deleted; otherwise the subquery would match nothing and the prices would remain.
            sql = "delete from prod_unit_price where ProdSerialId in (select SerialId from prod_serial where ProdId=" + prodId + ")";
            database.execSQL(sql);

            sql = "delete from prod_serial where ProdId=" + prodId;
            database.execSQL(sql);

            sql = "delete from attrvl where IsProd=1 and ElementId=" + prodId;
            database.execSQL(sql);

            sql = "delete from attrlkvl where IsProd=1 and ElementId=" + prodId;
            database.execSQL(sql);

            sql = "delete from prod where ProdId=" + prodId;
            database.execSQL(sql);


            database.setTransactionSuccessful();
            // Returns 1 whenever the transaction commits, even if no prod row had that id, since
            // execSQL reports no row count.
            return 1;
        } catch (SQLException ex) {
            AppLog.error(ex);
            throw ex;
        } finally {
            database.endTransaction();
            database.close();
            dbHelper.close();
        }
    }

    @Override
    public ArrayList<ProductUnitObject> searchProductByCatalogAndBarCode(long catalogId, String barcode) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        barcode = barcode.trim();
        String where;
        // A negative catalogId drops the CatId filter and searches every catalog, while 0 and
        // above restrict the search to that one catalog.
        if (catalogId >= 0) {
            where = "Status = " + RecordStatus.ACTIVE + " And CatId=" + catalogId + " And BarCode = ?";
        } else {
            where = "Status = " + RecordStatus.ACTIVE + " And BarCode = ?";
        }
        // The row cap comes from AppSettings.defaultZoomPercent, counted from the first row.
        return this.retrieve(null, where, new String[]{barcode}, null, null, "IsOutOfStock ASC, UpdatedDate DESC", "0," + AppSettings.defaultZoomPercent);
    }

    @Override
    public ArrayList<ProductUnitObject> searchProductByCatalogAndProdName(long catalogId, String prodname, int pageNum, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        String where;
        if (catalogId >= 0) {
            where = "Status = " + RecordStatus.ACTIVE + " And CatId=" + catalogId + " And Name like ?";
        } else {
            where = "Status = " + RecordStatus.ACTIVE + " And Name like ?";
        }
        prodname = "%" + prodname + "%";
        return this.retrieve(null, where, new String[]{prodname}, null, null, "IsOutOfStock ASC, UpdatedDate DESC", pageNum + "," + pageSize);
    }

    @Override
    public ArrayList<ProductUnitObject> searchProductByCatalogAndSerialNumber(long catalogId, String serialnum, int pageNum, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        String where;
        if (catalogId >= 0) {
            where = "Status = " + RecordStatus.ACTIVE + " And CatId=" + catalogId + " And SerialNum like ?";
        } else {
            where = "Status = " + RecordStatus.ACTIVE + " And SerialNum like ?";
        }
        // Only a trailing % is added, so serialnum matches as a prefix, whereas the name search
        // above matches anywhere.
        serialnum = serialnum + "%";
        return this.retrieve(null, where, new String[]{serialnum}, null, null, "IsOutOfStock ASC, UpdatedDate DESC", pageNum + "," + pageSize);
    }

}
