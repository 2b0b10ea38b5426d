package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewPOObject;

import app.dao.ViewPoDao;

/**
 * Orders with their customers' and creators' names (view v_po, keyed by POId).
 */
public class ViewPODAO extends AbstractViewDAO<ViewPOObject> implements ViewPoDao {

    public ViewPODAO(Context context) {
        super(context, "v_po", "POId");
    }

    @Override
    public ViewPOObject createObject() {
        return new ViewPOObject();
    }
}
