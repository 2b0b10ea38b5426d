/*
 * Lists the product discounts of a customer, one row per entry, with the name, code, discount
 * value, current sale price, computed discount amount and price after discount. The list passed in
 * is kept by reference and changed in place when a row is deleted. Each row's delete button
 * carries its item in the view tag, and one shared listener deletes that entry from the database,
 * removes it from the list and refreshes the view.
 */
package com.velberio.minishop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.dao.factory.CustomerDiscountDaoProvider;
import app.util3.NumberFormatUtils;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountViewObj;

import java.util.List;

public class CustomerProductDiscountAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	List<CustomerProductDiscountViewObj> items;
	
	public CustomerProductDiscountAdapter(Context context, List<CustomerProductDiscountViewObj> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if(items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Only the upper bound is checked; a position past the end gives null instead of an
		// exception.
		if(items != null && items.size() > position) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		if(items != null && items.size() > position) {
			// The row id is the entry's Id field, or 0 for a position past the end.
			return items.get(position).Id;
		}
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// A recycled row is reused as is; every field is overwritten below, so no old values
			// remain.
			convertView = inflater.inflate(R.layout.item_customer_product_discount, null);
		}

		final CustomerProductDiscountViewObj item = items.get(position);
		
		// Product name
		((TextView)convertView.findViewById(R.id.item_customer_product_discount_productNameTextView)).setText(item.ProductName);
		
		// Product code
		((TextView)convertView.findViewById(R.id.item_customer_product_discount_productCodeTextView)).setText(item.SerialNum);
		
		// discount value
		((TextView)convertView.findViewById(R.id.item_customer_product_discount_ValueTextView)).setText(NumberFormatUtils.formatNumber(item.DiscountValue));
		
		// Discount type (1 = percentage)
		TextView textType = ((TextView)convertView.findViewById(R.id.item_customer_product_discount_typeTextView));
		// Type 1 shows a "%" marker next to the value; any other type shows no marker.
		if(item.DiscountType == 1) {
			textType.setText("%");
		} else {
			textType.setText("");
		}
		
		// Current sale price
		((TextView)convertView.findViewById(R.id.item_customer_product_discount_currentSalesPriceTextView)).setText(NumberFormatUtils.formatNumber(item.CurrentProdSalePrice));
		
		// Discount value
		double discountValue = 0;
		TextView textDiscountValue = ((TextView)convertView.findViewById(R.id.item_customer_product_discount_discountValueTextView));
		// Type 1 treats the value as a percent of the sale price: price 200 with value 15 gives a
		// discount of 30 and a final price of 170; any other type subtracts the value itself,
		// giving 15 and 185.
		if(item.DiscountType == 1) {
			discountValue = (item.CurrentProdSalePrice * item.DiscountValue) / 100;
		}
		else
		{
			discountValue = item.DiscountValue;
		}
		
		textDiscountValue.setText(NumberFormatUtils.formatNumber(discountValue));
		
		// Sales price after discount
		((TextView)convertView.findViewById(R.id.item_customer_product_discount_salePriceAfterDiscountTextView)).setText(NumberFormatUtils.formatNumber(item.CurrentProdSalePrice - discountValue));
		
		// delete button
		View deleteButton = convertView.findViewById(R.id.item_customer_product_discount_deleteButton);
		// The tag lets the one shared listener know which entry the tapped button belongs to.
		deleteButton.setTag(item);
		deleteButton.setOnClickListener(deleteListener);
		 
		return convertView;
	}

	View.OnClickListener deleteListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Remove discount entry
			CustomerProductDiscountViewObj item = (CustomerProductDiscountViewObj) view.getTag();
			
			// Delete from database
			CustomerDiscountDaoProvider.get(context).permanentDelete(item.Id);
			
			// Update UI list
			items.remove(item);
			// The database row is removed before the list entry, and items.remove matches by
			// equals, so only the first equal entry leaves the list.
			notifyDataSetChanged();
		}
	};
}
