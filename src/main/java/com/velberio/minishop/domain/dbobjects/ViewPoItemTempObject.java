package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;

/**
 * Row of the view of items of the purchase order being made (v_poitem_temp): the item's product,
 * prices, quantity and delivery status, and its revenue (sale price times quantity).
 */
public class ViewPoItemTempObject extends AbstractModel {
    @Column(columnName = "ProdId") @SerializedName("ProdId") public long ProdId;
    @Column(columnName = "SerialNum") @SerializedName("SerialNum") public String SerialNum;
    @Column(columnName = "OriginalPrice") @SerializedName("OriginalPrice") public double OriginalPrice;
    @Column(columnName = "SalePrice") @SerializedName("SalePrice") public double SalePrice;
    @Column(columnName = "Quantity") @SerializedName("Quantity") public double Quantity;
    @Column(columnName = "Revenue") @SerializedName("Revenue") public double Revenue;
    @Column(columnName = "DeliverStatus") @SerializedName("DeliverStatus") public int DeliverStatus;
    @Column(columnName = "Discount") @SerializedName("Discount") public double Discount;
    @Column(columnName = "Tax") @SerializedName("Tax") public double Tax;
    @Column(columnName = "Descr") @SerializedName("Descr") public String Descr;
}
