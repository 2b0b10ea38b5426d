/*
 * A customer record in table cust, keyed by CustId, with contact fields, a note, an IsStar int
 * flag, codes and a double Debt. getId and setId use CustId directly, and Name is both the search
 * text and the target of setText.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "CustId", table = "cust")
public class CustomerObject extends AbstractModel {

    @SerializedName("CustId")
    @Column(columnName = "CustId")
    public long CustId;

    @SerializedName("Name")
    @Column(columnName = "Name")
    public String Name;

    @SerializedName("Address")
    @Column(columnName = "Address")
    public String Address;

    @SerializedName("Email")
    @Column(columnName = "Email")
    public String Email;

    @SerializedName("Phone")
    @Column(columnName = "Phone")
    public String Phone;

    @SerializedName("IsStar")
    @Column(columnName = "IsStar")
    public int IsStar;

    @SerializedName("SubId")
    @Column(columnName = "SubId")
    public String SubId;

    @SerializedName("Code")
    @Column(columnName = "Code")
    public String Code;

    @SerializedName("Note")
    @Column(columnName = "Note")
    public String Note;

    @SerializedName("Debt")
    @Column(columnName = "Debt")
    public double Debt;

    {
        // Runs after the AbstractModel constructor: CustId starts at -1, every string field at an
        // empty string rather than null, and IsStar and Debt at 0, so a new customer's getText
        // never returns null.
        CustId = -1;
        Name = "";
        // The chained assignment gives Address, Email and Phone the same empty string, and the
        // same is done for SubId, Code and Note below.
        Address = Email = Phone = "";
        IsStar = 0;
        SubId = Code = Note = "";
        Debt = 0;
    }

    @Override
    public long getId() {
        return this.CustId;
    }

    @Override
    public String getText() {
        return this.Name;
    }

    @Override
    public void setId(long id) {
        this.CustId = id;
    }

    @Override
    public void setText(String text) {
        this.Name = text;
    }
}
