/*
 * Models one row of the debt_track table. For a customer it records a debt value before, a change
 * amount and a value after, plus a type code, a description, and a reference id and sign id. The
 * constructor zeroes every number and sets Descr to an empty string, and getId returns TrackId,
 * the table key.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "debt_track", key = DebtTrackObject.TRACK_ID_COLUMN)
public class DebtTrackObject extends AbstractModel {

    @SerializedName("TrackId")
    @Column(columnName = TRACK_ID_COLUMN)
    public long TrackId;

    /**
     * The Java name is referenceId, but both the JSON key and the column are Id, which is not the
     * table key; TrackId is.
     */
    @SerializedName("Id")
    @Column(columnName = REFERENCE_ID_COLUMN)
    public long referenceId;

    @SerializedName("CustId")
    @Column(columnName = CUSTOMER_ID_COLUMN)
    public long CustId;

    @SerializedName("Type")
    @Column(columnName = TYPE_COLUMN)
    public int Type;

    @SerializedName("OldDebt")
    @Column(columnName = OLD_DEBT_COLUMN)
    public double OldDebt;

    @SerializedName("Changed")
    @Column(columnName = AMOUNT_CHANGED_COLUMN)
    public double Changed;

    @SerializedName("NewDebt")
    @Column(columnName = NEW_DEBT_COLUMN)
    public double NewDebt;

    @SerializedName("Descr")
    @Column(columnName = DESCRIPTION_COLUMN)
    public String Descr;

    @SerializedName("SignId")
    @Column(columnName = SIGN_ID_COLUMN)
    public long SignId;


    /**
     * The zero assignments repeat Java's defaults for the numbers; only Descr changes, from null
     * to empty.
     */
    public DebtTrackObject() {
        TrackId = 0;
        referenceId = 0;
        CustId = 0;
        Type = 0;
        OldDebt = 0;
        Changed = 0;
        NewDebt = 0;
        Descr = "";
        SignId = 0;
    }

    @Override
    public long getId() {
        return TrackId;
    }

    /**
     * The four codes 1 to 4 are distinct ints; nothing in this class checks that Type holds one of
     * them.
     */
    public static class DebtTractType {
        public static final int SUBMIT_PO = 1;
        public static final int SUBMIT_PAYMENT = 2;
        public static final int SUBMIT_RETURN_PO = 3;
        public static final int DELETE_PO = 4;
    }

    public static final String TRACK_ID_COLUMN = "TrackId";
    public static final String REFERENCE_ID_COLUMN = "Id";
    public static final String CUSTOMER_ID_COLUMN = "CustId";
    public static final String TYPE_COLUMN = "Type";
    public static final String OLD_DEBT_COLUMN = "OldDebt";
    public static final String AMOUNT_CHANGED_COLUMN = "Changed";
    public static final String NEW_DEBT_COLUMN = "NewDebt";
    public static final String DESCRIPTION_COLUMN = "Descr";
    public static final String SIGN_ID_COLUMN = "SignId";

}
