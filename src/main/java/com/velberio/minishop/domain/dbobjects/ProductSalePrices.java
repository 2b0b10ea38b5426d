/*
 * Maps table prod_sale_prices, keyed by Id; each row holds one suggested price and a description
 * tied to ProdId, with lower camel case JSON keys beside capitalized columns.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "prod_sale_prices", key = "Id")
public class ProductSalePrices extends AbstractModel {
	/**
	 * No initializers here: the numbers start at 0 and Description starts null.
	 */
	@Column(columnName = "Id") @SerializedName("id")
	public long Id;

	@Column(columnName = "ProdId") @SerializedName("prodId")
	public long ProdId;

	@Column(columnName = "SuggestionPrice") @SerializedName("suggestionPrice")
	public double SuggestionPrice;

	@Column(columnName = "Description") @SerializedName("description")
	public String Description;


	@Override
	public long getId() {
		return Id;
	}

}
