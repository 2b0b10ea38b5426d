/*
 * Maps a vendor row with contact details, a contact reference and a running debt, for the ORM and
 * Gson. getId returns Id and getText returns Name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "vendor", key = "Id")
public class VendorObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    @Column(columnName = "Name") @SerializedName("Name") public String Name;
    @Column(columnName = "Address") @SerializedName("Address")  public String Address;
    @Column(columnName = "Phone") @SerializedName("Phone") public String Phone;
    @Column(columnName = "Description") @SerializedName("Description") public String Description;
    @Column(columnName = "ExtId") @SerializedName("ExtId") public String ExtId;
    @Column(columnName = "Note") @SerializedName("Note") public String Note;
    @Column(columnName = "Email") @SerializedName("Email") public String Email;
    @Column(columnName = "ContactorId") @SerializedName("ContactorId") public long ContactorId;
    /**
     * CurrentDebt is a boxed Double, so it can hold null once loaded. The constructor sets it to
     * 0.0.
     */
    @Column(columnName = "CurrentDebt") @SerializedName("CurrentDebt") public Double CurrentDebt;

    public VendorObject() {
        // Id starts at -1, not 0, while every string starts empty.
        Id = -1L;
        Name = "";
        Address = "";
        Phone = "";
        Description = "";
        ExtId = "";
        Note = "";
        Email = "";
        ContactorId = 0L;
        CurrentDebt = 0.0;
    }

    @Override
    public long getId() {
        return Id;
    }

    @Override
    public String getText() {
        return Name;
    }

    /**
     * Joins the id and name with a dash: Id 12 with Name Bolts gives "12 - Bolts", and a freshly
     * built vendor gives "-1 - ".
     */
    @Override
    public String toString() {
        return Id + " - " + Name;
    }
}
