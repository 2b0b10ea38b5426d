package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;

import app.dao.ViewPoItemDao;

/**
 * Active items of purchase orders with their products (view v_poitem).
 */
public class ViewPOItemDAO extends AbstractViewDAO<ViewPOItemObject> implements ViewPoItemDao {

    public ViewPOItemDAO(Context context) {
        super(context, "v_poitem", "ItemId");
    }

    @Override
    public ViewPOItemObject createObject() {
        return new ViewPOItemObject();
    }
}
