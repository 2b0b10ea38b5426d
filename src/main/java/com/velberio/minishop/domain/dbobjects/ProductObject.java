/*
 * Maps one row of table prod, keyed by ProdId, carrying catalog, stock and price fields. getId and
 * setId go through ProdId, and getText and setText go through Name, so the key and the display
 * text are reached through these overrides rather than through the field names.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "prod", key = "ProdId")
public class ProductObject extends AbstractModel {
	@Column(columnName = "ProdId") @SerializedName("ProdId")
	public long ProdId = 0;

	@Column(columnName = "CatId") @SerializedName("CatId")
	public long CatId = 0;

	@Column(columnName = "Name") @SerializedName("Name")
	public String Name = "";

	@Column(columnName = "SerialNum") @SerializedName("SerialNum")
	public String SerialNum = "";

	@Column(columnName = "UnitId") @SerializedName("UnitId")
	public long UnitId = 0;

	@Column(columnName = "HashCode") @SerializedName("HashCode")
	public long HashCode = 0;

	/**
	 * Quantity and Ordered are doubles, so fractional amounts can be stored.
	 */
	@Column(columnName = "Quantity") @SerializedName("Quantity")
	public double Quantity = 0;

	@Column(columnName = "Ordered") @SerializedName("Ordered")
	public double Ordered = 0;

	@Column(columnName = "OriginalPrice") @SerializedName("OriginalPrice")
	public double OriginalPrice = 0;

	@Column(columnName = "SalePrice") @SerializedName("SalePrice")
	public double SalePrice = 0;

	@Column(columnName = "Tax_percent") @SerializedName("Tax_percent")
	public double Tax_percent = 0;

	/**
	 * IsMaterial and IsStar are plain ints in their columns; no range is enforced here.
	 */
	@Column(columnName = "IsMaterial") @SerializedName("IsMaterial")
	public int IsMaterial = 0;

	@Column(columnName = "DefaultSalePrice") @SerializedName("DefaultSalePrice")
	public double DefaultSalePrice = 0;

	@Column(columnName = "IsStar") @SerializedName("IsStar")
	public int IsStar = 0;

	/**
	 * The column IsOutOfStock and the JSON key isStopSales differ, so the same value travels under
	 * one name in the database and another in JSON; getIsStopSales and setIsStopSales read and
	 * write it without checks.
	 */
	@Column(columnName = "IsOutOfStock") @SerializedName("isStopSales")
	public int isStopSales = 0;

	@Column(columnName = "PicName") @SerializedName("PicName")
	public String PicName = "";

	@Column(columnName = "BarCode") @SerializedName("BarCode")
	public String BarCode = "";

	@Column(columnName = "RfidTag") @SerializedName("RfidTag")
	public String RfidTag = "";

	@Column(columnName = "SDescr") @SerializedName("SDescr")
	public String SDescr = "";

	@Column(columnName = "LDescr") @SerializedName("LDescr")
	public String LDescr = "";


	@Override
	public long getId() {
		return ProdId;
	}

	public int getIsStopSales() {
		return isStopSales;
	}

	/**
	 * Name doubles as the display text, so setText changes the product name.
	 */
	@Override
	public String getText() {
		return Name;
	}

	@Override
	public void setId(long key) {
		ProdId = key;
	}

	public void setIsStopSales(int isStopSales) {
		this.isStopSales = isStopSales;
	}

	@Override
	public void setText(String text) {
		Name = text;
	}

}
