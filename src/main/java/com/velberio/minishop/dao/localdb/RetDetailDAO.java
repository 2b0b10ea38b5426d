/*
 * Binds the "ret_detail" table, keyed by "Id", to RetDetailObject through AbstractNewDAO; its only
 * logic of its own is handing the base a new RetDetailObject on each call.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RetDetailObject;

import app.dao.RetDetailDao;

public class RetDetailDAO extends AbstractNewDAO<RetDetailObject> implements RetDetailDao {

    public RetDetailDAO(Context context) {
        super(context, "ret_detail", "Id");
    }

    @Override
    public RetDetailObject createObject() {
        return new RetDetailObject();
    }

}
