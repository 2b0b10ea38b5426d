/*
 * Drives a sales report screen where the user picks a report type, a period, a date range and a
 * set of filters, then runs the report. The run button shows a progress dialog and starts
 * ReportTask. ReportTask calls buildPivotTable off the UI thread, using the service from
 * PivotReportServiceFactory, then renders the result as a SummaryTableView inside report_dataGrid.
 * Reports load in pages of 100 rows. buildPivotTable resets pageIndex and sets hasMoreData from
 * the first page, and the scroll listener fetches later pages through loadMoreData. Every onResume
 * simulates clicks that reselect the customer and day buttons and sets both dates to today.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.domain.dbobjects.FilterObject;
import com.velberio.minishop.domain.viewmodels.RangeType;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import app.report.view.SummaryTableView;

import app.dialog2.DateRangeDialog;
import app.dialog2.FilterDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dao.factory.PivotReportServiceFactory;
import app.dao.PivotReportService;

import app.util3.DateUtils;

import app.report.model.PivotTable;

public class Report extends BaseMinishopActivity {
	/**
	 * period is 1 for day, 2 for week, 3 for month and 4 for year, as set by the date button
	 * handlers; reportType runs 1 customer, 2 product, 3 region, 4 user, 5 debt, 6 cost, matching
	 * the PivotKind that buildPivotTable assigns.
	 */
	private int period = 1;
	private int reportType = 1;
	/**
	 * Dates are ints produced by DateUtils.toIntDate; they stay 0 until onResume or a date button
	 * sets them.
	 */
	private int fromDate = 0;
	private int toDate = 0;

	/**
	 * Paging state shared by buildPivotTable, which resets it for each new report, and by the
	 * scroll listener, which advances it.
	 */
	int pageIndex = 0;
	boolean hasMoreData = false;

	// list of filters specified for the report
	private ArrayList<FilterObject> filters = new ArrayList<FilterObject>();

	// ============= Listeners for user actions ==================//
	SummaryTableView.ScrollListener scrollListener = new SummaryTableView.ScrollListener() {
		@Override
		public void onScrolledToBottom() {
			// A further page is requested only while the previous page was full; for 250 rows, the
			// first page of 100 and page 1 of 100 keep paging on, and page 2 of 50 turns it off.
			if (hasMoreData) {
				pageIndex++;
				Toast.makeText(myApp.getActivity(), R.string.loading, Toast.LENGTH_SHORT)
						.show();
				// The next page is fetched synchronously inside the callback rather than through
				// ReportTask.
				String[][] rs = PivotReportServiceFactory
						.get(Report.this)
						.loadMoreData(100, pageIndex);
				// Exactly 100 rows still counts as possibly more data; a null result stops paging.
				if (rs != null && rs.length >= 100)
					hasMoreData = true;
				else
					hasMoreData = false;
				if (rs != null) {
					// Relies on the SummaryTableView added by onPostExecute being the first child
					// of report_dataGrid; the new page rows are passed to it through setData.
					LinearLayout pivotHeader = findViewById(R.id.report_dataGrid);
					SummaryTableView stv = (SummaryTableView) pivotHeader
							.getChildAt(0);
					stv.setData(rs);
				}
			}
		}
	};

	FilterDialog.OnFilterSelectedListener filterSelectedListener = new FilterDialog.OnFilterSelectedListener() {

		@Override
		public void onFilterSelected(FilterObject selectedFilter) {
			// A null selection from the dialog is ignored.
			if (selectedFilter == null)
				return;
			// The list is refreshed only when addFilter actually appended the filter, so a
			// duplicate selection changes nothing.
			if (addFilter(selectedFilter)) {
				ListView listFilters = findViewById(R.id.report_listFilterObject);
				FilterAdapter filterAdapter = (FilterAdapter) listFilters
						.getAdapter();
				filterAdapter.notifyDataSetChanged();
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		ListView listFilters = findViewById(R.id.report_listFilterObject);
		// The adapter wraps the same filters list instance, so adds and removes on the field
		// appear after notifyDataSetChanged.
		FilterAdapter listFiltersAdapter = new FilterAdapter(this, filters);

		listFilters.setAdapter(listFiltersAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.report, menu);
		return true;
	}

	// ========== handle UI controls actions ========== //

	/** Loads default report by customer, for day */
	@Override
	protected void onResume() {
		super.onResume();
		// performClick runs each button's click handling, so every resume selects the customer
		// report and the day period again.
		findViewById(R.id.report_btnReportByCustomer).performClick();
		findViewById(R.id.report_btnDay).performClick();
		// Both ends of the range are today, which gives a single-day range.
		fromDate = toDate = DateUtils.toIntDate(new Date());
		TextView txtFromDate = findViewById(R.id.report_txtFromDate);
		TextView txtToDate = findViewById(R.id.report_txtToDate);

		txtFromDate.setText(DateUtils.formatDate(this, new Date()));
		txtToDate.setText(DateUtils.formatDate(this, new Date()));

	}

	/* Add filter button: opens the filter dialog */
	public void report_btnAddFilter(View v) {
		// The current reportType is passed to the dialog, and the chosen filter comes back through
		// filterSelectedListener.
		FilterDialog dialog = new FilterDialog(this, reportType);
		dialog.setListener(filterSelectedListener);
		dialog.show();

	}

	/* Remove a filter from the list */
	void removeFilter(FilterObject filterObject) {
		if (filters != null) {
			// The object removed is the row's tagged FilterObject, which is the same instance held
			// in the list.
			filters.remove(filterObject);
			ListView listFilters = findViewById(R.id.report_listFilterObject);
			((FilterAdapter) listFilters.getAdapter()).notifyDataSetChanged();
		}
	}

	/*
	 * Add new filter to the list of filter
	 * 
	 * @param filterObject the new filter object
	 * 
	 * @see filters variable
	 */
	private boolean addFilter(FilterObject filterObject) {
		if (filters == null) {
			filters = new ArrayList<FilterObject>();
			filters.add(filterObject);
			return true;
		}
		// A filter counts as a duplicate when both Id and Type match; customer 7 "C" added twice
		// is rejected the second time, but product 7 "P" is accepted.
		for (FilterObject fo : filters) {
			if (fo.Id == filterObject.Id && fo.Type.equals(filterObject.Type)) {
				return false;
			}
		}
		filters.add(filterObject);

		return true;
	}

	/** reset all date buttons to normal style (not selected) */
	private void resetDateButtons() {
		// Only the background is reset; the caller then marks the clicked button gold.
		findViewById(R.id.report_btnDay).setBackgroundResource(
				android.R.drawable.btn_default);
		findViewById(R.id.report_btnMonth).setBackgroundResource(
				android.R.drawable.btn_default);
		findViewById(R.id.report_btnWeek).setBackgroundResource(
				android.R.drawable.btn_default);
		findViewById(R.id.report_btnYear).setBackgroundResource(
				android.R.drawable.btn_default);
	}

	/** reset all report type buttons to normal style (not selected) */
	private void resetReportTypeButtons() {
		LinearLayout reportTypes = findViewById(R.id.report_type);
		// Every child of report_type is treated as a report type button.
		int cc = reportTypes.getChildCount();
		for (int i = 0; i < cc; i++) {
			reportTypes.getChildAt(i).setBackgroundResource(
					android.R.drawable.btn_default);
		}
	}

	/**
	 * A toggle function to hide/show the left panel
	 * */
	private void toggleLeftPanel() {
		View leftPanel = findViewById(R.id.report_leftPanel);

		// isShown is true only if the panel and all its ancestors are visible.
		if (leftPanel.isShown()) {
			leftPanel.setVisibility(View.GONE);
		} else {
			leftPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Update the quantity checkbox and price checkbox
	 */
	private void updateCheckBoxes() {
		CheckBox chkQty = findViewById(R.id.report_chkShowQuantity);
		CheckBox chkPrice = findViewById(R.id.report_chkShowPrice);
		// Debt (5) and cost (6) reports uncheck the quantity and price options before disabling
		// them, so onPostExecute reads both as false.
		if (reportType == 5 || reportType == 6) {
			chkQty.setChecked(false);
			chkPrice.setChecked(false);
			chkQty.setEnabled(false);
			chkPrice.setEnabled(false);
		}

		else {
			chkQty.setEnabled(true);
			chkPrice.setEnabled(true);
		}
	}

	// ================ customize the adapter to display filter objects
	// inside a list view
	private class FilterAdapter extends ArrayAdapter<FilterObject> {
		/**
		 * Shadows Report.filters but holds the same list passed in by onCreate.
		 */
		ArrayList<FilterObject> filters;

		// construct a filter adapter
		public FilterAdapter(Context context, ArrayList<FilterObject> tasks) {
			super(context, R.layout.report_list_item_filter_object, tasks);
			this.filters = tasks;
		}

		// removes every filter whose type differs from the given one
		public void removeFiltersOfType(String type) {
			// Does nothing for a null or blank type or for an empty list.
			if (this.filters != null && this.filters.size() > 0 && type != null
					&& !"".equals(type.trim()))

			{
				ArrayList<FilterObject> tobeDeleted = new ArrayList<FilterObject>();
				for (FilterObject fo : this.filters) {
					// Keeps only filters whose Type equals the upper-cased argument;
					// removeFiltersOfType("C") leaves just "C" filters and drops "P", "R" and the
					// rest.
					if (!fo.Type.equals(type.toUpperCase()))
						tobeDeleted.add(fo);
				}
				this.filters.removeAll(tobeDeleted);
				// The backing list was changed directly, so the ListView must be told.
				this.notifyDataSetChanged();
			}
		}

		// create a view for a filter item
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// load local activity
			Activity activity = myApp.getActivity();
			// if view doesn't exist, inflate creates it
			if (convertView == null)
				convertView = myApp
						.getActivity()
						.getLayoutInflater()
						.inflate(
								R.layout.report_list_item_filter_object,
								null);

			FilterObject filterObject = getItem(position);
			// display filter object item in view

			LinearLayout itemPanel = (LinearLayout) convertView;
			// Depends on the item layout's child order: name text, type text, then the remove
			// button.
			TextView name = (TextView) itemPanel.getChildAt(0);
			TextView type = (TextView) itemPanel.getChildAt(1);
			AnimationImageButton removeButton = (AnimationImageButton) itemPanel
					.getChildAt(2);

			name.setText(filterObject.Name);
			// Type codes map to label strings; any other code leaves the label text as it was.
			if (filterObject.Type.equals("C"))
				type.setText(activity.getText(R.string.customer));
			else if (filterObject.Type.equals("P"))
				type.setText(activity.getText(R.string.product));
			else if (filterObject.Type.equals("R"))
				type.setText(activity.getText(R.string.region));
			else if (filterObject.Type.equals("U"))
				type.setText(activity.getText(R.string.user));
			else if (filterObject.Type.equals("CT"))
				type.setText(activity.getText(R.string.cost_type));
			// tag the view with its filter object
			convertView.setTag(filterObject);

			// remove the filter on click of remove button
			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The button's parent is the row panel, whose tag was set above, so a click
					// removes the filter that row currently shows, even after the view is
					// recycled.
					LinearLayout linearLayout = (LinearLayout) v.getParent();
					FilterObject filterObject = (FilterObject) linearLayout
							.getTag();

					removeFilter(filterObject);
				}
			});
			// return the view for display
			return convertView;
		}
	}

	/* Asynchronous AsyncTask for building report */
	private class ReportTask extends
			AsyncTask<ProgressDialog, Void, PivotTable> {

		/**
		 * Kept so onPostExecute can dismiss the dialog that btnRunReportOnClick showed.
		 */
		ProgressDialog dialog;
		@Override
		protected PivotTable doInBackground(ProgressDialog... params) {
			// Runs on a background thread, so buildPivotTable reads and writes the activity's
			// fields from off the UI thread.
			dialog=params[0];
			return buildPivotTable();
		}

		@Override
		protected void onPostExecute(PivotTable pivotTable) {
			// Runs on the UI thread, where the grid views can be changed.
			super.onPostExecute(pivotTable);
			// get a reference to the table
			LinearLayout pivotHeader = findViewById(R.id.report_dataGrid);
			// The table fills the grid container in both directions.
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// clear the previous result
			pivotHeader.removeAllViews();

			// A null table leaves the grid empty and leads to the toast below.
			if (pivotTable != null) {
				// specify if checkboxes are checked

				CheckBox chkQty = findViewById(R.id.report_chkShowQuantity);
				CheckBox chkPrice = findViewById(R.id.report_chkShowPrice);
				// Repeats updateCheckBoxes so the options match the type current at render time.
				if (reportType == 5 || reportType == 6) {
					chkQty.setChecked(false);
					chkPrice.setChecked(false);
					chkQty.setEnabled(false);
					chkPrice.setEnabled(false);
				} else {
					chkQty.setEnabled(true);
					chkPrice.setEnabled(true);
				}

				// The options are read when the result arrives, not when Run was clicked.
				boolean showQty = chkQty.isChecked();
				boolean showPrice = chkPrice.isChecked();
				boolean showPercentage = ((CheckBox) findViewById(R.id.report_chkShowTotal))
						.isChecked();

				SummaryTableView stv = new SummaryTableView(Report.this,
						pivotTable, showQty, showPrice, showPercentage);
				stv.setLayoutParams(layoutParam);
				// Attaches the paging listener so scrolling to the bottom loads the next 100 rows.
				stv.setScrollViewListener(scrollListener);
				pivotHeader.addView(stv);

				// hide the left panel
				View leftPanel = findViewById(R.id.report_leftPanel);
				// After a successful report the panel is hidden to give the table room.
				if (leftPanel.isShown()) {
					leftPanel.setVisibility(View.GONE);
				}
			}

			// Close any dialog
			if(dialog!=null && dialog.isShowing())
				dialog.dismiss();
			// Shown after the dialog is dismissed when no table was built.
			if (pivotTable == null) {
				Toast.makeText(Report.this,
						R.string.cannot_find_data_in_this_range_time,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// //// Generate report /////
	PivotTable buildPivotTable() {
		// Stays null when no case matches, for example when period is 2 (week) or reportType is
		// outside 1 to 6.
		PivotTable pivotTable = null;
		PivotReportService service = PivotReportServiceFactory.get(this);
		// hasMoreData is set here from the first page; the scroll listener lowers it.
		pageIndex = 0;// reset page index whenever a report is built
		// build the pivot table based on the report type and the period
		switch (reportType) {

		// For each type, the inner switch on period picks the matching year, month or day service
		// method, always with a page size of 100.
		case 1:
			switch (period) {
			case 4:// year
				pivotTable = service.generatePivotTableForCustomerByYear(
						fromDate, toDate, filters, 100);
				break;

			case 3:// month
				pivotTable = service.generatePivotTableForCustomerByMonth(
						fromDate, toDate, filters, 100);
				break;
			case 1:// day
				pivotTable = service.generatePivotTableForCustomerByDay(
						fromDate, toDate, filters, 100);
				break;

			}
			// kind is tagged only on a non-null table, and it tells the table which report it
			// holds.
			if (pivotTable != null)
				pivotTable.kind = PivotTable.PivotKind.CUSTOMER;
			break;

		case 2:
			switch (period) {
			case 4:// year
				pivotTable = service.generatePivotTableForProductByYear(
						fromDate, toDate, filters, 100);
				break;

			case 3:// month
				pivotTable = service.generatePivotTableForProductByMonth(
						fromDate, toDate, filters, 100);
				break;
			case 1:// day
				pivotTable = service.generatePivotTableForProductByDay(
						fromDate, toDate, filters, 100);
				break;

			}
			if (pivotTable != null)
				pivotTable.kind = PivotTable.PivotKind.PRODUCT;
			break;

		case 3:
			switch (period) {
			case 4:// year
				pivotTable = service.generatePivotTableForRegionByYear(
						fromDate, toDate, filters, 100);
				break;

			case 3:// month
				pivotTable = service.generatePivotTableForRegionByMonth(
						fromDate, toDate, filters, 100);
				break;

			case 1:// day
				pivotTable = service.generatePivotTableForRegionByDay(fromDate,
						toDate, filters, 100);
				break;

			}
			if (pivotTable != null)
				pivotTable.kind = PivotTable.PivotKind.REGION;
			break;

		case 4:
			switch (period) {
			case 4:// year
				pivotTable = service.generatePivotTableForUserByYear(fromDate,
						toDate, filters, 100);
				break;

			case 3:// month
				pivotTable = service.generatePivotTableForUserByMonth(fromDate,
						toDate, filters, 100);
				break;

			case 1:// day
				pivotTable = service.generatePivotTableForUserByDay(fromDate,
						toDate, filters, 100);
				break;

			}
			if (pivotTable != null)
				pivotTable.kind = PivotTable.PivotKind.USER;
			break;

		// The debt report ignores the period and date range and passes 0 for both dates.
		case 5:
			pivotTable = service.generatePivotTableForDebtOfCustomer(0, 0,
					filters, 100);
			if (pivotTable != null)
				pivotTable.kind = PivotTable.PivotKind.DEBT;
			break;
		// Cost uses one service method and passes the period as a RangeType.
		case 6:
			switch (period) {
			case 4:// year
				pivotTable = service.generatePivotTableForCost(RangeType.YEAR,
						fromDate, toDate, filters, 100);
				break;

			case 3:// month
				pivotTable = service.generatePivotTableForCost(
						RangeType.MONTH, fromDate, toDate, filters,
						100);
				break;
			case 1:// day
				pivotTable = service.generatePivotTableForCost(RangeType.DAY,
						fromDate, toDate, filters, 100);
				break;

			}
			if (pivotTable != null)
				pivotTable.kind = PivotTable.PivotKind.COST;
			break;
		}
		// Paging is enabled only when the first page is full: 100 rows sets it true, 99 sets it
		// false.
		hasMoreData = pivotTable != null && pivotTable.rows.length >= 100;
		return pivotTable;
	}

	public void btnRunReportOnClick(View v) {

		// The dialog is shown on the UI thread before the task starts, and ReportTask dismisses it
		// when done.
		ProgressDialog dialog = ProgressDialog.show(this, this.getText(R.string.please_wait), this.getText(R.string.processing_report_please_wait));
		ReportTask task = new ReportTask();
		task.execute(dialog);		
	}

	/**
	 * Day mode resets the range to today and shows both labels in the DateUtils.formatDate style.
	 */
	public void btnDayOnClick(View v) {
		resetDateButtons();
		v.setBackgroundResource(R.color.gold);
		period = 1;
		fromDate = toDate = DateUtils.toIntDate(new Date());
		TextView txtFromDate = findViewById(R.id.report_txtFromDate);
		TextView txtToDate = findViewById(R.id.report_txtToDate);
		txtFromDate.setText(DateUtils.formatDate(this, new Date()));
		txtToDate.setText(DateUtils.formatDate(this, new Date()));
	}

	public void btnExpandLeftPanelOnClick(View v) {
		toggleLeftPanel();
	}

	/**
	 * Month mode resets the range to today and labels it as month name and year.
	 */
	public void btnMonthOnClick(View v) {
		resetDateButtons();
		v.setBackgroundResource(R.color.gold);
		period = 3;
		fromDate = toDate = DateUtils.toIntDate(new Date());
		TextView txtFromDate = findViewById(R.id.report_txtFromDate);
		TextView txtToDate = findViewById(R.id.report_txtToDate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM/yyyy");
		txtFromDate.setText(dateFormat.format(DateUtils.dateFromInt(fromDate)));
		txtToDate.setText(dateFormat.format(DateUtils.dateFromInt(toDate)));
	}

	/**
	 * Switching to cost keeps only filters of type "CT".
	 */
	public void btnReportByCostOnClick(View v) {
		resetReportTypeButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		reportType = 6;
		updateCheckBoxes();
		ListView listFilters = findViewById(R.id.report_listFilterObject);
		((FilterAdapter) listFilters.getAdapter()).removeFiltersOfType("CT");
	}

	/**
	 * The customer, product, region and user handlers leave the filter list untouched.
	 */
	public void btnReportByCustomerOnClick(View v) {

		resetReportTypeButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		reportType = 1;
		updateCheckBoxes();
	}

	/**
	 * Switching to debt keeps only filters of type "C".
	 */
	public void btnReportByDebtOnClick(View v) {
		resetReportTypeButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		reportType = 5;
		updateCheckBoxes();
		ListView listFilters = findViewById(R.id.report_listFilterObject);
		((FilterAdapter) listFilters.getAdapter()).removeFiltersOfType("C");
	}

	public void btnReportByProductOnClick(View v) {
		resetReportTypeButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		reportType = 2;
		updateCheckBoxes();
	}

	public void btnReportByRegionOnClick(View v) {
		resetReportTypeButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		reportType = 3;
		updateCheckBoxes();
	}

	public void btnReportByUserOnClick(View v) {
		resetReportTypeButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		reportType = 4;
		updateCheckBoxes();
	}

	// Select date range button
	public void btnSelectDateRangeOnClick(View v) {
		// The dialog's range type follows the period; week (2) has no case, so the method returns
		// without showing a dialog.
		DateRangeDialog dateRangeDialog = null;
		switch (period) {
		case 4:
			dateRangeDialog = new DateRangeDialog(this, RangeType.YEAR);
			break;

		case 1:
			dateRangeDialog = new DateRangeDialog(this, RangeType.DAY);
			break;
		case 3:
			dateRangeDialog = new DateRangeDialog(this, RangeType.MONTH);
			break;
		}
		if (dateRangeDialog == null)
			return;
		dateRangeDialog.setListener(new DateRangeDialog.DateRangeListener() {

			@Override
			public void onRangeSelected(int fromDate, int toDate) {
				Report.this.fromDate = fromDate;
				Report.this.toDate = toDate;

				TextView txtFromDate = myApp.getActivity().findViewById(
						R.id.report_txtFromDate);
				TextView txtToDate = myApp.getActivity().findViewById(
						R.id.report_txtToDate);
				// Labels are formatted per period in the same way as the period buttons format
				// them.
				switch (period) {
				case 4:
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
					txtFromDate.setText(dateFormat.format(DateUtils
							.dateFromInt(Report.this.fromDate)));
					txtToDate.setText(dateFormat.format(DateUtils
							.dateFromInt(Report.this.toDate)));
					break;
				case 1:
					txtFromDate.setText(DateUtils.formatDate(myApp.getActivity(),
							DateUtils.dateFromInt(Report.this.fromDate)));
					txtToDate.setText(DateUtils.formatDate(myApp.getActivity(),
							DateUtils.dateFromInt(Report.this.toDate)));
					break;
				case 3:
					SimpleDateFormat dateFormat2 = new SimpleDateFormat(
							"MMMM/yyyy");
					txtFromDate.setText(dateFormat2.format(DateUtils
							.dateFromInt(Report.this.fromDate)));
					txtToDate.setText(dateFormat2.format(DateUtils
							.dateFromInt(Report.this.toDate)));
					break;
				}

			}
		});
		dateRangeDialog.show();
	}

	/**
	 * Week mode only sets period to 2; the dates and labels keep their previous values.
	 */
	public void btnWeekOnClick(View v) {
		resetDateButtons();
		v.setBackgroundResource(R.color.gold);
		v.setAlpha(1);
		period = 2;
	}

	/**
	 * Year mode resets the range to today and labels both ends with the year alone.
	 */
	public void btnYearOnClick(View v) {
		resetDateButtons();
		v.setBackgroundResource(R.color.gold);
		period = 4;
		fromDate = toDate = DateUtils.toIntDate(new Date());
		TextView txtFromDate = findViewById(R.id.report_txtFromDate);
		TextView txtToDate = findViewById(R.id.report_txtToDate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		txtFromDate.setText(dateFormat.format(DateUtils.dateFromInt(fromDate)));
		txtToDate.setText(dateFormat.format(DateUtils.dateFromInt(toDate)));
	}
}
