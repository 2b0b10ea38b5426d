/*
 * Maps a v_poitem row, one line of a purchase order tied to it by POId, for the ORM and Gson. The
 * row carries product, unit, prices, quantity, delivery state, backlog, discount and gift amount.
 * getId returns ItemId and getText returns productName.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

//view purchase order item
@Table(table = "v_poitem", key = "ItemId")
public class ViewPOItemObject extends AbstractModel {
    @Column(columnName = "ItemId") @SerializedName("ItemId") public long ItemId;
    @Column(columnName = "POId") @SerializedName("POId") public long POId;
    @Column(columnName = "ProdId") @SerializedName("ProdId") public long ProdId;
    @Column(columnName = "UnitId") @SerializedName("UnitId") public long UnitId;
    /**
     * Field productName uses column productName but JSON key Name, so JSON built from this object
     * carries the product name under Name.
     */
    @Column(columnName = "productName") @SerializedName("Name") public String productName;
    @Column(columnName = "SerialNum") @SerializedName("SerialNum") public String SerialNum;
    @Column(columnName = "Descr") @SerializedName("Descr") public String Descr;
    @Column(columnName = "SalePrice") @SerializedName("SalePrice") public double SalePrice;
    /**
     * Quantity, Backlog and giftAmount are doubles, so fractional amounts fit.
     */
    @Column(columnName = "Quantity") @SerializedName("Quantity") public double Quantity;
    @Column(columnName = "DeliverStatus") @SerializedName("DeliverStatus") public int DeliverStatus;
    @Column(columnName = "Backlog") @SerializedName("Backlog") public double Backlog;
    @Column(columnName = "unitName") @SerializedName("unitName") public String unitName;
    @Column(columnName = "Discount") @SerializedName("discount") public double discount;
    /**
     * originalSalePrice, SalePrice and discount are separate stored values, and nothing here
     * derives one from the others.
     */
    @Column(columnName = "OriginalSalePrice") @SerializedName("originalSalePrice") public double originalSalePrice;
    @Column(columnName = "ItemType") @SerializedName("itemType") public int itemType;
    @Column(columnName = "GiftAmount") @SerializedName("giftAmount") public double giftAmount;
    /**
     * Every number starts at 0 and every string starts empty, so no field of a new item is null.
     */
    public ViewPOItemObject() {
        ItemId = 0;
        POId = 0;
        ProdId = 0;
        UnitId = 0;
        productName = "";
        SerialNum = "";
        Descr = "";
        SalePrice = 0;
        Quantity = 0;
        DeliverStatus = 0;
        Backlog = 0;
        unitName = "";
        discount = 0;
        originalSalePrice = 0;
        itemType = 0;
        giftAmount = 0;
    }

    @Override
    public long getId() {
        return ItemId;
    }

    @Override
    public String getText() {
        return productName;
    }
}
