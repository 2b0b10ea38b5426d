package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;

import app.dao.ViewCostDetailDao;

/**
 * Active cost entries with the name of the user who entered them (view v_cost_detail).
 */
public class ViewCostDetailDAO extends AbstractViewDAO<ViewCostDetailObject> implements ViewCostDetailDao {

    public ViewCostDetailDAO(Context context) {
        super(context, "v_cost_detail", "Id");
    }

    @Override
    public ViewCostDetailObject createObject() {
        return new ViewCostDetailObject();
    }
}
