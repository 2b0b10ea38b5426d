/*
 * Passes the view name v_return_detail and the column ItemId to AbstractViewDAO, and supplies new
 * ViewReturnDetailObject instances through createObject.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewReturnDetailObject;

import app.dao.ViewReturnDetailDao;

public class ViewReturnDetailDAO extends AbstractViewDAO<ViewReturnDetailObject> implements ViewReturnDetailDao {

	public ViewReturnDetailDAO(Context context) {
		super(context, "v_return_detail", "ItemId");
	}

	@Override
	public ViewReturnDetailObject createObject() {
		return new ViewReturnDetailObject();
	}
}
