/*
 * A row of table attrlkvl, keyed by Id, that pairs an ElementId with an LkId and carries an IsProd
 * int flag. Only getId is overridden, so setId uses the base class's reflection on the Id column.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "Id", table = "attrlkvl")
public class AttrLkVlObject extends AbstractModel {

    @SerializedName("Id")
    @Column(columnName = "Id")
    public long Id;

    @SerializedName("ElementId")
    @Column(columnName = "ElementId")
    public long ElementId;

    @SerializedName("LkId")
    @Column(columnName = "LkId")
    public long LkId;

    @SerializedName("IsProd")
    @Column(columnName = "IsProd")
    public int IsProd;

    {
        // Runs after the AbstractModel constructor, so the ids start at -1 and IsProd at 0.
        Id = -1;
        ElementId = -1;
        LkId = -1;
        IsProd = 0;
    }


    @Override
    public long getId() {
        return this.Id;
    }
}
