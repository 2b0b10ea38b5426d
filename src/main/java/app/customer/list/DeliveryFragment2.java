/*
 * Lists customer purchase-order deliveries on a phone screen, for one day, week, month or year,
 * for delivered orders of one day, or for all undelivered orders. showDate encodes the chosen date
 * as a yyyyMMdd int, queries the DAO for the first 100 rows under the current option, sorts them
 * by DeliveryTime and installs a fresh list adapter; onLoadMore later uses queryDeliveries to
 * append further pages of 100. An options panel behind an overlay chooses the option, and the back
 * and next buttons step the date by the option's period. The fields currentDate, selectedOption,
 * pageIndex and hasMoreItems are shared by these paths, and onCreateView must run before onResume
 * because both rely on rootView and overlayLayout.
 */
package app.customer.list;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.DeliveryListAdapter;
import com.velberio.minishop.adapter.EndlessScrollListener;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import app.dao.ViewPoCustomerDao;
import app.dao.factory.ViewPoCustomerDaoFactory;
import app.dialog.DatePickerDialog2;
import app.dialog.DeliveryDialog;
import app.util3.AppLog;
import app.util3.DateUtils;
import app.util3.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DeliveryFragment2 extends PhoneBaseFragment {
	// Currently shown date, encoded as yyyyMMdd.
	int currentDate;
	ImageButtonWithTip toggleMenuButton;
	ImageButtonWithTip listButton;
	LinearLayout overlayLayout;

	/**
	 * Holds the view id of one of the six option TextViews; it picks the DAO query, the title text
	 * and the step size used by back and next.
	 */
	int selectedOption = R.id.phone_delivery_optionDate;
	EndlessScrollListener scrollListener = new EndlessScrollListener();
	/**
	 * True only when the last page loaded held 100 or more rows, which is taken to mean another
	 * page may follow.
	 */
	boolean hasMoreItems = false;
	/**
	 * Zero-based page number passed to the DAO; showDate resets it to 0 and onLoadMore increments
	 * it.
	 */
	int pageIndex = 0;

	/**
	 * Records the tapped option, then reloads from today's date rather than from currentDate, so
	 * switching options always jumps back to today.
	 */
	View.OnClickListener optionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.phone_delivery_optionDate: {
					selectedOption = R.id.phone_delivery_optionDate;
					break;
				}
				case R.id.phone_delivery_optionDeliveried: {
					selectedOption = R.id.phone_delivery_optionDeliveried;
					break;
				}
				case R.id.phone_delivery_optionMonth: {
					selectedOption = R.id.phone_delivery_optionMonth;
					break;
				}
				case R.id.phone_delivery_optionNotDeliveried: {
					selectedOption = R.id.phone_delivery_optionNotDeliveried;
					break;
				}
				case R.id.phone_delivery_optionWeek: {
					selectedOption = R.id.phone_delivery_optionWeek;
					break;
				}
				case R.id.phone_delivery_optionYear: {
					selectedOption = R.id.phone_delivery_optionYear;
					break;
				}
			}
			// This local Time shadows the currentDate field; the field is updated inside showDate.
			Time currentDate = new Time(Time.getCurrentTimezone());
			currentDate.setToNow();
			showDate(currentDate.monthDay, currentDate.month, currentDate.year);
			highlightSelectedOption();
			// Listeners are bound only while the panel is shown, so the panel is open here and
			// this call closes it.
			toggleOptions();
		}
	};

	/**
	 * Runs every time the panel opens; clearOptionListeners undoes the click listeners when it
	 * closes, so hidden options cannot react to taps.
	 */
	private void bindOptionListeners() {
		final TextView resultDate = (TextView) rootView
				.findViewById(R.id.phone_delivery_optionDate);
		resultDate.setOnClickListener(optionClickListener);
		ViewUtils.setRippleBackground(resultDate);

		final TextView resultWeek = (TextView) rootView
				.findViewById(R.id.phone_delivery_optionWeek);
		resultWeek.setOnClickListener(optionClickListener);
		ViewUtils.setRippleBackground(resultWeek);

		final TextView resultMonth = (TextView) rootView
				.findViewById(R.id.phone_delivery_optionMonth);
		resultMonth.setOnClickListener(optionClickListener);
		ViewUtils.setRippleBackground(resultMonth);

		final TextView resultYear = (TextView) rootView
				.findViewById(R.id.phone_delivery_optionYear);
		resultYear.setOnClickListener(optionClickListener);
		ViewUtils.setRippleBackground(resultYear);

		final TextView resultDeliveryDone = (TextView) rootView
				.findViewById(R.id.phone_delivery_optionDeliveried);
		resultDeliveryDone.setOnClickListener(optionClickListener);
		ViewUtils.setRippleBackground(resultDeliveryDone);

		final TextView resultNotDeliveryDone = (TextView) rootView
				.findViewById(R.id.phone_delivery_optionNotDeliveried);
		resultNotDeliveryDone.setOnClickListener(optionClickListener);
		ViewUtils.setRippleBackground(resultNotDeliveryDone);

		highlightSelectedOption();
	}

	private void showOptions() {
		rootView.findViewById(R.id.phone_delivery_OptionLayout).setVisibility(
				View.VISIBLE);
		rootView.findViewById(R.id.phone_delivery_overlay).setVisibility(
				View.VISIBLE);
		bindOptionListeners();
	}

	private void clearOptionListeners() {
		final View resultDate = rootView.findViewById(R.id.phone_delivery_optionDate);
		resultDate.setOnClickListener(null);

		final View resultWeek = rootView.findViewById(R.id.phone_delivery_optionWeek);
		resultWeek.setOnClickListener(null);

		final View resultMonth = rootView.findViewById(R.id.phone_delivery_optionMonth);
		resultMonth.setOnClickListener(null);

		final View resultYear = rootView.findViewById(R.id.phone_delivery_optionYear);
		resultYear.setOnClickListener(null);

		final View resultDeliveryDone = rootView.findViewById(R.id.phone_delivery_optionDeliveried);
		resultDeliveryDone.setOnClickListener(null);

		final View resultNotDeliveryDone = rootView.findViewById(R.id.phone_delivery_optionNotDeliveried);
		resultNotDeliveryDone.setOnClickListener(null);
	}

	/**
	 * Fetches one page without touching the title or the adapter; the month is zero-based, hence
	 * the +1. Example: day 5, month 2, year 2024 gives 202400, then 202403, then 20240300, then
	 * 20240305. On a DAO exception it logs the error and returns an empty list, so the caller can
	 * still call size().
	 */
	private List<ViewPOCustomerObject> queryDeliveries(final int day, final int month, final int year) {
		List<ViewPOCustomerObject> deliveries = null;
		ViewPoCustomerDao dao = ViewPoCustomerDaoFactory.create(phoneActivity);
		int dateValue = year;
		dateValue *= 100;
		dateValue += month;
		dateValue += 1;
		dateValue *= 100;
		dateValue += day;

		try {
			switch (selectedOption) {
				case R.id.phone_delivery_optionDate: {
					deliveries = dao.getAllByDate(dateValue, pageIndex, 100);
					break;
				}
				case R.id.phone_delivery_optionDeliveried: {
					deliveries = dao.getDeliveried(dateValue, pageIndex, 100);
					break;
				}
				case R.id.phone_delivery_optionMonth: {
					// For 20240305 the range is 20240300 to 20240331, which covers any month
					// length because days never pass 31.
					deliveries = dao.getAllByPeriod(dateValue / 100 * 100,
							(dateValue / 100 * 100) + 31, pageIndex, 100);
					break;
				}
				case R.id.phone_delivery_optionNotDeliveried: {
					deliveries = dao.getAllNotDeliveries(pageIndex, 100);
					break;
				}
				case R.id.phone_delivery_optionWeek: {
					// The deprecated Date constructor takes the year minus 1900 and a zero-based
					// month, matching the month argument.
					final Date date = new Date(year - 1900, month, day);
					final Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					final int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);

					// Moves the calendar to the Sunday, then the Saturday, of the week number
					// found above, and encodes each bound as yyyyMMdd.
					cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					cal.set(Calendar.YEAR, year);
					cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
					cal.getTime();
					int firstDateValue = cal.get(Calendar.YEAR);
					firstDateValue *= 100;
					firstDateValue += cal.get(Calendar.MONTH) + 1;
					firstDateValue *= 100;
					firstDateValue += cal.get(Calendar.DAY_OF_MONTH);

					cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
					cal.set(Calendar.YEAR, year);
					cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
					int lastDateValue = cal.get(Calendar.YEAR);
					lastDateValue *= 100;
					lastDateValue += cal.get(Calendar.MONTH) + 1;
					lastDateValue *= 100;
					lastDateValue += cal.get(Calendar.DAY_OF_MONTH);
					cal.getTime();

					deliveries = dao.getAllByPeriod(firstDateValue, lastDateValue, pageIndex, 100);
					break;
				}
				case R.id.phone_delivery_optionYear: {
					// For 20240305 the base is 20240000, giving the range 20240101 to 20241231.
					deliveries = dao.getAllByPeriod((dateValue / 10000 * 10000) + 100 + 1,
							(dateValue / 10000 * 10000) + 1200 + 31, pageIndex, 100);
					break;
				}
			}
			return deliveries;
		} catch (Exception e) {
			AppLog.error(e);
			return new ArrayList<ViewPOCustomerObject>();
		}
	}

	/**
	 * The overlay's visibility is what toggleOptions and handleKeyDown read to tell whether the
	 * panel is open.
	 */
	private void hideOptions() {
		rootView.findViewById(R.id.phone_delivery_OptionLayout).setVisibility(
				View.GONE);
		overlayLayout.setVisibility(View.GONE);
		clearOptionListeners();
	}

	/**
	 * Tapping anywhere on the overlay closes the options panel.
	 */
	private void setupOverlay() {
		overlayLayout = rootView.findViewById(R.id.phone_delivery_overlay);
		overlayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideOptions();
			}
		});
	}

	private void setupButtons() {
		toggleMenuButton = rootView.findViewById(R.id.phone_delivery_toggle_menu);
		toggleMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshMainScreen();
			}
		});
		listButton = rootView.findViewById(R.id.menu_phone_delivery_list_1);
		listButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list button shares its toggle behaviour with the menu item handled in
				// onOptionsItemSelected.
				toggleOptions();
			}
		});
	}

	/**
	 * Reloads the list from page 0 for the given date, with the month zero-based, and stores the
	 * date in currentDate for the navigation, reload and paging code. It always replaces the
	 * adapter, so earlier rows are dropped.
	 */
	private void showDate(final int day, final int month, final int year) {
		pageIndex = 0;
		List<ViewPOCustomerObject> deliveries = null;
		ViewPoCustomerDao dao = ViewPoCustomerDaoFactory.create(phoneActivity);
		int dateValue = year;
		dateValue *= 100;
		dateValue += month;
		dateValue += 1;
		dateValue *= 100;
		dateValue += day;

		currentDate = dateValue;

		final TextView tvDateAsTitle = (TextView) rootView
				.findViewById(R.id.phone_delivery_datePeriod);

		try {
			switch (selectedOption) {
				case R.id.phone_delivery_optionDate: {
					deliveries = dao.getAllByDate(dateValue, pageIndex, 100);
					tvDateAsTitle.setText(DateUtils.formatDateInt(phoneActivity, dateValue));
					break;
				}
				case R.id.phone_delivery_optionDeliveried: {
					deliveries = dao.getDeliveried(dateValue, pageIndex, 100);
					tvDateAsTitle.setText(DateUtils.formatDateInt(phoneActivity, dateValue));
					break;
				}
				case R.id.phone_delivery_optionMonth: {
					deliveries = dao.getAllByPeriod(dateValue / 100 * 100,
							(dateValue / 100 * 100) + 31, pageIndex, 100);
					// Month is zero-based, so March 2024 is shown as "3/2024".
					tvDateAsTitle.setText((month + 1) + "/" + year);
					break;
				}
				case R.id.phone_delivery_optionNotDeliveried: {
					deliveries = dao.getAllNotDeliveries(pageIndex, 100);
					// This option ignores the date, so the title is blanked.
					tvDateAsTitle.setText("");
					break;
				}
				case R.id.phone_delivery_optionWeek: {
					final Date date = new Date(year - 1900, month, day);
					final Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					final int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);

					cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					cal.set(Calendar.YEAR, year);
					cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
					// The Sunday is kept as a Date so the title can show the week's first day next
					// to the Saturday.
					final Date firsDateOfWeek = cal.getTime();
					int firstDateValue = cal.get(Calendar.YEAR);
					firstDateValue *= 100;
					firstDateValue += cal.get(Calendar.MONTH) + 1;
					firstDateValue *= 100;
					firstDateValue += cal.get(Calendar.DAY_OF_MONTH);

					cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
					cal.set(Calendar.YEAR, year);
					cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
					int lastDateValue = cal.get(Calendar.YEAR);
					lastDateValue *= 100;
					lastDateValue += cal.get(Calendar.MONTH) + 1;
					lastDateValue *= 100;
					lastDateValue += cal.get(Calendar.DAY_OF_MONTH);
					final Date lastDateOfWeek = cal.getTime();

					deliveries = dao.getAllByPeriod(firstDateValue, lastDateValue, pageIndex, 100);
					tvDateAsTitle
							.setText(DateUtils.formatDate(phoneActivity, firsDateOfWeek)
									+ " - "
									+ DateUtils.formatDate(phoneActivity, lastDateOfWeek));
					break;
				}
				case R.id.phone_delivery_optionYear: {
					deliveries = dao.getAllByPeriod((dateValue / 10000 * 10000) + 100 + 1,
							(dateValue / 10000 * 10000) + 1200 + 31, pageIndex, 100);
					tvDateAsTitle.setText(Integer.toString(year));
					break;
				}
			}

			final ListView listView = rootView.findViewById(R.id.phone_delivery_list);
			// A short page means the end has been reached; a full page of 100 leaves paging on.
			if (deliveries != null && deliveries.size() > 0) {
				if (deliveries.size() < 100) {
					hasMoreItems = false;
				} else {
					hasMoreItems = true;
				}

				Collections.sort(deliveries, new Comparator<ViewPOCustomerObject>() {
					@Override
					public int compare(final ViewPOCustomerObject object1,
									   final ViewPOCustomerObject object2) {
						return object1.DeliveryTime - object2.DeliveryTime;
					}
				});
				final DeliveryListAdapter adapter = new DeliveryListAdapter(
						phoneActivity, R.layout.list_item_phone_delivery, deliveries);
				adapter.setListener(itemClickListener);
				listView.setAdapter(adapter);
			} else {
				hasMoreItems = false;
				final DeliveryListAdapter adapter = new DeliveryListAdapter(
						phoneActivity, R.layout.list_item_phone_delivery,
						new ArrayList<ViewPOCustomerObject>());
				adapter.setListener(itemClickListener);
				listView.setAdapter(adapter);
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Marks the option whose id equals selectedOption with the selected background and resets the
	 * others. Child 0 of the layout is skipped. Padding is set on every child because setting a
	 * background resource can replace a view's padding.
	 */
	private void highlightSelectedOption() {
		final LinearLayout linearLayout = rootView.findViewById(R.id.phone_delivery_Options);
		final View view = linearLayout.findViewById(selectedOption);
		// Does nothing when the selected id is not inside this options layout.
		if (view == null)
			return;
		int childCount = linearLayout.getChildCount();
		int paddingVertical = (int) phoneActivity.getResources().getDimension(R.dimen.vertical_margin_level_2);
		int paddingHorizontal = (int) phoneActivity.getResources().getDimension(R.dimen.horizontal_margin_level_1);
		for (int i = 1; i < childCount; i++) {
			final View childView = linearLayout.getChildAt(i);
			if (childView == view) {
				childView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
				childView
						.setBackgroundResource(R.drawable.selected_list_item);
			} else {
				childView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
				// On Lollipop and later, unselected items keep whatever background they already
				// have.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					childView
							.setBackgroundResource(R.drawable.background_dialog_item_with_bottom_border_transparent);
				}
			}
		}
	}

	/**
	 * Uses the overlay's visibility as the open/closed state of the panel.
	 */
	private void toggleOptions() {
		if (overlayLayout.getVisibility() == View.GONE) {
			showOptions();
		} else {
			hideOptions();
		}
	}

	/**
	 * Consumes the key only while the options panel is open, closing it; otherwise returns false.
	 */
	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		if (overlayLayout.getVisibility() == View.VISIBLE) {
			hideOptions();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Decodes currentDate, steps it back one period and reloads. Example: 20240305 decodes to day
	 * 5, month 3, year 2024, and the month becomes 2 for the zero-based Date. Calendar.add handles
	 * rollover, so one day back from 20240301 gives 29 February 2024.
	 */
	protected void moveToPrevious(final View v) {
		int selectedDate = currentDate;
		int moveDay = selectedDate % 100;
		selectedDate /= 100;
		int moveMonth = selectedDate % 100;
		selectedDate /= 100;
		int moveYear = selectedDate;

		final Date date = new Date(moveYear - 1900, moveMonth - 1, moveDay);
		final Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		switch (selectedOption) {
			case R.id.phone_delivery_optionDate: {
				cal.add(Calendar.DAY_OF_MONTH, -1);
				break;
			}
			case R.id.phone_delivery_optionDeliveried: {
				cal.add(Calendar.DAY_OF_MONTH, -1);
				break;
			}
			case R.id.phone_delivery_optionMonth: {
				cal.add(Calendar.MONTH, -1);
				break;
			}
			case R.id.phone_delivery_optionNotDeliveried: {
				// The undelivered list has no date, so back does nothing.
				return;
			}
			case R.id.phone_delivery_optionWeek: {
				cal.add(Calendar.WEEK_OF_YEAR, -1);
				break;
			}
			case R.id.phone_delivery_optionYear: {
				cal.add(Calendar.YEAR, -1);
				break;
			}

		}
		// Calendar.MONTH is zero-based, which is what showDate expects.
		showDate(cal.get(Calendar.DATE), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
	}

	/**
	 * Mirror of moveToPrevious that steps forward one day, week, month or year; the undelivered
	 * option again does nothing.
	 */
	protected void moveToNext(final View v) {
		int selectedDate = currentDate;
		int moveDay = selectedDate % 100;
		selectedDate /= 100;
		int moveMonth = selectedDate % 100;
		selectedDate /= 100;
		int moveYear = selectedDate;
		final Date date = new Date(moveYear - 1900, moveMonth - 1, moveDay);
		final Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		switch (selectedOption) {
			case R.id.phone_delivery_optionDate: {
				cal.add(Calendar.DAY_OF_MONTH, 1);
				break;
			}

			case R.id.phone_delivery_optionDeliveried: {
				cal.add(Calendar.DAY_OF_MONTH, 1);
				break;
			}

			case R.id.phone_delivery_optionMonth: {
				cal.add(Calendar.MONTH, 1);
				break;
			}
			case R.id.phone_delivery_optionNotDeliveried: {
				return;
			}

			case R.id.phone_delivery_optionWeek: {
				cal.add(Calendar.WEEK_OF_YEAR, 1);
				break;
			}

			case R.id.phone_delivery_optionYear: {
				cal.add(Calendar.YEAR, 1);
				break;
			}
		}
		showDate(cal.get(Calendar.DATE), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Turns off the options menu for this fragment when it is attached.
		setHasOptionsMenu(false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is inflated only when the settings do not disable it.
		if (!phoneActivity.getSettings().isMenuDisabled()) {
			inflater.inflate(R.menu.menu_phone_delivery, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Inflates the layout and wires the header buttons and the overlay; the date listeners and the
	 * list itself are set up in onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_phone_delivery, container, false);

		setupButtons();
		setupOverlay();
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_phone_delivery_list_1: {
				toggleOptions();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens a delivery dialog for the tapped order's POId and, once it is marked delivered,
	 * reloads the current date from page 0.
	 */
	DeliveryListAdapter.DeliveryClickListener itemClickListener = new DeliveryListAdapter.DeliveryClickListener() {
		@Override
		public void onDeliveryClick(final ViewPOCustomerObject object) {
			DeliveryDialog dialog = new DeliveryDialog(phoneActivity, object.POId);
			dialog.setDeliveryListener(new DeliveryDialog.OnDeliveryListener() {
				@Override
				public void onDelivered() {
					final int moveDay = currentDate % 100;
					final int moveMonth = (currentDate / 100) % 100;
					final int moveYear = currentDate / 10000;
					// For 20240305 this passes day 5, month 2, year 2024, since showDate takes a
					// zero-based month.
					showDate(moveDay, moveMonth - 1, moveYear);
				}
			});
			dialog.show();
		}
	};

	/**
	 * Fixed screen name returned to the base fragment.
	 */
	@Override
	protected String getScreenClass() {
		return "FragmentDelivery";
	}

	/**
	 * On every resume the screen goes back to today under the single-day option, dropping any
	 * earlier option or date, and the back, next, date-title and scroll listeners are rebound.
	 */
	@Override
	public void onResume() {
		super.onResume();
		final Time currentDate = new Time(Time.getCurrentTimezone());
		currentDate.setToNow();
		selectedOption = R.id.phone_delivery_optionDate;
		showDate(currentDate.monthDay, currentDate.month, currentDate.year);
		highlightSelectedOption();
		rootView.findViewById(R.id.phone_delivery_btnBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						moveToPrevious(v);
					}
				});

		rootView.findViewById(R.id.phone_delivery_btnNext).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						moveToNext(v);
					}
				});

		rootView.findViewById(R.id.phone_delivery_datePeriod)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						DatePickerDialog2 dialog = new DatePickerDialog2(
								phoneActivity, phoneActivity.getText(R.string.select).toString());
						dialog.setListener(new DatePickerDialog2.DateSelectedListener() {
							@Override
							public void onDateSelected(Date selectedDate) {
								final Calendar cal = Calendar.getInstance();
								cal.setTime(selectedDate);
								// Calendar.MONTH is already zero-based, as showDate expects.
								showDate(cal.get(Calendar.DATE), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
							}
						});
						dialog.show();
					}
				});

		final ListView listView = rootView.findViewById(R.id.phone_delivery_list);
		listView.setOnScrollListener(scrollListener);
		// Loads the next page only while hasMoreItems is set, and increments pageIndex before
		// querying so the DAO returns the following 100 rows.
		scrollListener.setLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (hasMoreItems) {
					pageIndex += 1;
					int selectedDate = DeliveryFragment2.this.currentDate;
					int moveDay = selectedDate % 100;
					selectedDate /= 100;
					int moveMonth = selectedDate % 100;
					selectedDate /= 100;
					int moveYear = selectedDate;
					// queryDeliveries takes a zero-based month
					final List<ViewPOCustomerObject> orders = queryDeliveries(moveDay, moveMonth - 1, moveYear);
					final DeliveryListAdapter adapter = (DeliveryListAdapter) ((ListView) rootView
							.findViewById(R.id.phone_delivery_list)).getAdapter();
					// New rows are appended to the adapter showDate installed, in the order the
					// DAO returns them.
					adapter.addAll(orders);
					adapter.notifyDataSetChanged();
					// As in showDate, a page under 100 rows ends paging for this date and option.
					if (orders.size() < 100)
						hasMoreItems = false;
					else
						hasMoreItems = true;
				}
			}
		});
	}
}
