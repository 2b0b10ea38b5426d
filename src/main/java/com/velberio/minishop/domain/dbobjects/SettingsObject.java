/*
 * Maps one row of the settings table to public fields for the ORM and to JSON keys for Gson. getId
 * returns Id as the model id.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "settings", key = "Id")
public class SettingsObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("Id") public int Id;
    @Column(columnName = "Name") @SerializedName("Name") public String Name;
    @Column(columnName = "DataType") @SerializedName("DataType") public String DataType;
    @Column(columnName = "StrValue") @SerializedName("StrValue") public String StrValue;
    @Column(columnName = "UpdateBy") @SerializedName("UpdateBy") public int UpdateBy;
    /**
     * The column is GroupId but the JSON key is groupId, so the database and JSON mappings use
     * different spellings for this field.
     */
    @Column(columnName = "GroupId") @SerializedName("groupId") public int groupId;
    @Column(columnName = "isGlobal") @SerializedName("isGlobal") public int isGlobal;


    /**
     * Strings start empty and numbers start at zero, so a new object has no null string field.
     */
    public SettingsObject() {
        Id = 0;
        Name = "";
        DataType = "";
        StrValue = "";
        UpdateBy = 0;
        groupId = 0;
        isGlobal = 0;
    }

    @Override
    public long getId() {
        return Id;
    }
}
