/*
 * Maps table req_temp with vendor, contact, ship-to, note, total discount and total tax fields;
 * its key column name, WelsaTraId, also appears as a column in ReqItemTempObject.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import orm.Column;
import orm.Table;

/**
 * Keyed by WelsaTraId with no getId override here; welsaTraId, vendorId and contactId are boxed and
 * start null.
 */
@Table(table = "req_temp", key = "WelsaTraId")
public class WelsaTraObject extends AbstractModel {
	@Column(columnName = "WelsaTraId") @SerializedName("welsaTraId")
	public Long welsaTraId = null;

	@Column(columnName = "VendorId") @SerializedName("vendorId")
	public Long vendorId;

	@Column(columnName = "VendorName") @SerializedName("vendorName")
	public String vendorName = "";

	@Column(columnName = "VendorAddress") @SerializedName("vendorAddress")
	public String vendorAddress = "";

	@Column(columnName = "VendorEmail") @SerializedName("vendorEmail")
	public String vendorEmail = "";

	@Column(columnName = "ContactId") @SerializedName("contactId")
	public Long contactId;

	@Column(columnName = "ContactName") @SerializedName("contactName")
	public String contactName = "";

	@Column(columnName = "ContactEmail") @SerializedName("contactEmail")
	public String contactEmail = "";

	@Column(columnName = "ContactPhoneNumber") @SerializedName("contactPhoneNumber")
	public String contactPhoneNumber = "";

	/**
	 * totalDiscountType is a String, while the other totals are boxed Doubles starting at 0.0; if
	 * one of them is set to null, unboxing it in arithmetic throws a NullPointerException.
	 */
	@Column(columnName = "TotalDiscountType") @SerializedName("totalDiscountType")
	public String totalDiscountType = "";

	@Column(columnName = "TotalDiscountNumber") @SerializedName("totalDiscountNumber")
	public Double totalDiscountNumber = 0.0;

	@Column(columnName = "TotalDiscountValueWithoutDiscountItem") @SerializedName("totalDiscountValueWithoutDiscountItem")
	public Double totalDiscountValueWithoutDiscountItem = 0.0;

	@Column(columnName = "TotalTaxRate") @SerializedName("totalTaxRate")
	public Double totalTaxRate = 0.0;

	@Column(columnName = "TotalTaxAmount") @SerializedName("totalTaxAmount")
	public Double totalTaxAmount = 0.0;

	@Column(columnName = "ShipToReceiverName") @SerializedName("shipToReceiverName")
	public String shipToReceiverName = "";

	@Column(columnName = "ShipToAddress") @SerializedName("shipToAddress")
	public String shipToAddress = "";

	@Column(columnName = "ShipToPhoneNumber") @SerializedName("shipToPhoneNumber")
	public String shipToPhoneNumber = "";

	@Column(columnName = "Note") @SerializedName("note")
	public String note = "";

	/**
	 * The initializer runs on every construction, so each new instance gets a fresh random
	 * version-4 UUID string. When Gson builds the object through the implicit no-argument
	 * constructor, a uuid key in the JSON replaces that string, and if the key is absent the
	 * random one is kept.
	 */
	@Column(columnName = "UUID") @SerializedName("uuid")
	public String uuid = UUID.randomUUID().toString();


	/**
	 * Returns an empty string when vendorName is null, so printing never shows the text null.
	 */
	@Override
	public String toString() {
		return vendorName == null ? "" : vendorName;
	}


}
