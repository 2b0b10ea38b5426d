package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;

import app.dao.ViewPoItemSearchDao;

/**
 * Items of purchase orders as they stand after the order's last change: the active rows of view
 * v_poitem, looked up by order for receipts, deliveries and returns.
 */
public class ViewPOItemAfterChangeDAO extends AbstractViewDAO<ViewPOItemObject> implements ViewPoItemSearchDao {

    public ViewPOItemAfterChangeDAO(Context context) {
        super(context, "v_poitem", "ItemId");
    }

    @Override
    public ViewPOItemObject createObject() {
        return new ViewPOItemObject();
    }
}
