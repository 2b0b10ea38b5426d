/*
 * Maps ShipToObject rows through AbstractNewDAO using its context-only constructor, so the table
 * and key column are not named here; the class only supplies empty ShipToObject instances.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ShipToObject;

import app.dao.ShipToDao;

public class ShipToDAO extends AbstractNewDAO<ShipToObject> implements ShipToDao {

    public ShipToDAO(Context context) {
        super(context);
    }

    @Override
    public ShipToObject createObject() {
        return new ShipToObject();
    }

}
