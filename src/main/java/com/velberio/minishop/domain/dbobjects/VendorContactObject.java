/*
 * Maps a vendor_contact row, one contact person linked to a vendor through VendorId, for the ORM
 * and Gson. getId returns Id.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "vendor_contact", key = "Id")
public class VendorContactObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    @Column(columnName = "VendorId") @SerializedName("VendorId") public long VendorId;
    @Column(columnName = "Name") @SerializedName("Name") public String Name;
    @Column(columnName = "Phone") @SerializedName("Phone") public String Phone;
    @Column(columnName = "Email") @SerializedName("Email") public String Email;
    @Column(columnName = "IDNumber") @SerializedName("IDNumber") public String IDNumber;
    @Column(columnName = "Address") @SerializedName("Address") public String Address;
    @Column(columnName = "Note") @SerializedName("Note") public String Note;

    /**
     * Every String starts as empty text except Name, which starts as Unknow. A new contact
     * therefore has no null field and shows that placeholder name until one is set.
     */
    public VendorContactObject() {
        Id = 0L;
        VendorId = 0L;
        Name = "Unknow";
        Phone = "";
        Email = "";
        IDNumber = "";
        Address = "";
        Note = "";
    }

    @Override
    public long getId() {
        return Id;
    }
}
