package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.PreOrderItemObject;

import app.dao.PreOrderItemDao;

/**
 * Pre-ordered items, table pre_order_items; every operation is the base DAO's.
 */
public class PreOrderItemDAO extends AbstractNewDAO<PreOrderItemObject> implements PreOrderItemDao {

	public PreOrderItemDAO(Context context) {
		super(context);
	}

	@Override
	public PreOrderItemObject createObject() {
		return new PreOrderItemObject();
	}
}
