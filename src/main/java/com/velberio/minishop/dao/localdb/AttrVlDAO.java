/*
 * DAO for attribute value rows. It only names its model class, and all storage logic comes from
 * AbstractNewDAO.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttrVlObject;

import app.dao.AttrValueDao;

public class AttrVlDAO extends AbstractNewDAO<AttrVlObject> implements AttrValueDao {
    public AttrVlDAO(Context context) {
        super(context);
    }

    @Override
    public AttrVlObject createObject() {
        return new AttrVlObject();
    }

}
