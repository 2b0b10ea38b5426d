/*
 * DAO for attribute lookup rows, each tied to an attribute through AttrId and holding a
 * SelectValue. Queries go through the inherited retrieve with a where clause. They differ in the
 * filters they add: active status, blank or non-blank SelectValue, or an exact SelectValue. The
 * blank lookup is the row with an empty SelectValue, and getBlankLookupIdByAttrId reports its LkId
 * so callers can tell whether one exists.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttrLkObject;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.dao.AttrLkDao;

public class AttrLkDAO extends AbstractNewDAO<AttrLkObject> implements AttrLkDao {

    public AttrLkDAO(Context context) {
        super(context);
    }

    @Override
    public AttrLkObject createObject() {
        return new AttrLkObject();
    }

    public long AddNewAttrlk(AttrLkObject attrLk)  throws IllegalArgumentException, IllegalAccessException {
        return insert(attrLk);
    }

    @Override
    public ArrayList<AttrLkObject> getAllByAttrId(long attrId) throws IllegalArgumentException,
                                                                      NoSuchFieldException,
                                                                      IllegalAccessException {
        // Includes blank rows; getAllByAttrIdWithoutBlank leaves them out.
        return retrieve(null, " AttrId=" + attrId + " And Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    @Override
    public ArrayList<AttrLkObject> getAllByAttrIdWithoutBlank(long attrId) throws IllegalArgumentException,
            NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, " SelectValue <> '' AND AttrId=" + attrId + " And Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }
    /**
     * Has no Status filter, so inactive lookups are returned too.
     */
    public ArrayList<AttrLkObject> getAllByAttrIdWithoutStatus(long attrId) throws IllegalArgumentException,
            NoSuchFieldException,
            IllegalAccessException {
        return retrieve(null, " AttrId=" + attrId, null, null, null, null, null);
    }

    @Override
    public long getBlankLookupIdByAttrId(long attrId) throws IllegalArgumentException,
                                                                     NoSuchFieldException,
                                                                     IllegalAccessException {
        // Look for an existing blank lookup of the attribute:
        ArrayList<AttrLkObject> existingItems =
                retrieve(null, " SelectValue = '' AND AttrId=" + attrId + " And Status=" + RecordStatus.ACTIVE, null, null, null, null, null);

        // If several active blank rows exist, the first one the query returns is used. A result of
        // -1 means none was found.
        if ( existingItems.size() > 0 ) {
            // The blank already exists
            return existingItems.get(0).LkId;
        }
        return -1;
    }

    @Override
    public ArrayList<AttrLkObject> getByAttrIdAndSelectValue(long attrId, String selectedValue) throws IllegalArgumentException,
            NoSuchFieldException,
            IllegalAccessException {
        // Binds both values as parameters, so a SelectValue containing quotes matches literally.
        // Unlike the other queries there is no Status filter, so inactive rows also match.
        return retrieve(null, " AttrId=? And SelectValue=?", new String[]{Long.toString(attrId), selectedValue}, null, null, null, null);
    }

    @Override
    public int deleteByAttributeId(long attributeId) {
        try {
            database = dbHelper.getWritableDatabase();
            return database.delete(table, "AttrId=" + attributeId, null);
        } finally {
            database.close();
            dbHelper.close();
        }
    }


}
