/*
 * An attribute value tied to an ElementId, stored in table custom_attribute and keyed by Id.
 * Beside AttrValue and LkId it carries the attribute's id, name, data type and Type, plus an
 * IsProd flag. getId and setId use Id directly, and the text that search reads and setText writes
 * is AttrName, not AttrValue.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "Id", table = "custom_attribute")
public class CustomAttributeObject extends AbstractModel {

    @SerializedName("Id")
    @Column(columnName = "Id")
    public long Id;

    @SerializedName("AttrId")
    @Column(columnName = "AttrId")
    public long AttrId;

    @SerializedName("LkId")
    @Column(columnName = "LkId")
    public long LkId;

    @SerializedName("AttrValue")
    @Column(columnName = "AttrValue")
    public String AttrValue;

    @SerializedName("AttrName")
    @Column(columnName = "AttrName")
    public String AttrName;

    @SerializedName("DataType")
    @Column(columnName = "DataType")
    public String DataType;

    @SerializedName("Type")
    @Column(columnName = "Type")
    public int Type;

    @SerializedName("IsProd")
    @Column(columnName = "IsProd")
    public int IsProd;

    @SerializedName("ElementId")
    @Column(columnName = "ElementId")
    public long ElementId;


    @Override
    public long getId() {
        return this.Id;
    }

    @Override
    public String getText() {
        return this.AttrName;
    }

    @Override
    public void setId(long id) {
        this.Id = id;
    }

    @Override
    public void setText(String text) {
        this.AttrName = text;
    }
}
