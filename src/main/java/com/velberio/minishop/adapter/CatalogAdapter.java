/*
 * Renders catalog entries as rows of list_item_catalog, where child 0 is the name text and child 1
 * is an action button, indenting each row by its hierarchy level. A row click records the clicked
 * view and catalog id, then reports the catalog to the optional CatalogListener. An action-button
 * click reports the catalog id as a removal request. Both handlers read the CatalogObject back
 * from the view tag, so they act on whichever catalog was last bound into a recycled row.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.ViewUtils;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import java.util.ArrayList;

public class CatalogAdapter extends ArrayAdapter<CatalogObject> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Null until setListener is called; while it is null, both click handlers do nothing beyond
     * their own bookkeeping.
     */
    CatalogListener listener;
    View selectedView = null;
    /**
     * Starts at -100 and is overwritten with the CatId of each clicked catalog.
     */
    long selectedCatId = -100;
    Drawable highlightDrawable = null;
    int indentPadding;

    public interface CatalogListener{
        void onCatalogSelected(CatalogObject catalog);
        void onRemoveRequested(long catId);
    }

    public CatalogAdapter(Activity context, int resource, ArrayList<CatalogObject> catalogs) {
        super(context, resource, catalogs);
        this.listener = null;
        this.inflater = context.getLayoutInflater();
        this.activity = context;
        // Base padding in pixels, taken from a dimension resource and used for the top, the bottom
        // and the start of the left indent.
        this.indentPadding = (int)context.getResources().getDimension(R.dimen.vertical_margin_level_2);
    }

    public void setListener(CatalogListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LinearLayout wrapperLayout;
        if(convertView == null) {
            wrapperLayout = (LinearLayout)inflater.inflate(R.layout.list_item_catalog, null);
        } else{
            wrapperLayout = (LinearLayout)convertView;
        }

        CatalogObject catalog = getItem(position);
        // The tag is rewritten on every bind, so a recycled row hands its current catalog to the
        // click handlers.
        wrapperLayout.setTag(catalog);
        ViewUtils.setRippleBackground(wrapperLayout);
        wrapperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CatalogObject catalog = (CatalogObject) v.getTag();
                selectedView = v;
                ViewUtils.setRippleBackground(selectedView);
                selectedCatId = catalog.CatId;
                if(listener != null) {
                    listener.onCatalogSelected((CatalogObject) v.getTag());
                }
            }
        });

        TextView catNameView = (TextView) wrapperLayout.getChildAt(0);
        // The left padding grows by 30px per level: with an indentPadding of 16, a level-2 entry
        // gets 2*30+16 = 76px.
        catNameView.setPadding(catalog.LevelNumber * 30 + indentPadding,
                indentPadding, 0, indentPadding);
        // The typeface is set in both branches because a recycled view keeps the previous row's
        // style.
        if (catalog.LevelNumber == 0) {
            catNameView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            catNameView.setTypeface(Typeface.DEFAULT);
        }
        catNameView.setText(catalog.Name);

        // Child 1 must be an ImageButtonWithTip, otherwise this cast throws ClassCastException.
        ImageButton actionButton = (ImageButtonWithTip) wrapperLayout.getChildAt(1);
        actionButton.setTag(catalog);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CatalogObject category = (CatalogObject)v.getTag();
                if(listener != null) {
                    listener.onRemoveRequested(category.CatId);
                }
            }
        });

        return wrapperLayout;
    }

}
