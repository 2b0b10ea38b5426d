/*
 * Maps a v_history row, one debt-tracking entry joined with order totals, cash, order status and
 * the customer and creator names, for the ORM and Gson.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

//debt tracking
@Table(table = "v_history", key = "Id")
public class ViewHistoryObject extends AbstractModel {
    @Column(columnName = "TrackId") @SerializedName("TrackId") public long TrackId;
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    @Column(columnName = "CustId") @SerializedName("CustId") public long CustId;
    @Column(columnName = "Type") @SerializedName("Type") public int Type;
    @Column(columnName = "OldDebt") @SerializedName("OldDebt") public double OldDebt;
    @Column(columnName = "Changed") @SerializedName("Changed") public double Changed;
    @Column(columnName = "NewDebt") @SerializedName("NewDebt") public double NewDebt;
    @Column(columnName = "PoId") @SerializedName("PoId") public long PoId;
    @Column(columnName = "TotalDiscount") @SerializedName("TotalDiscount") public double TotalDiscount;
    @Column(columnName = "PrePaid") @SerializedName("PrePaid") public double PrePaid;
    @Column(columnName = "Total") @SerializedName("Total") public double Total;
    @Column(columnName = "CustomerName") @SerializedName("CustomerName") public String CustomerName;
    @Column(columnName = "CreatedByUserName") @SerializedName("CreatedByUserName") public String CreatedByUserName;
    @Column(columnName = "Cash") @SerializedName("Cash") public double Cash;
    @Column(columnName = "PoStatus") @SerializedName("PoStatus") public int PoStatus;
    /**
     * Column Note maps to a field and JSON key both spelled note.
     */
    @Column(columnName = "Note") @SerializedName("note") public String note;

    /**
     * Type starts at -1 and PoStatus at 1 rather than 0. Every other number starts at zero and
     * every string starts empty.
     */
    public ViewHistoryObject() {
        TrackId = 0L;
        Id = 0L;
        CustId = 0L;
        Type = -1;
        OldDebt = 0;
        Changed = 0;
        NewDebt = 0;
        PoId = 0;
        TotalDiscount = 0;
        PrePaid = 0;
        Total = 0;
        CustomerName = "";
        CreatedByUserName = "";
        Cash = 0;
        PoStatus = 1;
        note = "";
    }

    /**
     * Returns TrackId, although the table annotation names Id as its key. Code using getId and
     * code using the annotated key can therefore see different values for the same row.
     */
    @Override
    public long getId() {
        return TrackId;
    }
}
