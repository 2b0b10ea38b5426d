/*
 * Maps a vendor_email row, one email address tied to a vendor by vendorId, for the ORM and Gson.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "vendor_email", key = "Id")
public class VendorEmailObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("id") public long id;
    @Column(columnName = "VendorId") @SerializedName("vendorId") public long vendorId;
    @Column(columnName = "Email") @SerializedName("email") public String email;

    /**
     * id starts at -1 here and in the no-argument constructor. That constructor also sets vendorId
     * to -1 and leaves email null.
     */
    public VendorEmailObject(long vendorId, String email) {
        this.id = -1L;
        this.vendorId = vendorId;
        this.email = email;
    }

    public VendorEmailObject() {
        this.id = -1L;
        this.vendorId = -1L;
    }
}
