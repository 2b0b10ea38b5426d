/*
 * Binds the generic DAO to the costtype table keyed by CostTypeId, adding only the factory for
 * empty CostTypeObject rows.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CostTypeObject;

import app.dao.CostTypeDao;

public class CostTypeDAO extends AbstractNewDAO<CostTypeObject> implements CostTypeDao {


    public CostTypeDAO(Context context) {
        super(context, "costtype", "CostTypeId");
    }

    @Override
    public CostTypeObject createObject() {
        return new CostTypeObject();
    }
}
