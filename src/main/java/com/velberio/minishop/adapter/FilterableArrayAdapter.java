/*
 * Offers a text filter over GeneralObject3Fields items, matching either Text1 or Text2. items is
 * the list shown, shared with the base ArrayAdapter, while filteredItems is a shallow copy that
 * the filter searches. Results replace the contents of items in publishResults, so the shown list
 * changes but the search source does not. Each row shows Text1, with Text3 appended when set, or
 * Text2, according to showFirstField.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util3.AppSettings;
import app.util3.StringUtils;

import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;

import java.util.ArrayList;

public class FilterableArrayAdapter<T extends GeneralObject3Fields> extends ArrayAdapter<T> {

	ArrayList<T> items;
	ArrayList<T> filteredItems;
    Activity activity;
    boolean showFirstField = true;
	
	public FilterableArrayAdapter(Activity activity, int layoutResId, ArrayList<T> items, boolean showFirstField) {
		super(activity, layoutResId, items);
		
		this.items = items;
		// A separate copy is needed because publishResults clears items, which would otherwise
		// empty the search source too.
		filteredItems = (ArrayList<T>) items.clone();
        this.activity = activity;
        this.showFirstField = showFirstField;
	}
	
	@Nullable
    @Override
	public  T getItem(int position) {
		return items.get(position);
	}
	
	public  void setFilteredItems(ArrayList<T> items) {
		this.filteredItems = (ArrayList<T>) items.clone();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults fResults = new FilterResults();
				ArrayList<T> temp= new ArrayList<T>();
				
				// A null constraint gives an empty result with count 0, which publishResults
				// ignores, so the list stays as it was.
				if(constraint == null){
	            	fResults.values = temp;
	                fResults.count = 0;
	                return fResults;
	            }
				
				// With no source items the results keep null values and count 0.
				if(filteredItems != null && filteredItems.size() > 0) {
					String text=(constraint.toString()).toLowerCase();
					text = text.trim();
					// The search runs from the last item to the first, so matches come out in
					// reverse source order.
					int i = filteredItems.size() - 1;
					int nb = 1;
					
					if (showFirstField) { // match on the first field
						for (; i >= 0; i--) {
							GeneralObject3Fields model = filteredItems.get(i);
							String txt = model.Text1
									.toLowerCase();
							// The lowercased field, or the same text with accents removed, must
							// contain the trimmed lowercased query; the query itself keeps its
							// accents.
							if (txt.contains(text) || StringUtils.removeAccent(txt).contains(text)) {
								temp.add((T) model);

								// nb counts matches and the loop stops once it reaches
								// AppSettings.defaultFontScale; with a limit of 3, the scan ends
								// at the third match.
								if(nb >= AppSettings.defaultFontScale) {
									break;
								}
								
								nb++;
							}
						}
					} else { // match on the second field
						for (; i >= 0; i--) {
							GeneralObject3Fields model = filteredItems.get(i);
							String txt = model.Text2
									.toLowerCase();
							if (txt.contains(text) || StringUtils.removeAccent(txt).contains(text)) {
								temp.add((T) model);

								if(nb >= AppSettings.defaultFontScale) {
									break;
								}
								
								nb++;
							}
						}
					}
					
					fResults.values=temp;
					fResults.count=temp.size();
				}
				
				return fResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// A filter with no matches leaves the previously shown items in place rather than
				// emptying the list.
				if(results!=null && results.count>0) {
					items.clear();
					items.addAll((ArrayList<T>) results.values);
					notifyDataSetChanged();
	            }
			}
		};
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		GeneralObject3Fields model = (GeneralObject3Fields) items.get(position);
		
		// The row is tagged with the item Id, and IsFirstField records on the model which field
		// this row displayed.
		view.setTag(model.Id);
		
		if(showFirstField) {
			model.IsFirstField = true;
			// Text3 is appended after " - " only when it is non-null and non-empty.
			if(model.Text3 != null && !model.Text3.isEmpty()) {
				((TextView)view).setText(model.Text1 + " - " + model.Text3);
			} else {
				((TextView)view).setText(model.Text1 );
			}
			
		} else {
			model.IsFirstField = false;
			((TextView)view).setText(model.Text2 );
		}
	
		return view;
	}
}
