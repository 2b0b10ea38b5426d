/*
 * Maps a v_po row, the details of one purchase order, for the ORM and Gson. It covers the
 * customer, region, delivery data, payment totals, delivered flag, and creator and updater fields.
 * getId returns POId. The constructor also stamps createdDate with the current time in seconds.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import orm.Column;
import orm.Table;

//get po details
@Table(table = "v_po", key = "POId")
public class ViewPOObject extends AbstractModel {
    @Column(columnName = "POId") @SerializedName("POId") public long POId;
    @Column(columnName = "CustId") @SerializedName("CustId") public long CustId;
    /**
     * CustName and CustomerName are two separate columns, each with its own field.
     */
    @Column(columnName = "CustName") @SerializedName("CustName") public String CustName;
    @Column(columnName = "RegionId") @SerializedName("RegionId") public long RegionId;
    @Column(columnName = "IsDeliverLater") @SerializedName("IsDeliverLater") public int IsDeliverLater;
    @Column(columnName = "CreatedBy") @SerializedName("CreatedBy") public long CreatedBy;
    /**
     * DeliveryDate and DeliveryDateTime are longs, while DeliveryTime is an int.
     */
    @Column(columnName = "DeliveryDate") @SerializedName("DeliveryDate") public long DeliveryDate;
    @Column(columnName = "DeliveryDateTime") @SerializedName("DeliveryDateTime") public long DeliveryDateTime;
    @Column(columnName = "DeliveryTime") @SerializedName("DeliveryTime") public int DeliveryTime;
    @Column(columnName = "DeliverAddress") @SerializedName("DeliverAddress") public String DeliverAddress;
    @Column(columnName = "TotalPayment") @SerializedName("TotalPayment") public double TotalPayment;
    @Column(columnName = "TotalDiscount") @SerializedName("TotalDiscount") public double TotalDiscount;
    @Column(columnName = "TotalDeliveryFee") @SerializedName("TotalDeliveryFee") public double TotalDeliveryFee;
    /**
     * TotalPayment, TotalDiscount, TotalDeliveryFee and PrePaid are plain doubles taken from the
     * row, and nothing here sums or checks them.
     */
    @Column(columnName = "PrePaid") @SerializedName("PrePaid") public double PrePaid;
    @Column(columnName = "IsDelivered") @SerializedName("IsDelivered") public int IsDelivered;
    @Column(columnName = "DeliverPhone") @SerializedName("DeliverPhone") public String DeliverPhone;
    @Column(columnName = "Descr") @SerializedName("Descr") public String Descr;
    @Column(columnName = "TimeId") @SerializedName("TimeId") public String TimeId;
    @Column(columnName = "UpdatedBy") @SerializedName("UpdatedBy") public long UpdatedBy;
    @Column(columnName = "UpdatedByCID") @SerializedName("UpdatedByCID") public String UpdatedByCID;
    /**
     * Field DateTimeId maps to JSON key dateTimeId, which differs in case.
     */
    @Column(columnName = "DateTimeId") @SerializedName("dateTimeId") public int DateTimeId;
    @Column(columnName = "CreatedByName") @SerializedName("CreatedByName") public String CreatedByName;
    @Column(columnName = "CustomerName") @SerializedName("CustomerName") public String CustomerName;
    /**
     * Zeroes every number and empties every string before stamping createdDate.
     */
    public ViewPOObject() {
        POId = 0;
        CustId = 0;
        CustName = "";
        RegionId = 0;
        IsDeliverLater = 0;
        CreatedBy = 0;
        DeliveryDate = 0;
        DeliveryDateTime = 0;
        DeliveryTime = 0;
        DeliverAddress = "";
        TotalPayment = 0;
        TotalDiscount = 0;
        TotalDeliveryFee = 0;
        PrePaid = 0;
        IsDelivered = 0;
        DeliverPhone = "";
        Descr = "";
        TimeId = "";
        UpdatedBy = 0;
        UpdatedByCID = "";
        DateTimeId = 0;
        CreatedByName = "";
        CustomerName = "";

        // getTime gives milliseconds since the epoch, and integer division by 1000 drops the
        // remainder, so 5999 ms becomes 5 seconds. The value is taken once, when the object is
        // built.
        createdDate = new Date().getTime()/1000;
    }

    @Override
    public long getId() {
        return POId;
    }

}
