/*
 * Maps table ret, keyed by Id, to an object holding PoId and a Reason string that starts empty,
 * with getId returning Id.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "ret", key = "Id")
public class RetObject extends AbstractModel {
	@Column(columnName = "Id") @SerializedName("Id")
	public long Id = 0;

	@Column(columnName = "PoId") @SerializedName("PoId")
	public long PoId = 0;

	@Column(columnName = "Reason") @SerializedName("Reason")
	public String Reason = "";


	@Override
	public long getId() {
		return Id;
	}

}
