/*
 * Shows every vendor from the vendor DAO in a ListView inside an AlertDialog and reports the
 * tapped vendor's Id. show() loads the vendors, wraps them in VendorAdapter and builds the dialog.
 * Each item view gets its own click listener, which calls the registered listener with the vendor
 * Id and then dismisses the dialog. The listener is read only at click time, so it may be set
 * before or after show().
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import java.util.ArrayList;

import app.dao.QueryDao;
import app.dao.factory.VendorDaoFactory;
import app.util3.AppLog;
import app.util3.ViewUtils;

public class VendorPickerDialog {
    /**
     * Assigned in show() before any item can be tapped; item clicks dismiss through it.
     */
    AlertDialog dialog;

    OnVendorSelectedListener listener;

    Activity activity;

    public VendorPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AnalyticsTracker.logScreen(getClass().getName());

        LayoutInflater inflater = activity.getLayoutInflater();
        ListView listView = (ListView) inflater.inflate(R.layout.simple_listview, null);

        QueryDao dao = VendorDaoFactory.create(activity);

        try {
            // The adapter is given the list that getAll(true) returns.
            listView.setAdapter(new VendorAdapter(activity, dao.getAll(true)));

            listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(listView);

            TextView tvTitle = new TextView(activity);
            tvTitle.setText(R.string.select_a_vendor);
            tvTitle.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
            tvTitle.setPadding(10, 10, 10, 10);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle.setTextSize(30);

            builder.setCustomTitle(tvTitle);

            // The handler is empty because AlertDialog buttons dismiss the dialog when tapped.
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            dialog = builder.create();
            dialog.show();
        }
        catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            AppLog.error(e);
        }
    }

    public void setOnVendorSelectedListener(OnVendorSelectedListener listener) {
        this.listener = listener;
    }

    private class VendorAdapter extends ArrayAdapter<VendorObject> {
        LayoutInflater inflater;
        /**
         * Kept so getView can read the vendor for each position.
         */
        ArrayList<VendorObject> vendors;

        public VendorAdapter(Activity activity, ArrayList<VendorObject> vendors) {
            super(activity, R.layout.simple_textview, vendors);

            inflater = activity.getLayoutInflater();
            this.vendors = vendors;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemView;
            // A recycled view still carries the previous vendor, so the tag, text and listener are
            // set again below for the current position.
            if (convertView == null) {
                itemView = (TextView) inflater.inflate(R.layout.simple_textview, null);
            } else
                itemView = (TextView) convertView;

            ViewUtils.setRippleBackground(itemView);

            itemView.setTag(vendors.get(position));
            // The item text is whatever VendorObject.toString() returns.
            itemView.setText(vendors.get(position).toString());

            // A new listener is attached on each getView call. It reads the tag at click time, so
            // it follows the vendor currently bound to this view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVendorSelected(((VendorObject) v.getTag()).Id);
                    }
                    // Dismisses only while the activity is not finishing and the dialog is still
                    // showing.
                    if (!activity.isFinishing()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            return itemView;
        }

    }

    public interface OnVendorSelectedListener {

        /**
         * Receives the Id of the tapped vendor.
         */
        public void onVendorSelected(long vendorId);
    }
}
