/*
 * Fills each row of a delivery list with an order's code, delivery date and time, customer name,
 * address, delivered state and an optional call button. getView binds one ViewPOCustomerObject per
 * row and tags the row with it. The single shared itemClickListener reads that tag and hands the
 * tapped customer to the DeliveryClickListener set through setListener. Rows are recycled, so
 * every visual state is set again on each bind rather than only once.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;

import java.util.List;

import app.util3.AppUtils;
import app.util3.DateUtils;
import app.util3.ViewUtils;

public class DeliveryListAdapter extends ArrayAdapter {
    
    /**
     * Same list handed to the superclass; getView reads rows from it by position.
     */
    List<ViewPOCustomerObject> customers;
    LayoutInflater inflater;

    /**
     * Localized address label, read once in the constructor and prefixed to every address line.
     */
    String addressShortHand = "";
    Activity activity;
    public DeliveryListAdapter(Activity context, int resource, List<ViewPOCustomerObject> customers) {
        super(context, resource, customers);
        this.customers = customers;
        this.inflater = context.getLayoutInflater();
        this.activity = context;
        addressShortHand = context.getText(R.string.address_short_hand).toString();
    }

    /**
     * Optional; clicks are dropped while it is null, so it may be set after the list is shown.
     */
    DeliveryClickListener listener;

    public void setListener(DeliveryClickListener listener) {
        this.listener = listener;
    }

    // Forwards item clicks to the listener
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The row's tag holds its customer, set in getView, so no position lookup is
                // needed here.
                listener.onDeliveryClick((ViewPOCustomerObject)v.getTag());
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        final LinearLayout result;
        // A recycled row is reused as is; only a null convertView costs an inflation.
        if (convertView == null) {
            result = (LinearLayout) inflater.inflate(R.layout.list_item_phone_delivery, null);
        } else {
            result = (LinearLayout) convertView;
        }
        ViewUtils.setRippleBackground(result);
        final ViewPOCustomerObject customer = customers.get(position);
        // Tag and listener are set on every bind because a recycled row may still carry a previous
        // customer.
        result.setTag(customer);
        result.setOnClickListener(itemClickListener);
        
        TextView txtCode = result.findViewById(R.id.list_item_PhoneDelivery_txtCode);
        TextView txtUpper = result.findViewById(R.id.list_item_PhoneDelivery_txtUpper);
        TextView txtLower = result.findViewById(R.id.list_item_PhoneDelivery_txtLower);
        
        txtCode.setText(activity.getString(R.string.code) + " " + customer.POId);
        
        // Delivery date and time are stored as two ints; DateUtils joins them before formatting,
        // and the customer name follows after a dash.
        txtUpper.setText(DateUtils.formatDateAndTime(activity, 
                DateUtils.dateTimeFromInts(customer.DeliveryDate, customer.DeliveryTime))
                + " - " + customer.Name);

        txtLower.setText(addressShortHand + ": " + customer.DeliverAddress);

        // Only a value of exactly 1 counts as delivered; any other value shows the pending icon.
        if (customer.IsDelivered == 1) {
            ((ImageButton) result.findViewById(R.id.list_item_PhoneDelivery_button)).setImageResource(R.drawable.ic_checkbox_green_32);
        } else {
            ((ImageButton) result.findViewById(R.id.list_item_PhoneDelivery_button)).setImageResource(R.drawable.ic_pending_green_32);
        }

        // An empty phone hides the call button. The else branch sets VISIBLE explicitly because a
        // recycled row may have been hidden for an earlier customer without a phone.
        if (customer.Phone.equals("")) {
            result.findViewById(R.id.list_item_PhoneDelivery_call).setVisibility(View.GONE);
        } else {
            result.findViewById(R.id.list_item_PhoneDelivery_call).setVisibility(View.VISIBLE);
            // A fresh listener per bind captures this row's customer, so the dialed number matches
            // the displayed order.
            result.findViewById(R.id.list_item_PhoneDelivery_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.dialPhone(activity, customer.Phone);
                }
            });
        }
        return result;
    }


    /**
     * Implemented by the screen showing the list, to react to a tapped delivery.
     */
    public interface DeliveryClickListener {
        public void onDeliveryClick(ViewPOCustomerObject customer);
    }
}
