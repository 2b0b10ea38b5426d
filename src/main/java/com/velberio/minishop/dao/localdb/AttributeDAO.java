/*
 * DAO for attribute definitions that adds one lookup by attribute type to the inherited
 * operations.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttributeObject;

import java.util.ArrayList;

import app.dao.AttributeDao;

public class AttributeDAO extends AbstractNewDAO<AttributeObject> implements AttributeDao {
    public AttributeDAO(Context context) {
        super(context);
    }

    @Override
    public AttributeObject createObject() {
        return new AttributeObject();
    }


    /**
     * Returns every attribute with the given Type, active or not. Unlike the lookup queries, no
     * Status filter is added.
     */
    @Override
    public ArrayList<AttributeObject> getAllAttr(int Type) throws IllegalArgumentException,
                                                                  NoSuchFieldException,
                                                                  IllegalAccessException {
        String whereClause = "Type = " + Type ;
        return retrieve(null, whereClause, null, null, null, null, null);
    }
}
