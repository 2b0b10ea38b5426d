/*
 * Maps table region, keyed by RegionId; both getText and toString return Name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "region", key = "RegionId")
public class RegionObject extends AbstractModel {
	/**
	 * These fields have no initializers, so Name is null and the numbers are 0 until assigned, and
	 * toString then returns null.
	 */
	@Column(columnName = "RegionId") @SerializedName("RegionId")
	public long RegionId;

	@Column(columnName = "Name") @SerializedName("Name")
	public String Name;

	@Column(columnName = "Level") @SerializedName("Level")
	public int Level;

	@Column(columnName = "ParentId") @SerializedName("ParentId")
	public long ParentId;


	@Override
	public long getId() {
		return RegionId;
	}

	@Override
	public String getText() {
		return Name;
	}

	@Override
	public String toString() {
		return Name;
	}


}
