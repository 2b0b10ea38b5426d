/*
 * Maps table role, keyed by RoleId, with a Name; getId and setId go through RoleId, and getText,
 * setText and toString go through Name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "role", key = "RoleId")
public class RoleObject extends AbstractModel {
	/**
	 * These are long constants of the same type as RoleId; nothing here restricts RoleId to them.
	 */
	public final static long ROLE_ADMIN = 1;

	public final static long ROLE_MANAGER = 2;
	public final static long ROLE_SALE = 3;

	@Column(columnName = "RoleId") @SerializedName("RoleId")
	public long RoleId;

	@Column(columnName = "Name") @SerializedName("Name")
	public String Name;


	@Override
	public long getId() {
		return RoleId;
	}

	@Override
	public String getText() {
		return Name;
	}

	@Override
	public void setId(long key) {
		RoleId = key;
	}

	@Override
	public void setText(String text) {
		Name = text;
	}


	@Override
	public String toString() {
		return Name;
	}

}
