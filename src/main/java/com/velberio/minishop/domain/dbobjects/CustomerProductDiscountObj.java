/*
 * A discount row in table cust_prod_discount, keyed by Id, that ties a CustomerId to a ProdId with
 * an int DiscountType, a double DiscountValue and an int isAutoUpdateSalePriceDiscount flag. Only
 * getId is overridden, so setId uses the base class's reflection on the Id column.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "Id", table = "cust_prod_discount")
public class CustomerProductDiscountObj extends AbstractModel {

    @SerializedName("Id")
    @Column(columnName = "Id")
    public long Id;

    @SerializedName("CustomerId")
    @Column(columnName = "CustomerId")
    public long CustomerId;

    @SerializedName("ProdId")
    @Column(columnName = "ProdId")
    public long ProdId;

    @SerializedName("DiscountType")
    @Column(columnName = "DiscountType")
    public int DiscountType;

    @SerializedName("DiscountValue")
    @Column(columnName = "DiscountValue")
    public double DiscountValue;

    @SerializedName("isAutoUpdateSalePriceDiscount")
    @Column(columnName = "isAutoUpdateSalePriceDiscount")
    public int isAutoUpdateSalePriceDiscount;

    {
        // Only Id gets a starting value, -1; the other fields of this class keep Java's defaults
        // of 0.
        this.Id = -1;
    }

    @Override
    public long getId() {
        return this.Id;
    }
}
