/*
 * Reads and writes catalog rows (a tree linked by ParentId and LevelNumber) in the local SQLite
 * database. Most queries go through the inherited retrieve with a Status=1 filter. getAllCat,
 * hasChildren and hasProduct instead open their own database from the private DatabaseHelper and
 * close it and the helper before returning. The two-argument insert stores a catalog row and then,
 * for each supplied Attribute, an attribute definition plus either a text value row or lookup
 * choices and a lookup value row, all tied to the new catalog id.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;

import java.io.IOException;
import java.util.ArrayList;

import app.model.Attribute;

import app.dao.CatalogDao;
import app.dao.GenericDao;

import app.db.DatabaseHelper;

import app.util3.AppLog;

public class CatalogDAO extends AbstractNewDAO<CatalogObject> implements CatalogDao {

    /**
     * Reassigned by open(), getAllCat, hasChildren and hasProduct; the last three close it again
     * before returning.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public CatalogDAO(Context context) {
        super(context, "catalog", "CatId");
        dbHelper = new DatabaseHelper(context);
    }


    /**
     * Maps the cursor's current row to a CatalogObject by column name; getColumnIndex returns -1
     * for a missing column, so the query must include all six columns.
     */
    private CatalogObject cursorTocat(Cursor c) {
        CatalogObject cat = new CatalogObject();
        cat.CatId = c.getLong(c.getColumnIndex("CatId"));
        cat.Name = c.getString(c.getColumnIndex("Name"));
        cat.LevelNumber = c.getInt(c.getColumnIndex("LevelNumber"));
        cat.ParentId = c.getLong(c.getColumnIndex("ParentId"));
        cat.tstamp = c.getLong(c.getColumnIndex("TStamp"));
        cat.status = c.getInt(c.getColumnIndex("Status"));
        return cat;
    }

    @Override
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns every catalog row whatever its Status, unlike getAllCatalogs. Any exception is
     * logged and the rows read so far, possibly none, are returned.
     */
    public ArrayList<CatalogObject> getAllCat() {
        ArrayList<CatalogObject> catList = new ArrayList<CatalogObject>();
        try {
            database = dbHelper.getWritableDatabase();
            Cursor cursor = database.query("catalog", null, null,
                    null, null, null, null);
            // On an empty result isAfterLast is already true, so the loop never runs and an empty
            // list comes back.
            cursor.moveToFirst();
            CatalogObject cat;
            while (!cursor.isAfterLast()) {
                cat = cursorTocat(cursor);
                catList.add(cat);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
            database.close();
            dbHelper.close();
        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        }
        return catList;
    }

    @Override
    public ArrayList<CatalogObject> getAllCatalogs() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Active catalogs only, with no ordering or limit.
        return retrieve(null,
                "Status=1", null, null, null, null, null);
    }

    @Override
    public ArrayList<CatalogObject> getCatalogByParentId(long id)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The id is concatenated as a number, so parent 5 gives the filter ParentId=5 And
        // Status=1.
        return retrieve(null, "ParentId=" + id + " And Status=1",
                null, null, null, null, null);
    }

    @Override
    public  ArrayList<CatalogObject> getTopCatalog()
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException{
        // Top level means LevelNumber 0; CatId > 0 also leaves out any row whose id is 0 or
        // negative.
        return retrieve(null, "LevelNumber=0 and Status=1 and CatId > 0", null, null, null, null, null);
    }

    /**
     * Counts active rows whose ParentId equals parentId and returns true only when the count is
     * above zero. SQL errors are logged and rethrown, and the finally block closes cursor,
     * database and helper on every path, including the early false returns.
     */
    @Override
    public boolean hasChildren(long parentId) {
        Cursor c = null;
        try {
            database = dbHelper.getReadableDatabase();
            String sql = "select count(CatId) From catalog where ParentId=" + parentId + " and Status=1";
            c = database.rawQuery(sql, null);
            if (!c.moveToFirst()) {
                return false;
            }
            long numChild = c.getLong(0);
            if (numChild == 0) {
                return false;
            }
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        }finally {
            if (c != null) {
                c.close();
            }
            database.close();
            dbHelper.close();
        }

        return true;
    }

    /**
     * Same pattern as hasChildren against the Prod table: true only if at least one active product
     * has this CatId.
     */
    @Override
    public boolean hasProduct(long catid) {
        Cursor c = null;
        try {
            database = dbHelper.getReadableDatabase();
            String sql = "select count(ProdId) From Prod where CatId=" + catid + " and Status=1";
            c = database.rawQuery(sql, null);
            if (!c.moveToFirst()) {
                return false;
            }
            long numProduct = c.getLong(0);
            if (numProduct == 0) {
                return false;
            }
        } catch (SQLException e) {
            AppLog.error(e);
            throw e;
        }finally {
            if (c != null) {
                c.close();
            }
            database.close();
            dbHelper.close();
        }

        return true;
    }

    /**
     * Forces the catalog active, inserts it through the inherited insert, and uses the returned id
     * as ElementId for each value row. Every row is written by a separate call, so a failure
     * partway leaves the rows already inserted. A null listLable stores just the catalog.
     */
    @Override
    public long insert(CatalogObject catalog, ArrayList<Attribute> listLable) throws IllegalArgumentException, IllegalAccessException, IOException {
        catalog.status = 1;
        long id = insert(catalog);
        if (listLable != null) {
            GenericDao<AttributeObject> attributeDAO = new AttributeDAO(_context);
            for (Attribute x : listLable) {
                AttributeObject attr = new AttributeObject();
                GenericDao<AttrVlObject> attrValuesDAO = new AttrVlDAO(_context);
                // Every attribute created here gets the same fixed flags: empty default, not
                // required, not printable, Type 5, active.
                attr.DfValue = "";
                attr.IsRequired = 0;
                attr.Name = x.name;
                attr.Printable = 0;
                attr.Type = 5;
                attr.status = 1;
                // Type 0 becomes a text attribute with one empty value. Any other type becomes a
                // lookup built from x.choices.
                if (x.dataType == 0) {
                    attr.DataType = "text";
                    // The id returned here links the single empty AttrVl row to the new catalog.
                    long attrId = attributeDAO.insert(attr);
                    AttrVlObject attr2 = new AttrVlObject();
                    attr2.ElementId = id;
                    attr2.AttrId = attrId;
                    attr2.IsProd = 0;
                    attr2.Value = "";
                    attr2.status = 1;
                    attrValuesDAO.insert(attr2);
                } else {
                    attr.DataType = "lookup";
                    GenericDao<AttrLkObject> attrLkDAO = new AttrLkDAO(_context);
                    long attrId = attributeDAO.insert(attr);
                    // If x.choices is empty, lkId stays -1 and the value row is stored with LkId
                    // -1.
                    long lkId = -1;
                    boolean isDf = true;
                    // the first lookup value becomes the default one
                    for (String szString : x.choices) {
                        AttrLkObject lk = new AttrLkObject();
                        lk.AttrId = attrId;
                        lk.SelectValue = szString;
                        lk.status = 1;
                        if (isDf) {
                            lk.IsDefault = 1;
                            // Only the default choice's id is kept. For example, choices S, M, L
                            // give three AttrLk rows, S flagged default, and lkId holds S's id.
                            lkId = attrLkDAO.insert(lk);
                            isDf = false;
                        } else {
                            lk.IsDefault = 0;
                            attrLkDAO.insert(lk);
                        }
                    }
                    // One AttrLkVl row binds the catalog id to the default lookup row lkId.
                    GenericDao<AttrLkVlObject> attrLkVlDAO = new AttrLkVlDAO(_context);
                    AttrLkVlObject attrLkVl = new AttrLkVlObject();
                    attrLkVl.ElementId = id;
                    attrLkVl.IsProd = 0;
                    attrLkVl.LkId = lkId;
                    attrLkVl.status = 1;
                    attrLkVlDAO.insert(attrLkVl);
                }
            }
        }
        return id;
    }

    @Override
    public void open() throws SQLException {
        // Opens a writable database into the field; close() releases it through the helper.
        database = dbHelper.getWritableDatabase();
    }

	@Override
	public CatalogObject createObject() {
        return new CatalogObject();
    }
}
