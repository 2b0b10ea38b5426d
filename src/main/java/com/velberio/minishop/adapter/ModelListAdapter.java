/*
 * Shows AbstractModel items through an ArrayAdapter, writing each item's getText() into the row
 * when the row is a TextView and tagging the row with the item. When clickable, which is the
 * default, all rows share one click handler. That handler forwards the clicked view to the
 * optional OnItemClickListener, which can read the model from the view's tag.
 */
package com.velberio.minishop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util3.ViewUtils;

import com.velberio.minishop.domain.dbobjects.AbstractModel;

import java.util.ArrayList;

public class ModelListAdapter<T extends AbstractModel> extends ArrayAdapter<T> {
    ArrayList<T> items;
    private boolean clickable = true;
    ModelListAdapter.OnItemClickListener itemClickListener;
    View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }
    };

    public interface OnItemClickListener{
        void onItemClick(View v);
    }

    public ModelListAdapter(Context context, int resource, ArrayList<T> items) {
        super(context, resource, items);
        this.items = items;
    }

    public ModelListAdapter(Context context, int resource, ArrayList<T> items, boolean clickable) {
        super(context, resource, items);
        this.items = items;
        this.clickable = clickable;
    }

    public void setOnItemClickListener(ModelListAdapter.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base ArrayAdapter inflates a new row from the given resource or reuses convertView.
        View view = super.getView(position, convertView, parent);

        if(view instanceof TextView){
            ((TextView) view).setText(items.get(position).getText());
        }

        view.setTag(items.get(position));
        ViewUtils.setRippleBackground(view);
        // With clickable false, no listener is attached and the rows do not take clicks.
        view.setClickable(clickable);
        if(clickable) {
            view.setOnClickListener(itemClick);
        }
        return view;
    }
}
