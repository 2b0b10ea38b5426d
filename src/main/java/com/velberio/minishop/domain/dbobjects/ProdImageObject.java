/*
 * Maps one row of table prod_image, keyed by Id, to this object; @Column binds each field to a
 * column and Gson's @SerializedName to a JSON key of the same name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "prod_image", key = "Id")
public class ProdImageObject extends AbstractModel {
	/**
	 * Id starts at -1 until setId or a load assigns it.
	 */
	@Column(columnName = "Id") @SerializedName("Id")
	public long Id = -1;

	@Column(columnName = "ProdId") @SerializedName("ProdId")
	public long ProdId = -1;

	@Column(columnName = "ImageType") @SerializedName("ImageType")
	public String ImageType = "";


	@Override
	public long getId() {
		return Id;
	}

	@Override
	public void setId(long key) {
		Id = key;
	}


}
