package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProdTrackObject;

import app.dao.ProdTrackDao;

/**
 * Product stock movements, table "prod_track" keyed by Id.
 */
public class ProdTrackDAO extends AbstractNewDAO<ProdTrackObject> implements ProdTrackDao {

    public ProdTrackDAO(Context context) {
        super(context, "prod_track", "Id");
    }

    @Override
    public ProdTrackObject createObject() {
        return new ProdTrackObject();
    }
}
