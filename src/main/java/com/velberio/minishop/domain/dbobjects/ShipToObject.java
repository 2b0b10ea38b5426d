/*
 * Maps a req_ship_to row, one shipping destination with company, receiver, phone and address
 * fields, for the ORM and Gson. getId and setId read and write the id field.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "req_ship_to", key = "Id")
public class ShipToObject extends AbstractModel {
    /**
     * The column is Id, while the Java field and JSON key are lowercase id.
     */
    @Column(columnName = "Id") @SerializedName("id") public long id;
    @Column(columnName = "CompanyName") @SerializedName("companyName") public String companyName;
    @Column(columnName = "Address") @SerializedName("address") public String address;
    @Column(columnName = "Receiver") @SerializedName("receiver") public String receiver;
    @Column(columnName = "PhoneNumber") @SerializedName("phoneNumber") public String phoneNumber;
    @Column(columnName = "City") @SerializedName("city") public String city;
    @Column(columnName = "ZipCode") @SerializedName("zipCode") public String zipCode;
    @Column(columnName = "Country") @SerializedName("country") public String country;

    /**
     * Sets nothing, so every String field starts null until it is loaded or assigned.
     */
    public ShipToObject() {
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }
}
