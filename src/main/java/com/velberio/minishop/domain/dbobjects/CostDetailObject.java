/*
 * A cost entry in table cost_detail, keyed by Id, that holds a double Value for the cost type
 * CostTypeId on DateId, along with SignId, Note and BillDate. Only getId is overridden, so setId
 * and getText come from the base class.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "Id", table = "cost_detail")
public class CostDetailObject extends AbstractModel {

    @SerializedName("Id")
    @Column(columnName = "Id")
    public long Id;

    @SerializedName("CostTypeId")
    @Column(columnName = "CostTypeId")
    public long CostTypeId;

    @SerializedName("Value")
    @Column(columnName = "Value")
    public double Value;

    /**
     * The JSON key dateId, with a lower-case d, maps to the column DateId.
     */
    @SerializedName("dateId")
    @Column(columnName = "DateId")
    public long DateId;

    /**
     * These initializers run after the AbstractModel constructor.
     */
    @SerializedName("SignId")
    @Column(columnName = "SignId")
    public long SignId = 0;

    @SerializedName("Note")
    @Column(columnName = "Note")
    public String Note = "";

    @SerializedName("BillDate")
    @Column(columnName = "BillDate")
    public int BillDate = 0;

    @Override
    public long getId() {
        return this.Id;
    }

}
