/*
 * Maps a v_debt_track row, one debt change for a customer, for the ORM and Gson. The row holds the
 * debt before and after, the amount changed and the order totals. The key column and model id is
 * TrackId, not the separate Id column.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "v_debt_track", key = "TrackId")
public class ViewDebtTrackObject extends AbstractModel {
    @Column(columnName = "TrackId") @SerializedName("TrackId") public long TrackId;
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    @Column(columnName = "CustId") @SerializedName("CustId") public long CustId;
    @Column(columnName = "Type") @SerializedName("Type") public int Type;
    /**
     * OldDebt, Changed and NewDebt are three stored values. Nothing here computes NewDebt from the
     * other two, so each holds whatever the row holds.
     */
    @Column(columnName = "OldDebt") @SerializedName("OldDebt") public double OldDebt;
    @Column(columnName = "Changed") @SerializedName("Changed") public double Changed;
    @Column(columnName = "NewDebt") @SerializedName("NewDebt") public double NewDebt;
    @Column(columnName = "Descr") @SerializedName("Descr") public String Descr;
    @Column(columnName = "UpdatedBy") @SerializedName("UpdatedBy") public long UpdatedBy;
    @Column(columnName = "SignId") @SerializedName("SignId") public long SignId;
    /**
     * CreatedDate is an int, unlike the long time values in other classes here, so it holds at
     * most 2147483647.
     */
    @Column(columnName = "CreatedDate") @SerializedName("CreatedDate") public int CreatedDate;
    @Column(columnName = "TotalDiscount") @SerializedName("TotalDiscount") public double TotalDiscount;
    @Column(columnName = "Total") @SerializedName("Total") public double Total;
    @Column(columnName = "PoId") @SerializedName("PoId") public long PoId;
    @Column(columnName = "PrePaid") @SerializedName("PrePaid") public double PrePaid;

    /**
     * Zeroes every number and empties Descr, so a new track entry has no null field.
     */
    public ViewDebtTrackObject() {
        TrackId = 0;
        Id = 0;
        CustId = 0;
        Type = 0;
        OldDebt = 0;
        Changed = 0;
        NewDebt = 0;
        Descr = "";
        UpdatedBy = 0;
        SignId = 0;
        CreatedDate = 0;
        TotalDiscount = 0;
        Total = 0;
        PoId = 0;
        PrePaid = 0;
    }

    @Override
    public long getId() {
        return TrackId;
    }
}
