/*
 * DAO for attribute lookup value rows. Besides the inherited operations, it can repoint rows from
 * one lookup id to another.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;

import app.dao.AttrLkValueDao;

public class AttrLkVlDAO extends AbstractNewDAO<AttrLkVlObject> implements AttrLkValueDao {
    public AttrLkVlDAO(Context context) {
        super(context);
    }

    @Override
    public AttrLkVlObject createObject() {
        return new AttrLkVlObject();
    }


    /**
     * Example: oldLkId 5 and newLkId 9 set LkId to 9 on every row that had 5, and the method
     * returns how many rows changed.
     */
    @Override
    public int MassUpdateLkId(long oldLkId, long newLkId) {
        ContentValues values = new ContentValues();
        values.put("LkId", newLkId);

        return update(values, " LkId=" + oldLkId, null);
    }
}
