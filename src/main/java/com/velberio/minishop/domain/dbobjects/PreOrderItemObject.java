/*
 * Models one row of pre_order_items, keyed by ItemId. It holds product name and id, unit id and
 * name, the parent POId, sale and original prices, quantity, delivery status, discount, tax,
 * serial number and description. Java fields are camel case while most JSON keys and columns are
 * capitalised, so the three names for one value often differ. The constructor sets every number to
 * zero, every string to empty and the inherited status to 1, and getId returns itemId.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "pre_order_items", key = PreOrderItemObject.POI_ID_COLUMN_NAME)
public class PreOrderItemObject extends AbstractModel {
    /**
     * The JSON key is prodName and the column is ProdName; unitId and unitName below differ from
     * their columns in the same way.
     */
    @SerializedName("prodName")
    @Column(columnName = PreOrderItemObject.POI_PROD_NAME_COLUMN_NAME)
    public String prodName;
    @SerializedName("unitId")
    @Column(columnName = PreOrderItemObject.POI_UNIT_ID_COLUMN_NAME)
    public long unitId;
    @SerializedName("unitName")
    @Column(columnName = PreOrderItemObject.POI_UNIT_NAME_COLUMN_NAME)
    public String unitName;
    /**
     * From here on the JSON keys and column strings match each other but differ from the
     * camel-case Java names; for example, quantity is Quantity in both the JSON and the table.
     */
    @SerializedName("ItemId")
    @Column(columnName = PreOrderItemObject.POI_ID_COLUMN_NAME)
    public long itemId;
    @SerializedName("POId")
    @Column(columnName = PreOrderItemObject.POI_PO_ID_COLUMN_NAME)
    public long poId;
    @SerializedName("ProdId")
    @Column(columnName = PreOrderItemObject.POI_PROD_ID_COLUMN_NAME)
    public long prodId;
    @SerializedName("SalePrice")
    @Column(columnName = PreOrderItemObject.POI_SALE_PRICE_COLUMN_NAME)
    public double salePrice;
    @SerializedName("OriginalPrice")
    @Column(columnName = PreOrderItemObject.POI_ORIGINAL_PRICE_COLUMN_NAME)
    public double originalPrice;
    @SerializedName("Quantity")
    @Column(columnName = PreOrderItemObject.POI_QUANTITY_COLUMN_NAME)
    public double quantity;
    @SerializedName("DeliverStatus")
    @Column(columnName = PreOrderItemObject.POI_DELIVER_STATUS_COLUMN_NAME)
    public int deliverStatus;
    @SerializedName("Discount")
    @Column(columnName = PreOrderItemObject.POI_DISCOUNT_COLUMN_NAME)
    public double discount;
    @SerializedName("Tax")
    @Column(columnName = PreOrderItemObject.POI_TAX_COLUMN_NAME)
    public double tax;
    @SerializedName("SerialNum")
    @Column(columnName = PreOrderItemObject.POI_SERIAL_NUM_COLUMN_NAME)
    public String serialNum;
    @SerializedName("Descr")
    @Column(columnName = PreOrderItemObject.POI_DESCRIPTION_COLUMN_NAME)
    public String descr;

    public PreOrderItemObject() {
        prodName = "";
        unitId = 0;
        unitName = "";
        itemId = 0;
        poId = 0;
        prodId = 0;
        salePrice = 0;
        originalPrice = 0;
        quantity = 0;
        deliverStatus = 0;
        // status comes from AbstractModel; setting it here overrides whatever the base constructor
        // left, because super() runs first.
        status = 1;
        discount = 0;
        tax = 0;
        serialNum = "";
        descr = "";
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    /**
     * These column strings match POItemObject's for ItemId through Descr, while ProdName, UnitId
     * and UnitName differ in case from POItemObject's productName, unitId and unitName.
     */
    public static final String POI_ID_COLUMN_NAME = "ItemId";
    public static final String POI_PROD_NAME_COLUMN_NAME = "ProdName";
    public static final String POI_UNIT_ID_COLUMN_NAME = "UnitId";
    public static final String POI_UNIT_NAME_COLUMN_NAME = "UnitName";
    public static final String POI_PO_ID_COLUMN_NAME = "POId";
    public static final String POI_PROD_ID_COLUMN_NAME = "ProdId";
    public static final String POI_SALE_PRICE_COLUMN_NAME = "SalePrice";
    public static final String POI_ORIGINAL_PRICE_COLUMN_NAME = "OriginalPrice";
    public static final String POI_QUANTITY_COLUMN_NAME = "Quantity";
    public static final String POI_DELIVER_STATUS_COLUMN_NAME = "DeliverStatus";
    public static final String POI_DISCOUNT_COLUMN_NAME = "Discount";
    public static final String POI_TAX_COLUMN_NAME = "Tax";
    public static final String POI_SERIAL_NUM_COLUMN_NAME = "SerialNum";
    public static final String POI_DESCRIPTION_COLUMN_NAME = "Descr";
}
