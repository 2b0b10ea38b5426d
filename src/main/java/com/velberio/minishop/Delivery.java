/*
 * Shows purchase-order deliveries in three tabs. The first two hold orders not yet delivered and
 * orders delivered on the date picked in a CalendarView, drawn as hand-built TableRows; the third
 * holds every undelivered order in a ListView filled 100 rows at a time. tabMode records the
 * active tab and decides what reloadCurrentTab and onResume reload. page and hasMore hold the
 * paging state, which loadAllNotDeliveries resets and loadNextPage advances when scrolling stops.
 * Tapping a row opens a DeliveryDialog for that order, and saving the dialog reloads the current
 * tab.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;

import app.dialog2.DeliveryDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import app.dao.factory.ViewPoCustomerDaoFactory;

import app.dao.QueryDao;
import app.dao.ViewPoCustomerDao;

import app.util3.AppLog;

public class Delivery extends BaseMinishopActivity {
	/**
	 * Called with the clicked row view, whose tag holds the ViewPOCustomerObject bound to it.
	 */
	public interface ItemClickListener {
		void onItemClick(View view);
	}
	/**
	 * Number of the last page loaded into the ListView; page n starts at row n*100.
	 */
	private int page = 0;
	/**
	 * Row offset passed to both date queries in loadDeliveries.
	 */
	private int loadedCount = 0;
	/**
	 * 0 means not delivered on the calendar date, 1 means delivered on that date, and 2 means all
	 * undelivered orders in the paged list.
	 */
	private int tabMode = 0;
	
	/**
	 * Binds orders to delivery_list_item rows for the ListView of all undelivered orders, reusing
	 * recycled views.
	 */
	private class DeliveryAdapter extends ArrayAdapter<ViewPOCustomerObject> {
		Activity activity;
		ArrayList<ViewPOCustomerObject> items;
		LayoutInflater inflater;
		ItemClickListener itemClickListener;
		
		public DeliveryAdapter(Activity activity, int textViewResourceId,
				ArrayList<ViewPOCustomerObject> objects) {
			super(activity, textViewResourceId, objects);
			this.activity = activity;
			items = objects;

			inflater = activity.getLayoutInflater();
		}
		
		public void setItemClickListener(ItemClickListener l) {
			itemClickListener = l;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				// The click listener is attached only when a view is inflated. Because it reads
				// the tag, which is reset on each bind, a recycled view still reports the order it
				// currently shows.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.delivery_list_item, null);
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (itemClickListener != null) {
								itemClickListener.onItemClick(v);
							}
						}
					});
				}
				
				// Even positions get the green selector and odd ones the white one, matching the
				// table rows built in loadDeliveries.
				if (position % 2 == 0) {
					convertView.setBackgroundResource(R.drawable.selector_background_brightgreen_focus_yellow);		
				} else {
					convertView.setBackgroundResource(R.drawable.selector_background_white_focus_yellow);
				}
				
				ViewPOCustomerObject obj = items.get(position);
				convertView.setTag(obj);
				
				// DeliveryTime is an hour-minute integer, so 930 becomes 09 and 30, giving 0930.
				// Joined to DeliveryDate, this is parsed with the yyyyMMdd HHmm pattern and shown
				// in the default locale's short format.
				String time = String.format("%02d", obj.DeliveryTime/100)
									+ String.format("%02d", obj.DeliveryTime % 100);
	            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmm");
	            Date d = formatter.parse(obj.DeliveryDate + " " + time);
	            ((TextView) convertView.findViewById(R.id.delivery_listview_item_time))
	            		.setText(DateFormat.getInstance().format(d));
	            
	            ((TextView) convertView.findViewById(R.id.delivery_listview_item_customer_name))
	            		.setText(obj.Name);
	            ((TextView) convertView.findViewById(R.id.delivery_listview_item_time_address))
	            		.setText(obj.DeliverAddress);
				
			} catch (Exception e) {
				// A parse or lookup failure is only logged; the view is still returned with
				// whatever had been set before the failure.
				AppLog.error(e);
			}
			return convertView;
		
		}
		
	}
	
	
	/**
	 * Rebuilds the TableLayout for the given date from scratch; month is 0-based, as CalendarView
	 * and Date.getMonth deliver it.
	 */
	private void loadDeliveries(int year, int month, int dayOfMonth) {
		Activity activity = myApp.getActivity(); 
		TableLayout tlList = activity.findViewById(R.id.delivery_list_pos);
		// Clearing first keeps rows from an earlier date or tab from piling up, and an empty
		// result leaves the table blank.
		tlList.removeAllViews();
		
		ViewPoCustomerDao dao = ViewPoCustomerDaoFactory.create(myApp);
		
		try {
			// Packs the date as yyyyMMdd in decimal. For example, month 11 and day 5 add 1200 and
			// 5, so year Y gives Y*10000+1205.
			final int dateInt = year*10000 + (month+1)*100 + dayOfMonth;
			ArrayList<ViewPOCustomerObject> list;
			// Each query returns at most 100 rows. Any tabMode other than 0, including 2 when the
			// date changes on the third tab, takes the delivered query.
			if (tabMode == 0) {
				// have to delivery
				list = dao.getNotDeliveries(dateInt, loadedCount, 100);
			} else { // tabMode = 1
				list = dao.getDeliveried(dateInt, loadedCount, 100);
			}
			
			if (list.size() > 0) {
				//Sort by DeliveryTime 
				Collections.sort(list, new Comparator<ViewPOCustomerObject>() {

					@Override
					public int compare(ViewPOCustomerObject o1,
							ViewPOCustomerObject o2) {
						
						// Sorts in ascending order of time; HHmm values are small, so the
						// subtraction cannot overflow.
						return (o1.DeliveryTime - o2.DeliveryTime);
					}
					
				});
				
				TableRow.LayoutParams flRowParams =  new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
				
				final int padding = (int)activity.getResources().getDimension(R.dimen.vertical_margin_level_2);
				// Zero widths with weights 1, 2 and 2 split each row into one fifth for the time
				// and two fifths each for the name and the address.
				TableRow.LayoutParams tcParams0 = new TableRow.LayoutParams(
						0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
				final TableRow.LayoutParams tcParams1 = new TableRow.LayoutParams(
						0, TableRow.LayoutParams.WRAP_CONTENT, 2f);
				
				TableRow.LayoutParams tcParams2 = new TableRow.LayoutParams(
						0, TableRow.LayoutParams.WRAP_CONTENT, 2f);
				
				
				int rc = 0;
				for (ViewPOCustomerObject obj: list) {
					
					
					TableRow row = new TableRow(activity);
					row.setLayoutParams(flRowParams);
					row.setTag(obj);
					
					row.setBackgroundResource(R.drawable.boder_full);
					
					// The first row (rc 0) is green, and the colors then alternate with white.
					if ( rc % 2 == 1) {
						row.setBackgroundResource(R.color.white);		
					} else {
						row.setBackgroundResource(R.color.bright_green);
					}
					
					row.setPadding(0, padding, 0, padding);
					
					rc++;
					
					tlList.addView(row);  
		
					TextView tvTime = new TextView(activity);
					TextView tvCustomerName = new TextView(activity);
					TextView tvAddress = new TextView(activity);
					
					
					row.addView(tvTime);
					row.addView(tvCustomerName);
					row.addView(tvAddress);
					
					tvTime.setLayoutParams(tcParams0);
					tvCustomerName.setLayoutParams(tcParams1);
					tvAddress.setLayoutParams(tcParams2);
					
					@SuppressWarnings("deprecation")
					int r = android.R.style.TextAppearance_Medium;
					
					tvTime.setTextAppearance(activity,  r);
					tvCustomerName.setTextAppearance(activity,  r);
					tvAddress.setTextAppearance(activity,  r);

					tvTime.setGravity(Gravity.CENTER_HORIZONTAL);
					tvCustomerName.setGravity(Gravity.CENTER_HORIZONTAL);
					tvAddress.setGravity(Gravity.CENTER_HORIZONTAL);
					
					// Shows the hour-minute value with a colon, so 930 appears as 09:30.
					tvTime.setText(String.format("%02d", obj.DeliveryTime/100) + ":" 
							+ String.format("%02d", obj.DeliveryTime % 100));
					tvCustomerName.setText(obj.Name); 
					tvAddress.setText(obj.DeliverAddress);
		
					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag set on the row identifies the clicked order.
							ViewPOCustomerObject obj = (ViewPOCustomerObject) v.getTag();
							final DeliveryDialog dialog = new DeliveryDialog(myApp.getActivity(), obj.POId);
							dialog.setListener(new DeliveryDialog.DeliveryListener() {
								@Override
								public void onSaved() {
									// Runs the current tab's query again so the list shows the
									// data as saved.
									reloadCurrentTab();
								}
							});
							dialog.show();
						}
					});
					
				}
			}
		} catch (Exception e) {
			// Failures are logged at verbose level under the minishop tag; rows added before the
			// failure stay in the table.
			AppLog.verbose("minishop", e.getMessage(), e);
		}
		
		
	}
	
	/*
	 * Only on this list, will have more and lazy loading
	 */
	
	private void loadAllNotDeliveries() {
        // Puts the first 100 undelivered active orders into a new adapter, replacing whatever the
        // ListView held. Both callers reset page and hasMore before calling it.
        QueryDao dao = ViewPoCustomerDaoFactory.create(myApp);
        
        try {
            ArrayList<ViewPOCustomerObject> list = 
            		dao.findActiveObjectsByField("IsDelivered", 0, 100);
            
            // With nothing to show, the adapter is removed and hasMore is cleared, so loadNextPage
            // returns before it reaches for a missing adapter.
            if(list.size() == 0) {
               ((ListView) findViewById(R.id.delivery_have_not_deliveried_list)).setAdapter(null);
               hasMore = false;
               return;
            }
            
            ListView listView = findViewById(R.id.delivery_have_not_deliveried_list);
            DeliveryAdapter adapter = new DeliveryAdapter(this
                    , R.layout.delivery_list_item, list);
            
            adapter.setItemClickListener(new ItemClickListener() {
				@Override
				public void onItemClick(View v) {
					ViewPOCustomerObject obj = (ViewPOCustomerObject) v.getTag();
					final DeliveryDialog dialog = new DeliveryDialog(myApp.getActivity(), obj.POId);
					dialog.setListener(new DeliveryDialog.DeliveryListener() {
						@Override
						public void onSaved() {
							reloadCurrentTab();
						}
					});
					dialog.show();
				}
			});
            
            listView.setAdapter(adapter);
            
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

	private void loadNextPage() {
        // Appends the next block of up to 100 undelivered orders to the adapter that
        // loadAllNotDeliveries installed.
        QueryDao dao = ViewPoCustomerDaoFactory.create(myApp);
        
        try {
        	if (!hasMore) return;
        			
            
            ArrayList<ViewPOCustomerObject> list = 
            		dao.findActiveObjectsByField("IsDelivered", 0
            				, (++page)*100
            				, 100);
            int lastIndex = list.size();
            if (lastIndex > 0) {
            	// A short page means the end has been reached. For example, 37 rows are still
            	// appended, but no later call loads anything.
            	if (lastIndex < 100) {
            		hasMore = false;
            	}
                
                ListView listView = myApp.getActivity().findViewById(R.id.delivery_have_not_deliveried_list);
                DeliveryAdapter adapter = (DeliveryAdapter) listView.getAdapter();
                
                adapter.addAll(list);

                adapter.notifyDataSetChanged();
            } else {
                hasMore = false;
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
	
	private void reloadCurrentTab() {
		// Tabs 0 and 1 query again for the date shown in the calendar; tab 2 restarts paging from
		// the first page.
		if (tabMode == 0 || tabMode == 1) {
		    CalendarView calendar = myApp.getActivity().findViewById(R.id.delivery_calendar);
	        Date dt = new Date(calendar.getDate());
	        // Date.getYear counts from 1900 and getMonth is 0-based, which is the form
	        // loadDeliveries expects.
	        loadDeliveries(dt.getYear()+1900, dt.getMonth(), dt.getDate());
		} else {
			page = 0;
			hasMore = true;
			loadAllNotDeliveries();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery);

        CalendarView calendarView = findViewById(R.id.delivery_calendar);
        // Picking a date reloads the table with the active tab's query.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month,
					int dayOfMonth) {
				loadDeliveries(year, month, dayOfMonth);
			}
		});
        
        // Add scroll listener for lazy loading list view
        ListView mListView = findViewById(R.id.delivery_have_not_deliveried_list);
        // Calls loadNextPage whenever scrolling comes to rest with at least one row visible,
        // wherever the list is positioned; hasMore stops the loading once the last page has been
        // read.
        AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

            private int visibleItemCount;
            @SuppressWarnings("unused")
			private int firstVisibleItem;
			
			private int scrollState;
            private boolean loading = false;
            
            private void checkLoadMore() {
                if (visibleItemCount > 0 && scrollState == SCROLL_STATE_IDLE) {
                	
                	// loadNextPage runs synchronously, so the flag is set and cleared around that
                	// single call and only blocks re-entry during it.
                	if (!loading) {
                		loading = true;
                		loadNextPage();
                	}
                	loading = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible,
                    int total) {

                firstVisibleItem = first;
                visibleItemCount = visible;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            	this.scrollState = scrollState;
            	
            	checkLoadMore();

            }

        };

        mListView.setOnScrollListener(mScrollListener);
		
        Button btnDelivery = findViewById(R.id.delivery_btnNotDeliveryToday);
        btnDelivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab button highlights itself, dims the other two, sets tabMode and shows
				// either the date table or the paged ListView.
				tabMode = 0; // delivery
				
				v.setBackgroundResource(R.drawable.background_delivery_button_tab_item_selected);
				((Button) v).setTextColor(myApp.getResources().getColor(R.color.white));
				
				Button btn = findViewById(R.id.delivery_btnDeliveriedToday);
				btn.setBackgroundResource(R.drawable.background_delivery_button_tab_item_unselected);
				btn.setTextColor(myApp.getResources().getColor(R.color.black));
				
				Button btn1 = findViewById(R.id.delivery_btnAllNotDeliveries);
				btn1.setBackgroundResource(R.drawable.background_delivery_button_tab_item_unselected);
				btn1.setTextColor(myApp.getResources().getColor(R.color.black));
				
				// Tabs 0 and 1 share the table inside the scroll view, and the ListView is hidden.
				findViewById(R.id.delivery_scroll_list_pos).setVisibility(View.VISIBLE);
				findViewById(R.id.delivery_have_not_deliveried_list).setVisibility(View.GONE);

				CalendarView calendar = myApp.getActivity().findViewById(R.id.delivery_calendar);
		        Date dt = new Date(calendar.getDate());
		        loadDeliveries(dt.getYear()+1900, dt.getMonth(), dt.getDate());
		        ((TextView) findViewById(R.id.delivery_PO_title)).setText(R.string.delivery_PO_have_to_delivery_today);
			}
		});
        
        Button btnDeliveried = findViewById(R.id.delivery_btnDeliveriedToday);
        btnDeliveried.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabMode = 1; //deliveried 
				
				((Button) v).setTextColor(myApp.getResources().getColor(R.color.white));
				v.setBackgroundResource(R.drawable.background_delivery_button_tab_item_selected);
				
				Button btn = findViewById(R.id.delivery_btnNotDeliveryToday);
				btn.setBackgroundResource(R.drawable.background_delivery_button_tab_item_unselected);
				btn.setTextColor(myApp.getResources().getColor(R.color.black));
				
				Button btn1 = findViewById(R.id.delivery_btnAllNotDeliveries);
				btn1.setBackgroundResource(R.drawable.background_delivery_button_tab_item_unselected);
				btn1.setTextColor(myApp.getResources().getColor(R.color.black));
				
				findViewById(R.id.delivery_scroll_list_pos).setVisibility(View.VISIBLE);
				findViewById(R.id.delivery_have_not_deliveried_list).setVisibility(View.GONE);

				CalendarView calendar = myApp.getActivity().findViewById(R.id.delivery_calendar);
		        Date dt = new Date(calendar.getDate());
		        loadDeliveries(dt.getYear()+1900, dt.getMonth(), dt.getDate());
		        ((TextView) findViewById(R.id.delivery_PO_title)).setText(R.string.delivery_PO_deliveried_today);
			}
		});
        
        Button btnAllNotDeliveries = findViewById(R.id.delivery_btnAllNotDeliveries);
        btnAllNotDeliveries.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabMode = 2; // All Items Which Have Not Delivered
				
				((Button) v).setTextColor(myApp.getResources().getColor(R.color.white));
				v.setBackgroundResource(R.drawable.background_delivery_button_tab_item_selected);
				
				Button btn = findViewById(R.id.delivery_btnNotDeliveryToday);
				btn.setBackgroundResource(R.drawable.background_delivery_button_tab_item_unselected);
				btn.setTextColor(myApp.getResources().getColor(R.color.black));
				
				Button btn1 = findViewById(R.id.delivery_btnDeliveriedToday);
				btn1.setBackgroundResource(R.drawable.background_delivery_button_tab_item_unselected);
				btn1.setTextColor(myApp.getResources().getColor(R.color.black));
				
				// The third tab shows only the ListView.
				findViewById(R.id.delivery_scroll_list_pos).setVisibility(View.GONE);
				findViewById(R.id.delivery_have_not_deliveried_list).setVisibility(View.VISIBLE);

				((TextView) findViewById(R.id.delivery_PO_title)).setText(R.string.delivery_all_not_deliveried);
				// Resetting page and hasMore before the first load lets loadNextPage start again
				// from offset 100 instead of where an earlier visit stopped.
				page = 0;
				
				hasMore = true;
				loadAllNotDeliveries();
			}
		});
	}
	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Tabs 0 and 1 reload only when the calendar still shows today; otherwise the calendar
			// is moved back to today's date.
			if (tabMode == 0 || tabMode == 1) {
				CalendarView calendar = this.findViewById(R.id.delivery_calendar);
		        Date calendarDate = new Date(calendar.getDate());
		        Date now = new Date(Calendar.getInstance().getTime().getTime());
		        
		        if (calendarDate.getDate() == now.getDate()
		        		&& calendarDate.getMonth() == now.getMonth()
		        		&& calendarDate.getYear() == now.getYear())
		        	loadDeliveries(now.getYear()+1900, now.getMonth(), now.getDate());
		        else {
		            calendar.setDate(Calendar.getInstance().getTime().getTime());
		        }
			} else {
				// Tab 2 restarts from the first page.
				reloadCurrentTab();
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
		
	}
	/**
	 * Cleared once a page comes back short or the first load is empty; loadNextPage does nothing
	 * while it is false.
	 */
	boolean hasMore = true;
	
}
