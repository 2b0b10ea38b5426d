package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.VendorObject;

import java.util.List;

import app.dao.VendorDao;
import app.license.RecordStatus;

/**
 * Vendors live in table "vendor" keyed by Id.
 */
public class VendorDAO extends AbstractTextAndIdClass<VendorObject> implements VendorDao {

    public VendorDAO(Context context) {
        super(context, "vendor", "Id");
    }

    @Override
    public VendorObject createObject() {
        return new VendorObject();
    }

    /**
     * Active vendors whose name, phone or e-mail contains the key, by name.
     */
    @Override
    public List<VendorObject> searchByKey(String key) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        // A null key matches every active vendor.
        String like = "%" + (key == null ? "" : key) + "%";
        return retrieve(null, "Status = ? AND (Name LIKE ? OR Phone LIKE ? OR Email LIKE ?)",
                new String[]{String.valueOf(RecordStatus.ACTIVE), like, like, like}, null, null, "Name", null);
    }
}
