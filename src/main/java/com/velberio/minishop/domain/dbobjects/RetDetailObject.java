/*
 * Maps table ret_detail, keyed by Id; each row holds RetId, ItemId, a double Quantity and a
 * Reason, and only getId is overridden.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "ret_detail", key = "Id")
public class RetDetailObject extends AbstractModel {
	@Column(columnName = "Id") @SerializedName("Id")
	public long Id = 0;

	@Column(columnName = "RetId") @SerializedName("RetId")
	public long RetId = 0;

	@Column(columnName = "ItemId") @SerializedName("ItemId")
	public long ItemId = 0;

	/**
	 * Quantity is a double, so fractional quantities fit, and no sign check is applied.
	 */
	@Column(columnName = "Quantity") @SerializedName("Quantity")
	public double Quantity = 0;

	@Column(columnName = "Reason") @SerializedName("Reason")
	public String Reason = "";


	@Override
	public long getId() {
		return Id;
	}

}
