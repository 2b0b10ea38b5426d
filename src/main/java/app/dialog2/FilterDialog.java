/*
 * Shows a dialog for picking a search filter: a row of filter-type buttons, an optional keyword
 * bar and a paged list of results. show() inflates the layout, hides buttons according to
 * filterMode, and wires each type button to set filterType and then run a search through
 * selectFilterButton. The search listener loads page 0 from the FilterDao and installs a fresh
 * adapter together with the shared scroll helper, whose load-more callback appends later pages.
 * Tapping a row highlights it and hands its FilterObject to the listener. dialogView is only
 * assigned in show(), so anything that looks up views needs show() to have run first.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.EndlessScrollListener;
import com.velberio.minishop.domain.dbobjects.FilterObject;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import java.util.ArrayList;

import app.dao.FilterDao;
import app.dao.factory.FilterDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

public class FilterDialog {

	Activity activity;
	AlertDialog dialog;
	View dialogView;
	int filterMode;
	OnFilterSelectedListener listener;
	FilterObject selectedFilter;
	FilterObject.FilterType filterType;
	/**
	 * Created once and reattached to the list on every search; its load-more callback reads page
	 * and hasMoreResults, which each search resets.
	 */
	EndlessScrollListener scrollHelper;
	Drawable defaultBackground;
	
	
	/**
	 * True when the last fetched page came back full (100 rows), the only case in which scrolling
	 * to the end fetches another page.
	 */
	private boolean hasMoreResults = false;
	/**
	 * Zero-based page index passed to the DAO; each search resets it to 0 and each load-more fetch
	 * raises it by one first.
	 */
	int page = 0;
	
	
	public FilterDialog(Activity activity, int filterMode){
		this.activity = activity;
		// Starts in advanced-search mode, matching the button that show() highlights at first.
		this.filterType = FilterObject.FilterType.ADVANCE_SEARCH;
		this.filterMode = filterMode;
		
		scrollHelper = new EndlessScrollListener();
		scrollHelper.setLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// A short page ended the results, so nothing more is fetched until a new search
				// resets the flag.
				if(!hasMoreResults){
					return;
				}
				// Raised before the query, so after the search's page 0 the first load-more asks
				// for page 1, i.e. rows 100 to 199.
				page++;
				EditText txtKeyword = dialogView.findViewById(R.id.dialog_filter_keyword);
				// The keyword is read afresh here, so the query uses whatever the field holds at
				// scroll time, not necessarily the text of the last search.
				String keyword = (txtKeyword == null) ? "" : txtKeyword.getText().toString().trim();
				
				FilterDao dao = FilterDaoFactory.create(FilterDialog.this.activity);
				ArrayList<FilterObject> filterList = dao.find(FilterDialog.this.filterMode, keyword, filterType, 100, page);
				
				// A null result counts as an empty page, which also clears hasMoreResults below.
				if(filterList == null){
					filterList = new ArrayList<>();
				}
				
				// A full page of 100 means more may follow, while e.g. 37 rows stops paging; a
				// total of exactly 100 costs one extra fetch that returns 0 rows.
				if(filterList.size() < 100){
					hasMoreResults = false;
				} else {
					hasMoreResults = true;
				}
				
				ListView lvResult = dialogView.findViewById(R.id.dialog_filter_lstSearchResult);
				
				// The cast holds because the scroll helper is only attached in
				// searchClickListener, right after it installs a FilterResultAdapter; addAll keeps
				// the rows already shown.
				FilterResultAdapter adapter = (FilterResultAdapter) lvResult.getAdapter();
				adapter.addAll(filterList);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	
	
	public interface OnFilterSelectedListener {
		public void onFilterSelected(FilterObject obj);
	}
	
	
	/**
	 * Renders each FilterObject as a three-column row (serial, name, type label) and tracks one
	 * highlighted row, both as the selected record and as the row view currently showing it.
	 */
	private class FilterResultAdapter extends ArrayAdapter<FilterObject> {
		
		FilterObject selectedFilter;
		LinearLayout selectedView;
		/**
		 * Width 0 with weight 1 makes the three columns share the row width equally; this one
		 * instance is reused for every column of every row.
		 */
		LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		/**
		 * Shared by all rows: moves the gold highlight from the previously selected row to the
		 * tapped one, takes the tapped row's FilterObject from the tag set in getView, stores it
		 * on the adapter and the dialog, then notifies the listener.
		 */
		android.view.View.OnClickListener itemClickListener = new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectedView != null){
					int count = selectedView.getChildCount();
					for(int i=0; i<count; i++){
						selectedView.getChildAt(i).setBackgroundResource(R.color.white);
					}
				}
				
				LinearLayout lout = (LinearLayout) v;
				selectedFilter = (FilterObject) lout.getTag();
				FilterDialog.this.selectedFilter = selectedFilter;
				int count = lout.getChildCount();
				for(int i=0; i<count; i++){
					lout.getChildAt(i).setBackgroundResource(R.color.gold);
				}
				selectedView = lout;
				
				if(listener != null){
					// An exception from the listener is logged instead of propagating out of the
					// click handler.
					try{
						listener.onFilterSelected(FilterDialog.this.selectedFilter);
					}catch(Exception e){
						AppLog.error(e);
					}
				}
			}
		};

		public FilterResultAdapter(Activity context, ArrayList<FilterObject> list) {
			super(context, R.layout.listview_item_filter_dialog, list);
			// Gives each column a 2-pixel left margin.
			weightParams.setMargins(2, 0, 0, 0);
			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Activity activity = (Activity) getContext();

			// The click listener is attached only when a row is inflated; recycled rows keep the
			// one set on first use.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.listview_item_filter_dialog, null);
				convertView.setOnClickListener(itemClickListener);
			}
			
			convertView.setLayoutParams(itemParams);
			LinearLayout layout = (LinearLayout) convertView;

			TextView tvCodeSerialNo = (TextView) layout.getChildAt(0);
			TextView tvName = (TextView) layout.getChildAt(1);
			TextView tvType = (TextView) layout.getChildAt(2);

			tvCodeSerialNo.setLayoutParams(weightParams);
			tvName.setLayoutParams(weightParams);
			tvType.setLayoutParams(weightParams);

			FilterObject record = getItem(position);
			tvName.setText(record.Name);
			
			// Type codes map to localized labels; codes outside these five set no text here.
			if(record.Type.equals("C")){
				tvType.setText(activity.getText(R.string.customer));
			}else if(record.Type.equals("P")){
				tvType.setText(activity.getText(R.string.product));
			}else if(record.Type.equals("R")){
				tvType.setText(activity.getText(R.string.region));
			}else if(record.Type.equals("U")){
				tvType.setText(activity.getText(R.string.user));
			}else if(record.Type.equals("CT")){
				tvType.setText(activity.getText(R.string.cost_type));
			}
			
			tvCodeSerialNo.setText(record.Serial);
			// The tag links the row to its record for the click listener and for the selection
			// check below.
			convertView.setTag(record);
			
			// Reference comparison: a row is highlighted only when it shows the very object that
			// was tapped. Because rows are recycled, selectedView is re-pointed here to whichever
			// row now displays that record, and every other row is reset to white.
			if(selectedFilter != null && selectedFilter == convertView.getTag()){
				selectedView = layout;
				
				tvCodeSerialNo.setBackgroundResource(R.color.gold);
				tvName.setBackgroundResource(R.color.gold);
				tvType.setBackgroundResource(R.color.gold);
			}else{
				tvCodeSerialNo.setBackgroundResource(R.color.white);
				tvName.setBackgroundResource(R.color.white);
				tvType.setBackgroundResource(R.color.white);
			}

			return convertView;
		}
	}
	
	
	/**
	 * Gives every sibling in the button bar its own copy of the default background, highlights the
	 * pressed button, then clicks the search button so results reload for the filterType the
	 * caller has just set. newDrawable().mutate() yields a separate drawable per view instead of
	 * one object shared by all of them.
	 */
	private void selectFilterButton(View btn){
		LinearLayout buttonBar = (LinearLayout) btn.getParent();
		int count = buttonBar.getChildCount();
		
		for(int i=0; i<count; i++){
			View v = buttonBar.getChildAt(i);
			Drawable bg = defaultBackground;
			if(bg != null && bg.getConstantState() != null){
				bg = bg.getConstantState().newDrawable().mutate();
			}
			v.setBackgroundDrawable(bg);
		}
		
		btn.setBackgroundResource(R.color.selected_item);
		
		dialogView.findViewById(R.id.dialog_filter_btnSearch).performClick();
	}
	
	
	/**
	 * Runs a fresh search: resets paging, fetches page 0 with up to 100 rows for the current
	 * filterMode, keyword and filterType, and replaces the list's adapter, so the new list starts
	 * with no row highlighted.
	 */
	View.OnClickListener searchClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			EditText txtKeyword = dialogView.findViewById(R.id.dialog_filter_keyword);
			page = 0;
			
			// A missing keyword field yields an empty keyword.
			String keyword = (txtKeyword == null) ? "" : txtKeyword.getText().toString().trim();
			
			FilterDao dao = FilterDaoFactory.create(activity);
			ArrayList<FilterObject> filterList = dao.find(filterMode, keyword, filterType, 100, 0);
			
			if(filterList == null){
				filterList = new ArrayList<>();
			}
			
			if(filterList.size() < 100){
				hasMoreResults = false;
			} else {
				hasMoreResults = true;
			}
			
			FilterResultAdapter adapter = new FilterResultAdapter(activity, filterList);
			ListView lvResult = dialogView.findViewById(R.id.dialog_filter_lstSearchResult);
			lvResult.setAdapter(adapter);
			lvResult.setOnScrollListener(scrollHelper);
			
		}
	};
	
	
	/**
	 * dialogView is inflated first because the button lookups, updateButtonVisibility and all the
	 * listeners below read it.
	 */
	public void show(){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
		// Minimum height is 80% of the screen height held in AppSettings; e.g. 2000 px gives 1600
		// px.
		dialogView.setMinimumHeight(AppSettings.screenHeightPx * 80 / 100);
		
		builder.setView(dialogView);
		builder.setTitle(R.string.add_search_filter);
		
		LinearLayout buttonBar = dialogView.findViewById(R.id.dialog_filter_buttonBar);
		View btnUser = dialogView.findViewById(R.id.dialog_filter_btnUser);
		View btnCatalog = dialogView.findViewById(R.id.dialog_filter_btnCatalog);
		View btnCustomer = dialogView.findViewById(R.id.dialog_filter_btnCustomer);
		View btnCustomerAttr = dialogView.findViewById(R.id.dialog_filter_btnCustomerAttribute);
		View btnCustomerDebt = dialogView.findViewById(R.id.dialog_filter_btnCustomerDebt);
		View btnProduct = dialogView.findViewById(R.id.dialog_filter_btnProduct);
		View btnRegion = dialogView.findViewById(R.id.dialog_filter_btnRegion);
		View btnCost = dialogView.findViewById(R.id.dialog_filter_btnCost);
		View btnAdvSearch = dialogView.findViewById(R.id.dialog_filter_btnAdvanceSearch);
		
		
		// The unselected background is captured before any button is highlighted below: the second
		// child when the bar has more than one, otherwise the first, so the bar needs at least one
		// child.
		if(buttonBar.getChildCount()>1){
			defaultBackground = buttonBar.getChildAt(1).getBackground();
		}else{
			defaultBackground = buttonBar.getChildAt(0).getBackground();
		}
		
		updateButtonVisibility();
		
		// Advanced search starts highlighted and is the only type whose button shows the keyword
		// bar; the other type buttons hide it.
		if(btnAdvSearch != null){
			View v = dialogView.findViewById(R.id.dialog_filter_btnAdvanceSearch);
			v.setBackgroundResource(R.color.selected_item);
			v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					filterType = FilterObject.FilterType.ADVANCE_SEARCH;
					dialogView.findViewById(R.id.dialog_filter_searchBar).setVisibility(View.VISIBLE);
					
					selectFilterButton(v);
				}
			});
		}
		
		// Each type button sets filterType before calling selectFilterButton, because that call
		// triggers the search that reads it.
		if(btnUser != null){
			btnUser.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					filterType = FilterObject.FilterType.USER;
					dialogView.findViewById(R.id.dialog_filter_searchBar).setVisibility(View.GONE);
					
					selectFilterButton(v);
				}
			});
		}
		
		if(btnCustomer != null){
			btnCustomer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					filterType = FilterObject.FilterType.CUSTOMER;
					dialogView.findViewById(R.id.dialog_filter_searchBar).setVisibility(View.GONE);
					
					selectFilterButton(v);
				}
			});
		}
		
		if(btnProduct != null){
			btnProduct.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					filterType = FilterObject.FilterType.PRODUCT;
					dialogView.findViewById(R.id.dialog_filter_searchBar).setVisibility(View.GONE);
					
					selectFilterButton(v);
				}
			});
		}
		
		if(btnRegion != null){
			btnRegion.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					filterType = FilterObject.FilterType.REGION;
					dialogView.findViewById(R.id.dialog_filter_searchBar).setVisibility(View.GONE);
					
					selectFilterButton(v);
				}
			});
		}
		
		if(btnCost != null){
			btnCost.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					filterType = FilterObject.FilterType.COST;
					dialogView.findViewById(R.id.dialog_filter_searchBar).setVisibility(View.GONE);
					
					selectFilterButton(v);
				}
			});
		}
		
		
		// Both this button and the performClick in selectFilterButton route to
		// searchClickListener.
		AnimationImageButton btnSearch = dialogView.findViewById(R.id.dialog_filter_btnSearch);
		btnSearch.setOnClickListener(searchClickListener);
		
		
		// The close button needs no body, since AlertDialog dismisses itself after a button click.
		builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		
		dialog = builder.create();
		dialog.show();
	}


	/**
	 * With no listener set, tapping a row only highlights it.
	 */
	public void setListener(OnFilterSelectedListener listener) {
		this.listener = listener;
	}


	// Hides the filter buttons that don't apply to the current filter mode
	public void updateButtonVisibility(){
		// Reads dialogView, so this only works after show() has inflated the layout; buttons
		// absent from the layout are skipped.
		View btnUser = dialogView.findViewById(R.id.dialog_filter_btnUser);
		View btnCatalog = dialogView.findViewById(R.id.dialog_filter_btnCatalog);
		View btnCustomer = dialogView.findViewById(R.id.dialog_filter_btnCustomer);
		View btnCustomerAttr = dialogView.findViewById(R.id.dialog_filter_btnCustomerAttribute);
		View btnCustomerDebt = dialogView.findViewById(R.id.dialog_filter_btnCustomerDebt);
		View btnProduct = dialogView.findViewById(R.id.dialog_filter_btnProduct);
		View btnRegion = dialogView.findViewById(R.id.dialog_filter_btnRegion);
		View btnCost = dialogView.findViewById(R.id.dialog_filter_btnCost);
		
		// Mode 6 leaves only the cost button visible, plus advanced search, which this method
		// never touches.
		if(filterMode == 6){
			if(btnUser != null){
				btnUser.setVisibility(View.GONE);
			}
			
			if(btnCustomerAttr != null){
				btnCustomerAttr.setVisibility(View.GONE);
			}
			
			if(btnCatalog != null){
				btnCatalog.setVisibility(View.GONE);
			}
			
			if(btnCustomer != null){
				btnCustomer.setVisibility(View.GONE);
			}
			
			if(btnCustomerDebt != null){
				btnCustomerDebt.setVisibility(View.GONE);
			}
			
			if(btnProduct != null){
				btnProduct.setVisibility(View.GONE);
			}
			
			if(btnRegion != null){
				btnRegion.setVisibility(View.GONE);
			}
			
			return;
		}
		
		// Mode 5 leaves only the customer and customer-debt buttons visible, plus advanced search.
		if(filterMode == 5){
			if(btnUser != null){
				btnUser.setVisibility(View.GONE);
			}
			
			if(btnCustomerAttr != null){
				btnCustomerAttr.setVisibility(View.GONE);
			}
			
			if(btnCatalog != null){
				btnCatalog.setVisibility(View.GONE);
			}
			
			if(btnCost != null){
				btnCost.setVisibility(View.GONE);
			}
			
			if(btnProduct != null){
				btnProduct.setVisibility(View.GONE);
			}
			
			if(btnRegion != null){
				btnRegion.setVisibility(View.GONE);
			}
			
			return;
		}
		
		// Every other mode shows all buttons except cost and customer debt.
		if(btnCost != null){
			btnCost.setVisibility(View.GONE);
		}
		
		if(btnCustomerDebt != null){
			btnCustomerDebt.setVisibility(View.GONE);
		}
	}

}
