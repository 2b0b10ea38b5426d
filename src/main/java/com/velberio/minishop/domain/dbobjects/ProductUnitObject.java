/*
 * Maps rows of v_prod_unit, keyed by ProdId, repeating the product fields of ProductObject and
 * adding UnitName. getId and setId go through ProdId, getText and setText go through Name, and
 * toString returns Name, so the object prints as its product name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "v_prod_unit", key = "ProdId")
public class ProductUnitObject extends AbstractModel {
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

	@Column(columnName = "IsMaterial") @SerializedName("IsMaterial")
	public int IsMaterial = 0;

	@Column(columnName = "DefaultSalePrice") @SerializedName("DefaultSalePrice")
	public double DefaultSalePrice = 0;

	@Column(columnName = "IsStar") @SerializedName("IsStar")
	public int IsStar = 0;

	@Column(columnName = "PicName") @SerializedName("PicName")
	public String PicName = "";

	/**
	 * ProductObject has no UnitName; here it is read with the other columns.
	 */
	@Column(columnName = "UnitName") @SerializedName("UnitName")
	public String UnitName = "";

	@Column(columnName = "BarCode") @SerializedName("BarCode")
	public String BarCode = "";

	@Column(columnName = "RfidTag") @SerializedName("RfidTag")
	public String RfidTag = "";

	@Column(columnName = "SDescr") @SerializedName("SDescr")
	public String SDescr = "";

	@Column(columnName = "LDescr") @SerializedName("LDescr")
	public String LDescr = "";

	/**
	 * Unlike ProductObject, the out-of-stock flag is named IsOutOfStock in the column, the field
	 * and the JSON key alike, so JSON from the two classes uses different keys for the same flag.
	 */
	@Column(columnName = "IsOutOfStock") @SerializedName("IsOutOfStock")
	public int IsOutOfStock = 0;


	@Override
	public long getId() {
		return ProdId;
	}

	public int getIsOutOfStock() {
		return IsOutOfStock;
	}

	@Override
	public String getText() {
		return Name;
	}

	@Override
	public void setId(long key) {
		ProdId = key;
	}

	/**
	 * Stores the given int as is; nothing limits it to 0 or 1.
	 */
	public void setIsOutOfStock(int isOutOfStock) {
		IsOutOfStock = isOutOfStock;
	}

	@Override
	public void setText(String text) {
		Name = text;
	}


	/**
	 * Returns Name unchanged: an empty string for a fresh object, and null only if Name was set to
	 * null.
	 */
	@Override
	public String toString() {
		return Name;
	}
}
