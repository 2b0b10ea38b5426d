/*
 * Reads and edits WelsaTra records. It looks them up by VendorId, and two methods copy a vendor's
 * or a contact's details into the record's own columns one field at a time, then read the record
 * back with getById.
 */
package com.velberio.minishop.dao.localdb;

import com.velberio.minishop.domain.dbobjects.WelsaTraObject;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;

import java.util.List;

import app.dao.WelsaTraDao;

public class WelsaTraDAO extends AbstractNewDAO<WelsaTraObject> implements WelsaTraDao {

	@Override
	public WelsaTraObject createObject() {
		return new WelsaTraObject();
	}

	@Override
	public List<WelsaTraObject> getByVendorId(long vendorId) throws NoSuchFieldException, IllegalAccessException {
		return this.findByField("VendorId", vendorId);
	}

	@Override
	public WelsaTraObject changeContact(long welsaTraId, VendorContactObject contact) {
		// Each field is written by its own updateField call, and a null contact clears all four
		// contact columns instead of keeping the old values.
		if (contact != null) {
			this.updateField(welsaTraId, "ContactId", contact.Id);
			this.updateField(welsaTraId, "ContactName", contact.Name);
			this.updateField(welsaTraId, "ContactEmail", contact.Email);
			this.updateField(welsaTraId, "ContactPhoneNumber", contact.Phone);
		} else {
			this.updateField(welsaTraId, "ContactName", null);
			this.updateField(welsaTraId, "ContactId", null);
			this.updateField(welsaTraId, "ContactEmail", null);
			this.updateField(welsaTraId, "ContactPhoneNumber", null);
		}
		return this.getById(welsaTraId);
	}

	@Override
	public WelsaTraObject changeVendor(long welsaTraId, VendorObject vendor) {
		// vendor must not be null, since its fields are read directly; only its name, id, address
		// and email are copied.
		this.updateField(welsaTraId, "VendorName", vendor.Name);
		this.updateField(welsaTraId, "VendorId", vendor.Id);
		this.updateField(welsaTraId, "VendorAddress", vendor.Address);
		this.updateField(welsaTraId, "VendorEmail", vendor.Email);

		return this.getById(welsaTraId);
	}
}
