package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.exceptions.SMException;

import app.dao.CydaNorDao;
import app.util3.SessionManager;

/**
 * Draft purchase orders, table "po_temp" keyed by POId; their items are in poitem_temp.
 */
public class CydaNorDAO extends AbstractNewDAO<CydaNorObject> implements CydaNorDao {

    public CydaNorDAO(Context context) {
        super(context, "po_temp", "POId");
    }

    @Override
    public CydaNorObject createObject() {
        return new CydaNorObject(SessionManager.getCurrentUserId());
    }

    /**
     * Starts an empty draft for the customer, created by the signed-in user.
     */
    @Override
    public long insertNewPo(long custId) {
        CydaNorObject draft = createObject();
        draft.CustId = custId;
        try {
            return insert(draft);
        } catch (IllegalAccessException e) {
            throw new SMException(e);
        }
    }

    /**
     * Removes the draft and its items.
     */
    @Override
    public void deletePO(long poId) {
        String[] args = {String.valueOf(poId)};
        try {
            database = dbHelper.getWritableDatabase();
            database.delete("poitem_temp", "POId = ?", args);
            database.delete(table, "POId = ?", args);
        } finally {
            closeDBConnection();
        }
    }
}
