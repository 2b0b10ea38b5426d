/*
 * Maps the "vendor_contact" table, keyed by "Id", to VendorContactObject through AbstractNewDAO,
 * and adds one lookup for a vendor's active contacts.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.dao.VendorContactDao;

public class VendorContactDAO extends AbstractNewDAO<VendorContactObject> implements VendorContactDao {

    public VendorContactDAO(Context context) {
        super(context, "vendor_contact", "Id");
    }

    @Override
    public VendorContactObject createObject() {
        return new VendorContactObject();

    }

    @Override
    public ArrayList<VendorContactObject> getActiveContactor(long vendorId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The numeric vendorId and RecordStatus.ACTIVE go straight into the SQL text, so no
        // selection arguments are passed. For vendorId 7 the clause reads "VendorId=7 and Status="
        // followed by the ACTIVE value, with no order or limit.
        String wh = "VendorId=" + vendorId + " and Status=" + RecordStatus.ACTIVE;
        return retrieve(null, wh, null, null, null, null, null);
    }
}
