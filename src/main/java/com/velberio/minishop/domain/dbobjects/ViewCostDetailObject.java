/*
 * Maps a row of the v_cost_detail view, one cost entry with its value, note, date text, cost type
 * and user, for the ORM and Gson. getText returns UserName.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "v_cost_detail", key = "Id")
public class ViewCostDetailObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    @Column(columnName = "Note") @SerializedName("Note") public String Note;
    @Column(columnName = "SignId") @SerializedName("SignId") public long SignId;
    @Column(columnName = "Value") @SerializedName("Value") public double Value;
    @Column(columnName = "UserName") @SerializedName("UserName") public String UserName;
    /**
     * BillDate is kept as a String, not a number, so any date arithmetic must parse it first.
     */
    @Column(columnName = "BillDate") @SerializedName("BillDate") public String BillDate;
    @Column(columnName = "CostTypeId") @SerializedName("CostTypeId") public long CostTypeId;
    @Column(columnName = "Userid") @SerializedName("Userid") public long Userid;

    /**
     * Sets nothing, so Note, UserName and BillDate start null.
     */
    public ViewCostDetailObject() {
    }

    @Override
    public long getId() {
        return Id;
    }

    @Override
    public String getText() {
        return UserName;
    }
}
