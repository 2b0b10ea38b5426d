/*
 * Maps one row of table req_item, keyed by Id, linking ReqId and ProdId with unit, quantity,
 * price, discount, tax and fee amounts, and carrying ProductName, UnitName and CreatedByName as
 * text.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "req_item", key = "Id")
public class ReqItemObject extends AbstractModel {
	@Column(columnName = "Id") @SerializedName("Id")
	public long Id = 0;

	@Column(columnName = "ReqId") @SerializedName("ReqId")
	public long ReqId = 0;

	@Column(columnName = "ProdId") @SerializedName("ProdId")
	public long ProdId = 0;

	@Column(columnName = "UnitId") @SerializedName("UnitId")
	public long UnitId = 0;

	@Column(columnName = "Quantity") @SerializedName("Quantity")
	public double Quantity = 0;

	@Column(columnName = "Price") @SerializedName("Price")
	public double Price = 0;

	@Column(columnName = "Discount") @SerializedName("Discount")
	public double Discount = 0;

	@Column(columnName = "Tax") @SerializedName("Tax")
	public double Tax = 0;

	@Column(columnName = "Fee") @SerializedName("Fee")
	public double Fee = 0;

	@Column(columnName = "Note") @SerializedName("Note")
	public String Note = "";

	@Column(columnName = "ProductCode") @SerializedName("ProductCode")
	public String ProductCode = "";

	/**
	 * From DeliveryStatus on, the JSON keys switch to lower camel case (deliveryStatus,
	 * productName, unitName, createdByName) while the columns stay capitalized, so JSON must use
	 * those exact keys.
	 */
	@Column(columnName = "DeliveryStatus") @SerializedName("deliveryStatus")
	public int DeliveryStatus = 0;

    @Column(columnName = "ProductName") @SerializedName("productName")
    public String productName = "";

    @Column(columnName = "UnitName") @SerializedName("unitName")
    public String unitName = "";

    @Column(columnName = "CreatedByName") @SerializedName("createdByName")
    public String createdByName = "";


	/**
	 * Only getId is overridden; Id starts at 0 until assigned.
	 */
	@Override
	public long getId() {
		return Id;
	}

}
