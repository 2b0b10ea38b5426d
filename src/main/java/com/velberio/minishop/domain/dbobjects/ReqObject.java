/*
 * Maps table req, keyed by Id, with vendor, contact, ship-to and delivery fields plus Total,
 * Discount and Tax. The one- and two-argument constructors stamp the inherited createdDate from
 * the current date and set createdBy, and the two-argument one also sets updatedBy; the deprecated
 * no-argument constructor sets none of them.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

import orm.Column;
import orm.Table;

@Table(table = "req", key = "Id")
public class ReqObject extends AbstractModel {
	/**
	 * Id, VendorId and ContactId start at -1 rather than 0, unlike most other numeric fields here.
	 */
	@Column(columnName = "Id") @SerializedName("Id")
	public long Id = -1;

	@Column(columnName = "VendorId") @SerializedName("VendorId")
	public long VendorId = -1;

	@Column(columnName = "ContactId") @SerializedName("ContactId")
	public long ContactId = -1;

	@Column(columnName = "VendorName") @SerializedName("VendorName")
	public String VendorName = "";

	@Column(columnName = "ShipTo") @SerializedName("ShipTo")
	public String ShipTo = "";

	@Column(columnName = "Note") @SerializedName("Note")
	public String Note = "";

	@Column(columnName = "DeliveryStatus") @SerializedName("DeliveryStatus")
	public int DeliveryStatus = 0;

	/**
	 * SendDate and ReceivedDate are longs that start at 0; nothing in this class fills them.
	 */
	@Column(columnName = "SendDate") @SerializedName("SendDate")
	public long SendDate = 0;

	@Column(columnName = "ReceivedDate") @SerializedName("ReceivedDate")
	public long ReceivedDate = 0;

	@Column(columnName = "Total") @SerializedName("Total")
	public double Total = 0;

	@Column(columnName = "Discount") @SerializedName("Discount")
	public double Discount = 0;

	@Column(columnName = "Tax") @SerializedName("Tax")
	public double Tax = 0;
	@Column(columnName = "ShipToId") @SerializedName("ShipToId")
	public long shipToId = 0;
    @Column(columnName = "IsEmailed") @SerializedName("isEmailed")
    public int isEmailed = 0;
	@Column(columnName = "IsImported") @SerializedName("isImported")
	public int isImported = 0;

	@Column(columnName = "IsAddedToVendorDebt") @SerializedName("isAddedToVendorDebt")
	public int isAddedToVendorDebt = 0;

	@Column(columnName = "ShipToReceiverName") @SerializedName("shipToReceiverName")
	public String shipToReceiverName = "";

	@Column(columnName = "ShipToPhoneNumber") @SerializedName("shipToPhoneNumber")
	public String shipToPhoneNumber = "";

	/**
	 * These contact and vendor strings have no initializer and so start null, unlike the earlier
	 * strings, which start empty.
	 */
	@Column(columnName = "ContactName") @SerializedName("contactName")
	public String contactName;

	@Column(columnName = "ContactEmail") @SerializedName("contactEmail")
	public String contactEmail;

	@Column(columnName = "ContactPhoneNumber") @SerializedName("contactPhoneNumber")
	public String contactPhoneNumber;

	@Column(columnName = "VendorEmail") @SerializedName("vendorEmail")
	public String vendorEmail;

	@Column(columnName = "VendorAddress") @SerializedName("vendorAddress")
	public String vendorAddress;

	@Deprecated
	public ReqObject() {

	}

	public ReqObject(long createBy, long updateBy) {
		Date currentDate = new Date();
		// Formats the date as eight digits, year then month then day, in the JVM's default time
		// zone, then parses them as one int, so a later day gives a larger value.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
		createdDate = Integer.parseInt(dateFormatter.format(currentDate));
		createdBy = createBy;
		updatedBy = updateBy;
	}

	public ReqObject(long createBy) {
		Date currentDate = new Date();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
		createdDate = Integer.parseInt(dateFormatter.format(currentDate));
		createdBy = createBy;
	}


	@Override
	public long getId() {
		return Id;
	}

	/**
	 * Joins Id and VendorName with " - ", so an object built without setting Id prints -1 before
	 * the vendor name.
	 */
	@Override
	public String toString() {
		return Id + " - " + VendorName;
	}


}
