/*
 * Maps one row of table prod_track, keyed by Id, holding a product id, an int Field, three doubles
 * Old, Change and New, and a text Reason; column and JSON names match the field names.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "prod_track", key = "Id")
public class ProdTrackObject extends AbstractModel {
	@Column(columnName = "Id") @SerializedName("Id")
	public long Id = 0;

	@Column(columnName = "ProdId") @SerializedName("ProdId")
	public long ProdId = 0;

	@Column(columnName = "Ext") @SerializedName("Ext")
	public String Ext = "";

	@Column(columnName = "Field") @SerializedName("Field")
	public int Field = 0;

	@Column(columnName = "Old") @SerializedName("Old")
	public double Old = 0;

	@Column(columnName = "Change") @SerializedName("Change")
	public double Change = 0;

	@Column(columnName = "New") @SerializedName("New")
	public double New = 0;

	@Column(columnName = "Reason") @SerializedName("Reason")
	public String Reason = "";


	/**
	 * Only getId is overridden here, returning Id; this class declares no setId override.
	 */
	@Override
	public long getId() {
		return Id;
	}

}
