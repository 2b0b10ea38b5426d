package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;

/**
 * Items of the purchase order being made, with their products' prices and stock (view
 * v_poitem_temp).
 */
public class ViewPOItemTempDAO extends AbstractViewDAO<ViewPoItemTempObject> {

    public ViewPOItemTempDAO(Context context) {
        super(context, "v_poitem_temp", "ItemId");
    }

    @Override
    public ViewPoItemTempObject createObject() {
        return new ViewPoItemTempObject();
    }
}
