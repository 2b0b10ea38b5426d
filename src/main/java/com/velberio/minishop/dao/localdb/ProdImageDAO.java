package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProdImageObject;

/**
 * Product image rows, table "prod_image" keyed by Id. The image files themselves are named after
 * the row's Id.
 */
public class ProdImageDAO extends AbstractNewDAO<ProdImageObject> {

    public ProdImageDAO(Context context) {
        super(context, "prod_image", "Id");
    }

    @Override
    public ProdImageObject createObject() {
        return new ProdImageObject();
    }
}
