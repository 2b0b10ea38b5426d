package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;

import java.util.ArrayList;

import app.dao.CustomAttributeDao;
import app.license.RecordStatus;

/**
 * Attribute values joined with their attributes (view custom_attribute, keyed by the value row's
 * Id). Catalog and customer values have IsProd 0 and are told apart by the attribute's Type;
 * product values have IsProd 1. Deleted values are left out.
 */
public class ViewCustomAttributeDAO extends AbstractNewDAO<CustomAttributeObject> implements CustomAttributeDao {

    public ViewCustomAttributeDAO(Context context) {
        super(context, "custom_attribute", "Id");
    }

    @Override
    public CustomAttributeObject createObject() {
        return new CustomAttributeObject();
    }

    private ArrayList<CustomAttributeObject> values(long elementId, String where) throws NoSuchFieldException, IllegalAccessException {
        return retrieve(null, "ElementId = ? AND Status <> ? AND " + where,
                new String[]{String.valueOf(elementId), String.valueOf(RecordStatus.DELETED)}, null, null, "AttrId", null);
    }

    @Override
    public ArrayList<CustomAttributeObject> getAllCatalogAttribute(long catalogId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return values(catalogId, "IsProd = 0 AND Type = " + AttributeObject.AttributeType.CATALOG);
    }

    @Override
    public ArrayList<CustomAttributeObject> getAllProductAttribute(long productId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return values(productId, "IsProd = 1");
    }

    @Override
    public ArrayList<CustomAttributeObject> getCustomerAttributes(long custId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return values(custId, "IsProd = 0 AND Type = " + AttributeObject.AttributeType.CUSTOMER);
    }

    /**
     * Points the lookup value row (attrlkvl) with this id at another choice.
     */
    @Override
    public void updateLkValue(long id, long lkId) {
        ContentValues values = new ContentValues();
        values.put("LkId", lkId);
        try {
            database = dbHelper.getWritableDatabase();
            database.update("attrlkvl", values, "Id = ?", new String[]{String.valueOf(id)});
        } finally {
            closeDBConnection();
        }
    }
}
