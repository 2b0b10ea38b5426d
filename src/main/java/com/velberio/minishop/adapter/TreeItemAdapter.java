/*
 * Shows a tree of TreeItemObj entries as a spinner-style list. The constructor flattens the tree
 * with TreeUtils into one ordered list, which both backs the adapter and serves indexOfId. The
 * open drop-down indents each row by its level, while the closed view shows only the text.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.TreeItemObj;

import java.util.ArrayList;

import app.util3.TreeUtils;
import app.util3.ViewUtils;

public class TreeItemAdapter<T extends TreeItemObj> extends ArrayAdapter<T> {

    /**
     * Flattened order of the tree; positions here match adapter positions because this same list
     * was added in the constructor.
     */
    ArrayList<T> items;
    LayoutInflater inflater;
    Resources resources;
    Activity activity;

    public TreeItemAdapter(Context context, ArrayList<T> treeItems) {
        super(context, R.layout.simple_textview);
        TreeUtils tree = new TreeUtils();
        items = tree.flattenTree(treeItems);
        addAll(items);
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        activity = (Activity) getContext();
    }
     
    /**
     * Linear scan by id over the flattened list; returns the first matching position, or -1 when
     * nothing matches or the list is null.
     */
    public int indexOfId(long projectId) {
        int position = 0;
        if (items != null) {
            for (T obj: items) {
                if (obj.getId() == projectId) {
                    return position;
                }
                position ++;
            }
        }
        return -1;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView text1;
        if (convertView == null) {
            text1 = (TextView) inflater.inflate(R.layout.simple_textview, null);
        } else {
            text1 = (TextView) convertView;
        }

        TreeItemObj obj = getItem(position);
        text1.setText(obj.getText());
        // Left padding grows with depth: with a margin dimension m, level 0 gets m and level 2
        // gets 3m; the other paddings keep their current values.
        text1.setPadding((int) (resources.getDimension(R.dimen.horizontal_margin_level_3) * (1 + obj.getLevel())), text1.getPaddingTop(), text1.getPaddingRight(), text1.getPaddingBottom());
        ViewUtils.setRippleBackground(text1);
        return text1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text1;
        if (convertView == null) {
            text1 = (TextView) inflater.inflate(R.layout.simple_textview, null);
        } else {
            text1 = (TextView) convertView;
        }
        T obj = getItem(position);
        text1.setTag(obj);
        text1.setText(obj.getText());
        ViewUtils.setRippleBackground(text1);
        return text1;
   }

}
