/*
 * Lists purchase orders in list_3 rows showing the id, creation date, customer, total payment and
 * delivery status, with a view holder kept in the row tag. A row click reports the row's position
 * to the activity through handleIndex, refreshes the list and opens a DeliveryPoDialog for the
 * order id read back from the row's id text. Rows alternate between two background selectors by
 * position parity. Any exception while binding is logged, and the row is returned as far as it was
 * built.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.dialog2.DeliveryPoDialog;
import app.util3.AppLog;
import app.util3.DateUtils;

import com.velberio.minishop.BaseMinishopActivity;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.POObject;

import java.util.ArrayList;

public class PurchaseOrderAdapter<T extends AbstractModel> extends ArrayAdapter<T> {

	private ArrayList<T> items;
	private BaseMinishopActivity activity;
	private int selectedPosition;


	public PurchaseOrderAdapter(BaseMinishopActivity activity, ArrayList<T> items) {
		super(activity, R.layout.list_3, items);
		this.activity = activity;
		this.items = items;
		this.selectedPosition = -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PurchaseOrderViewHolder holder;
		try {
			// The holder and click listener are created only for new rows; recycled rows keep
			// both, and the listener finds the current item through the holder.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.list_3, null);
				holder = new PurchaseOrderViewHolder();

				holder.poIdView 	  = convertView.findViewById(R.id.list_3_poid);
				holder.poDateView 	  = convertView.findViewById(R.id.list_3_podate);
				holder.customerView   = convertView.findViewById(R.id.list_3_customer);
				holder.totalView 	  = convertView.findViewById(R.id.list_3_totalmoney);
				holder.deliveryStatusView = convertView.findViewById(R.id.list_3_deliverystatus);

				convertView.setTag(holder);

				activity.getResources().getDrawable(R.drawable.listview_selected_item);

				convertView.setBackgroundResource(R.color.blue_background);

				convertView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						PurchaseOrderViewHolder holder = (PurchaseOrderViewHolder)v.getTag();
						activity.handleIndex(holder.position);
						PurchaseOrderAdapter.this.notifyDataSetChanged();
						v.requestFocus();
						// The id text holds String.valueOf(POId), so parsing it gives back the
						// same long.
						long poId = Long.parseLong(holder.poIdView.getText().toString());
						new DeliveryPoDialog((Activity)v.getContext(), poId).show();
					}
				});
			}


			// Even positions get the bright green selector and odd positions the white one; this
			// replaces the blue background set when the row was created.
			if (position % 2 == 0)
				convertView.setBackgroundResource(R.drawable.selector_background_brightgreen_focus_yellow);
			else
				convertView.setBackgroundResource(R.drawable.selector_background_white_focus_yellow);


			PurchaseOrderViewHolder holder2 = (PurchaseOrderViewHolder) convertView.getTag();
			// Items must be POObject instances despite the generic type, otherwise the cast throws
			// and is caught below.
			POObject poObject = (POObject) this.items.get(position);
			// Updated on every bind, so the click handler reports the position the row currently
			// shows.
			holder2.position = position;

			holder2.poIdView.setText(String.valueOf(poObject.POId));
			holder2.poDateView.setText(DateUtils.formatUnixSeconds(poObject.createdDate));
			holder2.customerView.setText(poObject.CustName);
			holder2.totalView.setText(String.valueOf(poObject.TotalPayment));


			String deliveryStatus;
			// Only an IsDelivered of 1 counts as delivered; every other value shows the
			// not-delivered text.
			if (poObject.IsDelivered == 1) {
				deliveryStatus = activity.getText(R.string.history_deliveried).toString();
			}
			else {
				deliveryStatus = activity.getText(R.string.history_notdeliveried).toString();
			}

			holder2.deliveryStatusView.setText(deliveryStatus);

		} catch (Exception e) {
			AppLog.verbose("ImgTextAdapter", "Cannot build view item", e);
		}

		return convertView;
	}

	private class PurchaseOrderViewHolder {
		public int position;
		public TextView poIdView;
		public TextView poDateView;
		public TextView customerView;
		public TextView totalView;
		public TextView deliveryStatusView;
	}
}
