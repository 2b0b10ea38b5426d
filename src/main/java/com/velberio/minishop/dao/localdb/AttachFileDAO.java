/*
 * DAO for attachment records, which it filters by the object type an attachment is linked to, the
 * linked element's id and active status. Both lookups pass only a where clause to the inherited
 * retrieve, with the id concatenated into the SQL text. The static factory returns the DAO typed
 * as the AttachFileDao interface.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttachFileObject;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.dao.AttachFileDao;

public class AttachFileDAO extends AbstractNewDAO<AttachFileObject> implements AttachFileDao {
    public AttachFileDAO(Context context) {
        super(context);
    }

    static public AttachFileDao buildAttachFileDAO(Context context) {
        return (AttachFileDao) new AttachFileDAO(context);
    }

    @Override
    public ArrayList<AttachFileObject> getCostAttachFiles(long costId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve( null,
                         "LinkOject = 'COST' and ElementId=" + costId +
                                 " And Status=" + RecordStatus.ACTIVE,
                         null,
                         null, null, null, null );
    }

    /**
     * Keeps only ACTIVE rows whose link type is REQUISITION_BILL and whose ElementId is the given
     * requisition.
     */
    public ArrayList<AttachFileObject> getRequisitionAttachFiles(long requisitionId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        final String OBJECT_TYPE = "REQUISITION_BILL";
        return retrieve( null,
                "LinkObject = '" + OBJECT_TYPE + "' and ElementId=" + requisitionId +
                        " And Status=" + RecordStatus.ACTIVE,
                null,
                null, null, null, null );
    }

    @Override
    public AttachFileObject createObject() {
        return new AttachFileObject();
    }
}
