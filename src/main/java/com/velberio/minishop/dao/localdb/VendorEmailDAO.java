package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.VendorEmailObject;

import java.util.List;

import app.dao.VendorEmailDao;
import app.license.RecordStatus;

/**
 * The e-mail addresses of vendors, table "vendor_email" keyed by Id.
 */
public class VendorEmailDAO extends AbstractNewDAO<VendorEmailObject> implements VendorEmailDao {

    public VendorEmailDAO(Context context) {
        super(context, "vendor_email", "Id");
    }

    @Override
    public VendorEmailObject createObject() {
        return new VendorEmailObject();
    }

    /**
     * The vendor's active addresses.
     */
    @Override
    public List<VendorEmailObject> getAllByVendorId(long vendorId) throws Exception {
        return retrieve(null, "VendorId = ? AND Status = ?",
                new String[]{String.valueOf(vendorId), String.valueOf(RecordStatus.ACTIVE)}, null, null, null, null);
    }
}
