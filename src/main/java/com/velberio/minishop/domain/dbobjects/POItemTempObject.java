/*
 * Models one row of poitem_temp, keyed by ItemId, with a subset of the poitem item columns: ids,
 * prices, quantity, delivery status, discount, tax, serial and description. getId returns ItemId.
 * The constructor zeroes every number, empties both strings and also sets the inherited status to
 * 1.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "poitem_temp", key = POItemTempObject.ITEM_ID_COLUMN_NAME)
public class POItemTempObject extends AbstractModel {
    @SerializedName("ItemId")
    @Column(columnName = POItemTempObject.ITEM_ID_COLUMN_NAME)
    public long ItemId;
    @SerializedName("POId")
    @Column(columnName = POItemTempObject.PO_ID_COLUMN_NAME)
    public long POId;
    @SerializedName("ProdId")
    @Column(columnName = POItemTempObject.PROD_ID_COLUMN_NAME)
    public long ProdId;
    @SerializedName("SalePrice")
    @Column(columnName = POItemTempObject.SALE_PRICE_COLUMN_NAME)
    public double SalePrice;
    @SerializedName("OriginalPrice")
    @Column(columnName = POItemTempObject.ORIGINAL_PRICE_COLUMN_NAME)
    public double OriginalPrice;
    @SerializedName("Quantity")
    @Column(columnName = POItemTempObject.QUANTITY_COLUMN_NAME)
    public double Quantity;
    @SerializedName("DeliverStatus")
    @Column(columnName = POItemTempObject.DELIVER_STATUS_COLUMN_NAME)
    public int DeliverStatus;
    @SerializedName("Discount")
    @Column(columnName = POItemTempObject.DISCOUNT_COLUMN_NAME)
    public double Discount;
    @SerializedName("Tax")
    @Column(columnName = POItemTempObject.TAX_COLUMN_NAME)
    public double Tax;
    @SerializedName("SerialNum")
    @Column(columnName = POItemTempObject.SERIAL_NUM_COLUMN_NAME)
    public String SerialNum;
    @SerializedName("Descr")
    @Column(columnName = POItemTempObject.DESCRIPTION_COLUMN_NAME)
    public String Descr;

    public POItemTempObject() {
        ItemId = 0;
        POId = 0;
        ProdId = 0;
        SalePrice = 0;
        OriginalPrice = 0;
        Quantity = 0;
        DeliverStatus = 0;
        // status is declared in AbstractModel, and this assignment runs after the implicit
        // super(), so it overrides whatever the base class assigned.
        status = 1;
        Discount = 0;
        Tax = 0;
        SerialNum = "";
        Descr = "";
    }

    @Override
    public long getId() {
        return this.ItemId;
    }

    /**
     * These constant names and values match those in POItemObject, so the same column strings work
     * against both tables.
     */
    public static final String ITEM_ID_COLUMN_NAME = "ItemId";
    public static final String PO_ID_COLUMN_NAME = "POId";
    public static final String PROD_ID_COLUMN_NAME = "ProdId";
    public static final String SALE_PRICE_COLUMN_NAME = "SalePrice";
    public static final String ORIGINAL_PRICE_COLUMN_NAME = "OriginalPrice";
    public static final String QUANTITY_COLUMN_NAME = "Quantity";
    public static final String DELIVER_STATUS_COLUMN_NAME = "DeliverStatus";
    public static final String DISCOUNT_COLUMN_NAME = "Discount";
    public static final String TAX_COLUMN_NAME = "Tax";
    public static final String SERIAL_NUM_COLUMN_NAME = "SerialNum";
    public static final String DESCRIPTION_COLUMN_NAME = "Descr";
}
