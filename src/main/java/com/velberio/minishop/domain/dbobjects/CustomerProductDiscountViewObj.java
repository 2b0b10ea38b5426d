/*
 * Holds one row of the CustProdDiscountView table as a flat record that the orm annotations map
 * column by column and Gson maps under the same names. The class declares no constructor, so every
 * numeric field starts at zero and both strings at null until a mapper or caller fills them. getId
 * returns Id, the column named as the table key.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

/**
 * The key attribute names the Id constant, so the row identity the orm layer reads is the same
 * value getId returns.
 */
@Table(table = "CustProdDiscountView", key = CustomerProductDiscountViewObj.Id_COLUMN_NAME)
public class CustomerProductDiscountViewObj extends AbstractModel{
    @SerializedName("Id")
    @Column(columnName = CustomerProductDiscountViewObj.Id_COLUMN_NAME)
    public long Id;
    @SerializedName("CustomerId")
    @Column(columnName = CustomerProductDiscountViewObj.Customer_Id_COLUMN_NAME)
    public long CustomerId;
    @SerializedName("ProdId")
    @Column(columnName = CustomerProductDiscountViewObj.Product_Id_COLUMN_NAME)
    public long ProdId;
    @SerializedName("ProductName")
    @Column(columnName = CustomerProductDiscountViewObj.ProductName_COLUMN_NAME)
    public String ProductName;
    @SerializedName("DiscountValue")
    @Column(columnName = CustomerProductDiscountViewObj.DiscountValue_COLUMN_NAME)
    public double DiscountValue;
    @SerializedName("DiscountType")
    @Column(columnName = CustomerProductDiscountViewObj.DiscountType_COLUMN_NAME)
    public int DiscountType;
    @SerializedName("SerialNum")
    @Column(columnName = CustomerProductDiscountViewObj.SerialNum_COLUMN_NAME)
    public String SerialNum;
    @SerializedName("CurrentProdSalePrice")
    @Column(columnName = CustomerProductDiscountViewObj.CurrentProdSalePrice_COLUMN_NAME)
    public double CurrentProdSalePrice;
    /**
     * The Java field and JSON key are isAutoUpdateSalePriceDiscount, while the column comes from
     * IsAutoQuoteAutoUpdateDiscount_COLUMN_NAME; the strings are equal now but are set in two
     * places, so editing one does not change the other.
     */
    @SerializedName("isAutoUpdateSalePriceDiscount")
    @Column(columnName = CustomerProductDiscountViewObj.IsAutoQuoteAutoUpdateDiscount_COLUMN_NAME)
    public int isAutoUpdateSalePriceDiscount;

    /**
     * These are compile-time constant strings, which is what lets the annotations above refer to
     * them before their declaration.
     */
    public static final String Id_COLUMN_NAME = "Id";
    public static final String Customer_Id_COLUMN_NAME = "CustomerId";
    public static final String Product_Id_COLUMN_NAME = "ProdId";
    public static final String CurrentProdSalePrice_COLUMN_NAME = "CurrentProdSalePrice";
    public static final String DiscountValue_COLUMN_NAME = "DiscountValue";
    public static final String DiscountType_COLUMN_NAME = "DiscountType";
    public static final String ProductName_COLUMN_NAME = "ProductName";
    public static final String SerialNum_COLUMN_NAME = "SerialNum";
    public static final String IsAutoQuoteAutoUpdateDiscount_COLUMN_NAME = "isAutoUpdateSalePriceDiscount";

    @Override
    public long getId() {
        return this.Id;
    }
}
