/*
 * Maps table req_item_temp, keyed by ReqItemTempId; each row carries product, unit, price, fee,
 * tax and discount values. Its welsaTraId uses the same column name, WelsaTraId, as the key of
 * WelsaTraObject's req_temp table.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "req_item_temp", key = "ReqItemTempId")
public class ReqItemTempObject extends AbstractModel {
	/**
	 * The key is a boxed Long that starts null rather than at a number, so a fresh object has no
	 * key value at all; this class declares no getId override.
	 */
	@Column(columnName = "ReqItemTempId") @SerializedName("reqItemTempId")
	public Long reqItemTempId = null;

	@Column(columnName = "WelsaTraId") @SerializedName("welsaTraId")
	public Long welsaTraId;

	@Column(columnName = "ProdId") @SerializedName("prodId")
	public Long prodId;

	@Column(columnName = "ProdCode") @SerializedName("prodCode")
	public String prodCode;

	@Column(columnName = "ProdName") @SerializedName("prodName")
	public String prodName;

	@Column(columnName = "UnitName") @SerializedName("unitName")
	public String unitName;

	@Column(columnName = "UnitId") @SerializedName("unitId")
	public long unitId;

	@Column(columnName = "Quantity") @SerializedName("quantity")
	public double quantity;

	@Column(columnName = "Price") @SerializedName("price")
	public double price;

	@Column(columnName = "Fee") @SerializedName("fee")
	public double fee;

	@Column(columnName = "TaxRate") @SerializedName("taxRate")
	public double taxRate;

	@Column(columnName = "TaxValue") @SerializedName("taxValue")
	public double taxValue;

	/**
	 * discountType is a String, while discountValue and discountNumber are doubles that default to
	 * 0; nothing here ties them together.
	 */
	@Column(columnName = "DiscountType") @SerializedName("discountType")
	public String discountType;

	@Column(columnName = "DiscountValue") @SerializedName("discountValue")
	public double discountValue;

	@Column(columnName = "DiscountNumber") @SerializedName("discountNumber")
	public double discountNumber;

	@Column(columnName = "Note") @SerializedName("note")
	public String note;

	/**
	 * uuid has no initializer here, unlike WelsaTraObject, so it stays null until assigned.
	 */
	@Column(columnName = "UUID") @SerializedName("uuid")
	public String uuid;


}
