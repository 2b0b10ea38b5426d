/*
 * Maps a v_export_product row, one product with its sale and original prices, quantity, serial
 * number and unit name, for the ORM and Gson. getId returns ProdId.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "v_export_product", key = "ProdId")
public class ViewExportProductObject extends AbstractModel {
    @Column(columnName = "ProdId") @SerializedName("ProdId") public long ProdId;
    @Column(columnName = "ProdName") @SerializedName("ProdName") public String ProdName;
    @Column(columnName = "SalePrice") @SerializedName("SalePrice") public double SalePrice;
    @Column(columnName = "OriginalPrice") @SerializedName("OriginalPrice") public double OriginalPrice;
    /**
     * Quantity is a double, so fractional amounts such as 2.5 units fit.
     */
    @Column(columnName = "Quantity") @SerializedName("Quantity") public double Quantity;
    /**
     * IsMaterial is stored as an int flag rather than a boolean.
     */
    @Column(columnName = "IsMaterial") @SerializedName("IsMaterial") public int IsMaterial;
    @Column(columnName = "SerialNum") @SerializedName("SerialNum") public String SerialNum;
    @Column(columnName = "UnitName") @SerializedName("UnitName") public String UnitName;

    public ViewExportProductObject() {
    }

    @Override
    public long getId() {
        return ProdId;
    }
}
