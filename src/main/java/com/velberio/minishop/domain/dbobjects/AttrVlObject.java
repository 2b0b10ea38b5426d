/*
 * A row of table attrvl, keyed by Id, that holds a text Value of the attribute AttrId for an
 * ElementId. Only getId is overridden, so setId uses the base class's reflection on the Id column.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "Id", table = "attrvl")
public class AttrVlObject extends AbstractModel {

    @SerializedName("Id")
    @Column(columnName = "Id")
    public long Id;

    @SerializedName("AttrId")
    @Column(columnName = "AttrId")
    public long AttrId;

    @SerializedName("Value")
    @Column(columnName = "Value")
    public String Value;

    @SerializedName("ElementId")
    @Column(columnName = "ElementId")
    public long ElementId;

    @SerializedName("IsProd")
    @Column(columnName = "IsProd")
    public int IsProd;

    {
        // Unlike AttrLkVlObject, IsProd starts at 1 here; Value starts as an empty string and the
        // ids at -1.
        Id = -1;
        AttrId = -1;
        Value = "";
        ElementId = -1;
        IsProd = 1;
    }


    @Override
    public long getId() {
        return this.Id;
    }
}
