/*
 * Maps the "role" table to RoleObject through AbstractNewDAO, using "RoleId" rather than "Id" as
 * the key column, and creates empty RoleObject instances for the base.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RoleObject;

import app.dao.RoleDao;

public class RoleDAO extends AbstractNewDAO<RoleObject> implements RoleDao {

    public RoleDAO(Context context) {
        super(context, "role", "RoleId");
    }

    @Override
    public RoleObject createObject() {
        return new RoleObject();
    }

}
