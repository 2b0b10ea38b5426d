/*
 * Shows AbstractModel items in a spinner as single text views, each tagged with its item. When
 * built as clickable, taps on the closed view go to an optional ViewClickListener.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;

import java.util.ArrayList;

public class ModelSpinnerAdapter<T extends AbstractModel> extends ArrayAdapter<T> {

    private Context context;
    private final ArrayList<T> items;

    // Click listener
    public interface ViewClickListener {
        public void onViewClick(View view);
    }

    /**
     * context must be an Activity, since getView casts it to get a layout inflater.
     */
    public ModelSpinnerAdapter(Context context, ArrayList<T> items, boolean clickable) {
        super(context, R.layout.simple_spinner_dropdown_item, items);
        this.clickable = clickable;
        this.context = context;
        this.items = items;
    }

    ViewClickListener listener;
    /**
     * The constructor overwrites this default, so the value passed in decides.
     */
    private boolean clickable = true;

    // Forwards item clicks to the listener
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onViewClick(v);
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(R.layout.simple_spinner_dropdown_item, null);
        }

        // Lookup view for data population
        TextView text1 = (TextView) view;
        // Populate the data into the template view using the data object
        text1.setText(items.get(position).getText());
        text1.setTextColor(context.getResources().getColor(R.color.menu_background));
        // The tag carries the item so a listener can tell which model was tapped from the view
        // alone.
        view.setTag(items.get(position));
        // setOnClickListener would itself make the view clickable, so it is attached only when
        // clickable is true; otherwise the view stays non-clickable.
        view.setClickable(clickable);
        if (clickable) {
            view.setOnClickListener(clickListener);
        }

        // Return the completed view to render on screen
        return view;
    }

}
