/*
 * Models one row of poitem. It holds order and product ids, sale, original and original-sale
 * prices, quantity, delivery status, discount, tax, serial, description, product and unit names,
 * creator name, gift amount and item type. Each field is tied to a column through the orm
 * annotations and to a JSON key through Gson, and getId returns ItemId, the table key. The
 * constructor gives every field a zero or empty value except OriginalSalePrice, which it does not
 * touch and which so stays at Java's 0.0.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "poitem", key = POItemObject.ITEM_ID_COLUMN_NAME)
public class POItemObject extends AbstractModel {
    @SerializedName("ItemId")
    @Column(columnName = POItemObject.ITEM_ID_COLUMN_NAME)
    public long ItemId;
    @SerializedName("POId")
    @Column(columnName = POItemObject.PO_ID_COLUMN_NAME)
    public long POId;
    @SerializedName("ProdId")
    @Column(columnName = POItemObject.PROD_ID_COLUMN_NAME)
    public long ProdId;
    @SerializedName("SalePrice")
    @Column(columnName = POItemObject.SALE_PRICE_COLUMN_NAME)
    public double SalePrice;
    @SerializedName("OriginalPrice")
    @Column(columnName = POItemObject.ORIGINAL_PRICE_COLUMN_NAME)
    public double OriginalPrice;
    @SerializedName("Quantity")
    @Column(columnName = POItemObject.QUANTITY_COLUMN_NAME)
    public double Quantity;
    @SerializedName("DeliverStatus")
    @Column(columnName = POItemObject.DELIVER_STATUS_COLUMN_NAME)
    public int DeliverStatus;
    /**
     * The column name is written as a literal here rather than a constant, so none of the
     * constants below covers OriginalSalePrice for queries to reuse.
     */
    @SerializedName("OriginalSalePrice")
    @Column(columnName = "OriginalSalePrice")
    public double OriginalSalePrice;
    @SerializedName("Discount")
    @Column(columnName = POItemObject.DISCOUNT_COLUMN_NAME)
    public double Discount;
    @SerializedName("Tax")
    @Column(columnName = POItemObject.TAX_COLUMN_NAME)
    public double Tax;
    @SerializedName("SerialNum")
    @Column(columnName = POItemObject.SERIAL_NUM_COLUMN_NAME)
    public String SerialNum;
    @SerializedName("Descr")
    @Column(columnName = POItemObject.DESCRIPTION_COLUMN_NAME)
    public String Descr;

    @SerializedName("productName")
    @Column(columnName = POItemObject.PRODUCT_NAME_COLUMN_NAME)
    public String productName;

    /**
     * This boxed Long is set to 0L in the constructor and is the only nullable numeric field here,
     * so a null assigned later would throw NullPointerException on unboxing.
     */
    @SerializedName("unitId")
    @Column(columnName = POItemObject.UNIT_ID_COLUMN_NAME)
    public Long unitId;

    @SerializedName("createdByName")
    @Column(columnName = POItemObject.CREATED_BY_NAME_COLUMN_NAME)
    public String createdByName;

    @SerializedName("unitName")
    @Column(columnName = POItemObject.UNIT_NAME_COLUMN_NAME)
    public String unitName;

    /**
     * The column GiftAmount differs in case from the JSON key giftAmount.
     */
    @SerializedName("giftAmount")
    @Column(columnName = POItemObject.GIFT_COLUMN_NAME)
    public double giftAmount;

    /**
     * The JSON key is itemType and the column is ItemType: the same word in two cases.
     */
    @SerializedName("itemType")
    @Column(columnName = POItemObject.ITEM_TYPE_COLUMN_NAME)
    public int itemType;

    public POItemObject() {
        ItemId = 0;
        POId = 0;
        ProdId = 0;
        SalePrice = 0;
        OriginalPrice = 0;
        Quantity = 0;
        DeliverStatus = 0;
        Discount = 0;
        Tax = 0;
        SerialNum = "";
        Descr = "";
        productName = "";
        // The L suffix makes the literal a long so it autoboxes to Long; a plain 0 would box to
        // Integer and would not compile against a Long field.
        unitId = 0L;
        createdByName = "";
        unitName = "";
        giftAmount = 0;
        itemType = 0;
    }

    @Override
    public long getId() {
        return this.ItemId;
    }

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
    public static final String ITEM_TYPE_COLUMN_NAME = "ItemType";
    public static final String DESCRIPTION_COLUMN_NAME = "Descr";
    public static final String PRODUCT_NAME_COLUMN_NAME = "productName";
    public static final String UNIT_ID_COLUMN_NAME = "unitId";
    public static final String CREATED_BY_NAME_COLUMN_NAME = "createdByName";
    public static final String UNIT_NAME_COLUMN_NAME = "unitName";
    public static final String GIFT_COLUMN_NAME = "GiftAmount";
}
