/*
 * An attribute definition in table attr, keyed by AttrId: its name, data type, default value,
 * required and printable flags, level and an int Type. getId and setId use AttrId directly.
 * Because setText ignores its argument and getText returns null, nothing set through setText
 * affects search, and isMatchingSearch is false for every attribute.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "AttrId", table = "attr")
public class AttributeObject extends AbstractModel {

    /**
     * Plain int constants from 1 to 5; nothing in this class checks that Type holds one of them.
     */
    public static class AttributeType {
        public static final int USER = 1;
        public static final int CUSTOMER = 2;
        public static final int PRODUCT = 3;
        public static final int REGION = 4;
        public static final int CATALOG = 5;
    }

    @SerializedName("AttrId")
    @Column(columnName = "AttrId")
    public long AttrId;

    @SerializedName("DataType")
    @Column(columnName = "DataType")
    public String DataType;

    @SerializedName("DfValue")
    @Column(columnName = "DfValue")
    public String DfValue;

    @SerializedName("IsRequired")
    @Column(columnName = "IsRequired")
    public int IsRequired;

    @SerializedName("Level")
    @Column(columnName = "Level")
    public int Level;

    @SerializedName("Name")
    @Column(columnName = "Name")
    public String Name;

    @SerializedName("Printable")
    @Column(columnName = "Printable")
    public int Printable;

    @SerializedName("Type")
    @Column(columnName = "Type")
    public int Type;

    @Override
    public long getId() {
        return this.AttrId;
    }

    @Override
    public String getText() {
        // Returning null rather than the base class's empty string makes isMatchingSearch false
        // even for an empty search.
        return null;
    }

    @Override
    public void setId(long id) {
        this.AttrId = id;
    }

    @Override
    public void setText(String s) {
        //do nothing
    }
}
