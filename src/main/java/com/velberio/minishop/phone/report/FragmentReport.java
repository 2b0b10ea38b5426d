/*
 * Runs the phone report screen. A filter panel chooses a report type, a day, month or year period,
 * a from/to range and optional customer, employee and product filters. Submit checks the range,
 * turns the two date pickers into integer keys of the form year*10000 + month*100 + day, and
 * passes them to the presenter. The ReportView callbacks showSummary and showReport then fill the
 * dashboard tiles or the detail list, or open a ReportAdapter dialog. The rows of the last summary
 * stay in reportItems, and the CSV export and the graph dialog read them from there. The current
 * reportType and period fields steer the titles, the row actions in ReportDetailAdapter and the
 * drill-down methods: some drill-downs go through the presenter and others call ReportService
 * directly.
 */
package com.velberio.minishop.phone.report;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import search.CustomerPickerDialog;

import app.dialog.ReportAdapter;
import app.dialog2.GraphReportDialog;
import app.search.ProductSearchDialog;
import app.ui.employeesearch.EmployeeSearchDialog;
import app.dao.ReportService;
import app.dao.factory.GeneralDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;
import app.util3.StringUtils;
import app.util3.ViewUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view of the ReportPresenter held in presenter. It is also the listener for the
 * customer, product and employee picker dialogs, whose callbacks only store the picked object and
 * show its name until the next Submit.
 */
public class FragmentReport
        extends PhoneBaseFragment
        implements ReportView,
                   CustomerPickerDialog.CustomerSelectListener,
                   ProductSearchDialog.ProductPickListener,
                   EmployeeSearchDialog.OnEmployeeSelectedListener {

    Date fromDate;
    Date toDate;

    /**
     * ButterKnife fills these bound views when onCreateView calls ButterKnife.bind. They are null
     * before that, so no code that runs earlier may touch them.
     */
    @BindView(R.id.fragment_phone_report_report_title)
    TextView reportTitleTextView;

    @BindView(R.id.fragment_phone_report_menu_home)
    ImageButtonWithTip homeMenuButton;

    @BindView(R.id.fragment_report_firstColumName_textView)
    TextView firstColumNameTextView;

    @BindView(R.id.fragment_report_secondColumName_textView)
    TextView secondColumNameTextView;

    @BindView(R.id.fragment_phone_report_menu_report_options)
    ImageButtonWithTip reportOptionsMenuButton;

    @BindView(R.id.fragment_phone_report_menu_report_graph_button)
    ImageButtonWithTip reportGraphMenuButton;

    @BindView(R.id.fragment_phone_report_menu_export_csv_button)
    ImageButtonWithTip exportCSVMenuButton;


    /**
     * Each filter label shows either the name of the picked object or the all string, which the
     * matching clear handler puts back.
     */
    @BindView(R.id.fragment_report_filterByCustomer_textView)
    TextView filterByCustomerTextView;

    @BindView(R.id.fragment_report_filterByEmployee_textView)
    TextView filterByEmployeeTextView;

    @BindView(R.id.fragment_report_filterByProduct_textView)
    TextView filterByProductTextView;

    /**
     * Only the report-type branches that set it VISIBLE show this panel. INVISIBLE still keeps its
     * space in the layout.
     */
    @BindView(R.id.fragment_report_periodoption_linearlayout)
    LinearLayout periodOptionsLinearLayout;

    @BindView(R.id.fragment_report_periodtype_spinner)
    Spinner periodTypeSpinner;

    @BindView(R.id.fragment_report_reporttype_spinner)
    Spinner reportTypeSpinner;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Turns off this fragment's options menu at attach time. The menu callbacks below
        // contribute items only if it is turned on again.
        setHasOptionsMenu(false);

    }

    /**
     * Its visibility serves as the open/closed flag of the filter panel: toggleFilterOptions and
     * handleKeyDown both read it.
     */
    LinearLayout overlayLayout;

    /**
     * Date keys in the form year*10000 + month*100 + day. For day 5 of the third month of year Y,
     * the key is Y*10000 + 305. A value of 0 counts as unset, and showGraph refuses to draw with
     * 0. onCreateView, the period spinner, applyFilters and the dashboard graph all overwrite
     * these keys.
     */
    int fromDateKey = 0;
    int toDateKey = 0;

    /**
     * Rows of the last summary. The CSV export writes them and the graph dialog receives them.
     * showSummary can set this to null when the results carry no rows.
     */
    private ArrayList<General2TxtFieldObject> reportItems
            = new ArrayList<>();


    /**
     * Spinner state, updated as soon as an item is picked and not only on Submit. showSummary, the
     * row adapter and the drill-down methods read it at the moment they run.
     */
    ReportService.PeriodType period = ReportService.PeriodType.DAY;
    ReportType2 reportType = ReportType2.DASHBOARD;

    // presenter
    ReportListener presenter = new ReportPresenter(this);

    /**
     * null means no filter of that kind. applyFilters passes these fields to the presenter exactly
     * as they are.
     */
    CustomerObject selectedCustomer;
    UserObject selectedUser;
    ProductObject selectedProduct;

    /**
     * The pickers, not the text labels, hold the chosen dates. applyFilters and isDateRangeValid
     * read year, month and day back from them.
     */
    DatePickerDialog fromDatePicker;

    DatePickerDialog toDatePicker;

    // Create an anonymous implementation of OnDateSetListener
    private DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Writes only the label, in the format of the current period; DatePicker months start
            // at 0, hence month + 1. Day 5 of month index 0 in year Y shows as 5/1/Y, as 1/Y for
            // MONTH, and as Y for YEAR.
            if (period == ReportService.PeriodType.DAY) {
                ((TextView) rootView.findViewById(R.id.fragment_report_from)).setText(day + "/" + (month + 1) + "/" + year);
            } else if (period == ReportService.PeriodType.MONTH) {
                ((TextView) rootView.findViewById(R.id.fragment_report_from)).setText((month + 1) + "/" + year);
            } else if (period == ReportService.PeriodType.YEAR) {
                ((TextView) rootView.findViewById(R.id.fragment_report_from)).setText("" + year);
            }

        }
    };
    /**
     * Same label formatting as fromDateListener, but for the to field.
     */
    private DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            if (period == ReportService.PeriodType.DAY) {
                ((TextView) rootView.findViewById(R.id.fragment_report_to)).setText(day + "/" + (month + 1) + "/" + year);

            } else if (period == ReportService.PeriodType.MONTH) {
                ((TextView) rootView.findViewById(R.id.fragment_report_to)).setText((month + 1) + "/" + year);

            } else if (period == ReportService.PeriodType.YEAR) {
                ((TextView) rootView.findViewById(R.id.fragment_report_to)).setText("" + year);

            }

        }
    };

    @OnClick
    void clearCustomerFilter() {
        // Clearing only drops the stored object and resets the label. The report does not change
        // until the next Submit.
        selectedCustomer = null;
        filterByCustomerTextView.setText(R.string.all);
    }

    @OnClick
    void clearEmployeeFilter() {
        selectedUser = null;
        filterByEmployeeTextView.setText(R.string.all);
    }

    @OnClick
    void clearProductFilter() {
        selectedProduct = null;
        filterByProductTextView.setText(R.string.all);
    }

    /**
     * Writes the current rows to a CSV file, then offers that file to a share target.
     */
    @OnClick
    public void exportCsvMenuOnClick() {
        // export data
        try {
            String newCreatedFilePath = exportToCsv();
            shareCsvFile(newCreatedFilePath);

        } catch (IOException e) {
            // On failure the error is logged and reported, and no share is started.
            AppLog.debug(e);
            // String.valueOf turns a null localized message into the text "null", so the toast
            // still gets a string.
            Toast.makeText(phoneActivity, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_LONG).show();

        }
    }

    @OnClick
    void filterByCustomerOptionOnClicked() {
        // showNow adds the dialog right away. This fragment is passed in as the listener that
        // receives the picked customer.
        CustomerPickerDialog newDialogFragment = new CustomerPickerDialog(FragmentReport.this);
        newDialogFragment.showNow(getFragmentManager(), CustomerPickerDialog.class.getName());
    }

    @OnClick
    void filterByEmployeeOptionOnClicked() {
        EmployeeSearchDialog newDialogFragment = new EmployeeSearchDialog(FragmentReport.this);
        newDialogFragment.showNow(getFragmentManager(), EmployeeSearchDialog.class.getName());
    }

    @OnClick
    void filterByProductOptionOnClicked() {
        ProductSearchDialog newDialogFragment = new ProductSearchDialog(FragmentReport.this);
        newDialogFragment.showNow(getFragmentManager(), ProductSearchDialog.class.getName());
    }

    @Override
    public void onProductClick(ProductObject product) {
        // The product is used only by the next applyFilters call.
        selectedProduct = product;
        filterByProductTextView.setText(product.Name);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        if (phoneActivity.getNavigationDrawerFragment().isDrawerOpen()) {
            // Adds nothing to the action bar while the navigation drawer is open.
            return;
        }
        inflater.inflate(R.menu.menu_phone_report, menu);
        phoneActivity.restoreActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The options item toggles the filter panel. The result still comes from super, so the
        // item is not reported as consumed here.
        if (item.getItemId()==R.id.menu_phone_report_options ) {
            toggleFilterOptions();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must be inflated and bound before the listeners below can be attached to the
        // bound views.
        rootView = inflater.inflate(R.layout.fragment_phone_report, container, false);
        ButterKnife.bind(this, rootView);

        // overlay layout

        overlayLayout = rootView.findViewById(R.id.phone_report_overlay);
        // Tapping the dim overlay outside the panel closes the filter options.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterOptions();

            }
        });


        // The callback uses fromDatePicker and toDatePicker, which onCreateView creates further
        // down. It resets both ends of the range to today whenever the period changes.
        periodTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 to 2 select DAY, MONTH or YEAR. Any other position leaves period
                // unchanged.
                switch (position) {
                    case 0:
                        period = ReportService.PeriodType.DAY;
                        break;
                    case 1:
                        period = ReportService.PeriodType.MONTH;
                        break;
                    case 2:
                        period = ReportService.PeriodType.YEAR;
                        break;
                }

                Calendar calendar = Calendar.getInstance();
                // Today's key, for example Y*10000 + 305 for day 5 of the third month.
                fromDateKey = toDateKey = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                fromDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                toDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

                // Calling the listeners directly rewrites both labels in the new period's format
                // without opening the dialogs.
                fromDateListener.onDateSet(fromDatePicker.getDatePicker(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                toDateListener.onDateSet(toDatePicker.getDatePicker(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        reportTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The switch maps spinner positions 0 to 12 to report types. Dashboard, debt,
                // stock, stock revenue and the two top-5 types hide the period panel; the other
                // types show it. A position outside 0 to 12 changes nothing.
                switch (position) {
                    case 0:
                        reportType = ReportType2.DASHBOARD;
                        periodOptionsLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        reportType = ReportType2.REVENUE;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        reportType = ReportType2.PROFIT;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        reportType = ReportType2.CASH;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        reportType = ReportType2.COST;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        reportType = ReportType2.DEBT;
                        periodOptionsLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    case 6:
                        reportType = ReportType2.STOCK;
                        periodOptionsLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    case 7:
                        reportType = ReportType2.STOCK_REVENUE;
                        periodOptionsLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    case 8:
                        reportType = ReportType2.TOP_5_PRODUCT;
                        periodOptionsLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    case 9:
                        reportType = ReportType2.TOP_5_CUSTOMER;
                        periodOptionsLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    case 10:
                        reportType = ReportType2.SALES_PROFIT_ONLY;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        reportType = ReportType2.TOTAL_DISCOUNT;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        reportType = ReportType2.SUM_OF_SOLD_PRODUCT;
                        periodOptionsLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // applyFilters validates the range and loads the data. toggleFilterOptions then finds the
        // overlay still visible and closes the panel, and it does so even when validation failed
        // and only a toast appeared.
        rootView.findViewById(R.id.fragment_phone_report_Submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilters();
                toggleFilterOptions();
            }
        });

        // Attaches the inherited longClickListener to the four menu buttons.
        registerLongClickListeners();

        fromDate = new Date();
        toDate = fromDate;

        // The date labels only open their pickers; the pickers store the dates.
        rootView.findViewById(R.id.fragment_report_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePicker.show();
            }
        });

        rootView.findViewById(R.id.fragment_report_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDatePicker.show();
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Both pickers start at today. month is 0-based, as DatePickerDialog expects.
        fromDatePicker = new DatePickerDialog(rootView.getContext(), fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        toDatePicker = new DatePickerDialog(rootView.getContext(), toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // The first load uses today as both ends of the range. The initial labels use DateUtils'
        // compact format, not the listener format.
        fromDateKey = toDateKey = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        ((TextView) rootView.findViewById(R.id.fragment_report_from)).setText(DateUtils.formatCompactDate(new Date()));
        ((TextView) rootView.findViewById(R.id.fragment_report_to)).setText(DateUtils.formatCompactDate(new Date()));

        // Loads the default dashboard for today with no filters.
        loadDefaultReport();

        return rootView;
    }

    @OnClick
    public void onHomeMenuClicked() {
        // Delegates to refreshMainScreen, which the base fragment provides.
        refreshMainScreen();
    }

    @OnClick
    public void onReportOptionsMenuClicked() {
        toggleFilterOptions();
    }

    @OnClick
    public void reportGraphMenuOnclicked() {
        // Opens the graph only for the report types that showGraph accepts.
        showGraph();

    }

    @Override
    public void onCustomerSelected(CustomerObject customer) {
        // The customer object is kept for the next applyFilters call, and its Name is shown.
        selectedCustomer = customer;
        filterByCustomerTextView.setText(customer.Name);
    }

    @Override
    public void onEmployeeSelected(UserObject employee) {
        selectedUser = employee;
        filterByEmployeeTextView.setText(employee.FullName);
    }

    // ReportView

    @Override
    public void showReport(List<General2TxtFieldObject> dataList, int pivotKey, ReportType reportType) {
        // Opens a drill-down dialog. pivotKey, usually a date key or an id, becomes the time-range
        // text, and the current report title becomes the file title.
        ReportAdapter adapter = new ReportAdapter(phoneActivity, R.layout.list_item_phone_report_detail, dataList, getReportFileTitle());
        adapter.setTimeRange(Integer.toString(pivotKey));

        // This switch is on the drill-down ReportType passed in, not on the screen's reportType
        // field. PRODUCT and any other unlisted value get an empty subject name.
        switch (reportType) {
            case ORDER:
                adapter.setSubjectName(getString(R.string.order));
                break;
            case CUSTOMER:
                adapter.setSubjectName(getString(R.string.customer));

                break;
            case USER:
                adapter.setSubjectName(getString(R.string.user));

                break;
            case COST:
                adapter.setSubjectName(getString(R.string.cost));

                break;
            case CASH:
                adapter.setSubjectName(getString(R.string.cash));

                break;
            default:
                adapter.setSubjectName("");
                break;
        }


        adapter.showDialog();
    }


    @Override
    public void showSummary(ReportSummary results) {

        // Stored before the empty check, so an empty or null result still replaces the rows that
        // export and graph will use.
        reportItems = results.rows;

        ((TextView) rootView.findViewById(R.id.fragment_phone_report_total)).setText(NumberFormatUtils.formatNumber(results.total));
        // load detail data
        if (results.rows == null
                || results.rows.size() == 0) {
            // With no rows, the total label is still updated. The list is cleared with an empty
            // adapter, and the method returns before any title or column text changes.
            Toast.makeText(phoneActivity, R.string.cannot_find_data_in_this_range_time, Toast.LENGTH_LONG).show();
            // clear report detail
            ((ListView) rootView.findViewById(R.id.fragment_phone_report_listDetail))
                    .setAdapter(new ReportDetailAdapter(
                            phoneActivity,
                            R.layout.list_item_phone_report_detail,
                            new ArrayList<General2TxtFieldObject>()));
            return;
        }

        // Switches on the screen's reportType field at the time the callback runs. Other report
        // types set the title and first column label. Only the stock, top-5 and sold-quantity
        // types set the second column label; the other types leave whatever text it already had.
        switch (reportType) {
            case DASHBOARD:
                // The dashboard expects up to seven rows in a fixed order: revenue without
                // discount, discount, actual revenue, cost, profit, top customer, top product.
                // Each row that is present and not null has its f1 replaced by a localized label
                // and its f2 shown in the matching tile. The size checks skip the tiles for rows
                // that are missing.
                if (reportItems != null && reportItems.size() > 0) {
                    if (reportItems.get(0) != null) {
                        // The new label is written into the row itself, so a later CSV export
                        // shows it in the first column.
                        reportItems.get(0).f1 = getContext().getString(R.string.total_revenue_without_discount);
                        TextView dash1 = rootView.findViewById(R.id.tv_total_revenue_no_discount);
                        dash1.setText(reportItems.get(0).f2);
                    }

                    if (reportItems.size() >= 2) {
                        if (reportItems.get(1) != null) {
                            reportItems.get(1).f1 = getContext().getString(R.string.total_discount);
                            TextView dash2 = rootView.findViewById(R.id.tv_total_discount);
                            dash2.setText(reportItems.get(1).f2);
                        }
                    }

                    if (reportItems.size() >= 3) {
                        if (reportItems.get(2) != null) {
                            reportItems.get(2).f1 = getContext().getString(R.string.actual_revenue);

                            TextView dash3 = rootView.findViewById(R.id.tv_actual_revenue);
                            dash3.setText(reportItems.get(2).f2);
                        }
                    }

                    if (reportItems.size() >= 4) {
                        if (reportItems.get(3) != null) {
                            reportItems.get(3).f1 = getContext().getString(R.string.cost);

                            TextView dash4 = rootView.findViewById(R.id.tv_cost);
                            dash4.setText(reportItems.get(3).f2);

                        }
                    }

                    if (reportItems.size() >= 5) {
                        if (reportItems.get(4) != null) {
                            reportItems.get(4).f1 = getContext().getString(R.string.profit);

                            TextView dash5 = rootView.findViewById(R.id.tv_profit);
                            dash5.setText(reportItems.get(4).f2);
                        }
                    }

                    if (reportItems.size() >= 6) {
                        if (reportItems.get(5) != null) {
                            reportItems.get(5).f1 = getContext().getString(R.string.top_customer);

                            TextView dash6 = rootView.findViewById(R.id.tv_top_customer);
                            dash6.setText(reportItems.get(5).f2);

                        }
                    }

                    if (reportItems.size() >= 7) {
                        if (reportItems.get(6) != null) {
                            reportItems.get(6).f1 = getContext().getString(R.string.top_product);

                            TextView dash6 = rootView.findViewById(R.id.tv_top_product);
                            dash6.setText(reportItems.get(6).f2);

                        }
                    }


                }
                // change text title
                SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
                // The dashboard title carries the current month as MM-yyyy, taken from the clock
                // and not from the pickers.
                String currentDate = sdf.format(Calendar.getInstance().getTime());
                String customTitle = getText(R.string.dashboard) + " " + currentDate;
                reportTitleTextView.setText(customTitle);

                break;
            case CASH:
                reportTitleTextView.setText(R.string.cash);
                firstColumNameTextView.setText(R.string.date);
                break;
            case COST:
                reportTitleTextView.setText(R.string.cost);
                firstColumNameTextView.setText(R.string.date);

                break;
            case PROFIT:
                reportTitleTextView.setText(R.string.profit);
                firstColumNameTextView.setText(R.string.date);

                break;
            case REVENUE:
                reportTitleTextView.setText(R.string.revenue);
                firstColumNameTextView.setText(R.string.date);

                break;
            case DEBT:
                reportTitleTextView.setText(R.string.debt);
                firstColumNameTextView.setText(R.string.customer_name);
                break;

            case STOCK:
                reportTitleTextView.setText(R.string.in_stock);
                firstColumNameTextView.setText(R.string.product_name);
                secondColumNameTextView.setText(R.string.quantity);
                break;
            case STOCK_REVENUE:
                reportTitleTextView.setText(R.string.in_stock_revenue_estimate);
                firstColumNameTextView.setText(R.string.product_name);
                secondColumNameTextView.setText(R.string.estimate_value);
                break;
            case TOP_5_PRODUCT:
                reportTitleTextView.setText(R.string.top_product);
                firstColumNameTextView.setText(R.string.product_name);
                secondColumNameTextView.setText(R.string.product_quantity);
                break;
            case TOP_5_CUSTOMER:
                reportTitleTextView.setText(R.string.top_customer);
                firstColumNameTextView.setText(R.string.customer_name);
                secondColumNameTextView.setText(R.string.no_of_po);
                break;
            case SALES_PROFIT_ONLY:
                reportTitleTextView.setText(R.string.sales_profit);
                firstColumNameTextView.setText(R.string.date);
                break;
            case TOTAL_DISCOUNT:
                reportTitleTextView.setText(R.string.discount);
                firstColumNameTextView.setText(R.string.date);
                break;
            case SUM_OF_SOLD_PRODUCT:
                reportTitleTextView.setText(R.string.sold_quantity);
                firstColumNameTextView.setText(R.string.product);
                secondColumNameTextView.setText(R.string.quantity);
                break;
            default:
                firstColumNameTextView.setText(R.string.date);
                break;
        }


        // The list adapter gets the rows directly. Its getView decides the third column's action
        // from reportType.
        ReportDetailAdapter adapter = new ReportDetailAdapter(
                phoneActivity,
                R.layout.list_item_phone_report_detail,
                results.rows);

        ((ListView) rootView.findViewById(R.id.fragment_phone_report_listDetail))
                .setAdapter(adapter);


    }

    @Override
    protected String getScreenClass() {
        // Fixed screen name reported to the base fragment.
        return "FragmentReport";
    }


    /* INNER CLASS */


    class ReportDetailAdapter extends ArrayAdapter<General2TxtFieldObject> {

        LayoutInflater inflater;
        Activity activity;
        ArrayList<General2TxtFieldObject> items;

        /**
         * The list adapter for report rows. Each row layout holds f1 in child 0, f2 in child 1 and
         * an action view in child 2.
         */
        public ReportDetailAdapter(Activity activity, int resource, ArrayList<General2TxtFieldObject> objects) {
            super(activity, resource, objects);
            this.activity = activity;
            inflater = activity.getLayoutInflater();
            items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LinearLayout rowView;

            // reuse views
            if (convertView == null) {
                // inflate a new view
                rowView = (LinearLayout) inflater.inflate(R.layout.list_item_phone_report_detail, null);
            } else {
                // Reuses the recycled row. The listeners, tag and text set below replace whatever
                // the recycled row held before.
                rowView = (LinearLayout) convertView;
            }

            // Row taps go to onRowClick, which does nothing; only the third child carries an
            // action.
            rowView.setOnClickListener(ReportDetailAdapter::onRowClick);
            ViewUtils.setRippleBackground(rowView);

            // currentItem is a single field shared by all rows. It holds the item bound last and
            // is read only inside this call.
            currentItem = items.get(position);
            // fill data
            ((TextView) rowView.getChildAt(0)).setText(currentItem.f1);
            ((TextView) rowView.getChildAt(1)).setText(currentItem.f2);
            // Debt rows hide the action view. Cash and cost rows open a detail for the date key in
            // f1. All other types use the dimension menu, with f1 stored as the tag.
            if (reportType == ReportType2.DEBT) {
                rowView.getChildAt(2).setVisibility(View.GONE);
            } else if (reportType == ReportType2.CASH) {
                // The tag must be the decimal text of an int date key, because the click handler
                // parses it with Integer.parseInt.
                rowView.getChildAt(2).setOnClickListener(cashClickListener);
                rowView.getChildAt(2).setTag(currentItem.f1);
            } else if (reportType == ReportType2.COST) {
                rowView.getChildAt(2).setOnClickListener(costClickListener);
                rowView.getChildAt(2).setTag(currentItem.f1);
            } else { // other screen
                rowView.getChildAt(2).setOnClickListener(dimensionMenuListener);
                rowView.getChildAt(2).setTag(currentItem.f1);
            }

            return rowView;
        }


        private static void onRowClick(View v) {


        }


        /**
         * Shows a popup menu of customer, order, product and user breakdowns, but only for
         * revenue, profit, discount and cash reports. Other report types ignore the tap.
         */
        View.OnClickListener dimensionMenuListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (reportType) {
                    case REVENUE:
                    case PROFIT:
                    case TOTAL_DISCOUNT:
                    case CASH:
                        // Throws NumberFormatException if the row's f1 is not an integer. The
                        // parsed value is captured for the menu callback.
                        final int tag = Integer.parseInt((String) view.getTag());

                        PopupMenu popupMenu = new PopupMenu(activity, view);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_dimensions, popupMenu.getMenu());
                        // Passes the parsed tag on to whichever breakdown the user picks.
                        popupMenu.setOnMenuItemClickListener(item -> onDimensionSelected(tag, item));

                        popupMenu.show();
                        break;

                    default:
                        break;

                }
            }

            // Routes a menu choice to the matching detail method in the fragment. Unknown item ids
            // do nothing.
            private boolean onDimensionSelected(final int tag, MenuItem item) {
                switch (item.getItemId()) {
                    // dimension menu click
                    case R.id.menu_dimensions_customer:
                        showCustomerDetail(tag);
                        break;
                    case R.id.menu_dimensions_order:
                        showOrderDetail(tag);
                        break;
                    case R.id.menu_dimensions_product:
                        showProductDetail(tag);
                        break;
                    case R.id.menu_dimensions_user:
                        showUserDetail(tag);
                        break;
                    default:
                        break;
                }
                // Returning false reports the menu click as not consumed, although the action has
                // already run.
                return false;
            }
        };

        /**
         * Parses the row's date key from the tag set in getView and opens the cash detail for it.
         */
        private void onCashClicked(View view) {
            int costDate = Integer.parseInt((String) view.getTag());
            openCashDetail(costDate);
        }

        private void onCostClicked(View view) {
            int costDate = Integer.parseInt((String) view.getTag());

            openCostDetail(costDate);
        }

        /**
         * The two listeners are created once per adapter and shared by all rows. Each row's tag
         * tells them which date was tapped.
         */
        private View.OnClickListener cashClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCashClicked(view);
            }
        };

        private View.OnClickListener costClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCostClicked(view);
            }
        };

        /**
         * Protected pass-throughs to the fragment's showCashDetail and showCostDetail.
         */
        protected void openCashDetail(int cashDate) {
            showCashDetail(cashDate);
        }

        protected void openCostDetail(int costDate) {
            showCostDetail(costDate);
        }

        General2TxtFieldObject currentItem;

    }

    /**
     * Queries ReportService directly instead of going through the presenter, and shows the result
     * in a ReportAdapter dialog titled with the user subject.
     */
    private void showUserDetail(final int tag) {

        ReportAdapter reportAdapter;

        ReportService reportService = GeneralDaoFactory.create(phoneActivity);

        ArrayList<General2TxtFieldObject> report;
        int prefix;
        // The prefix passed to getUserReport is 1 for profit and 0 for revenue. Any other report
        // type returns without showing anything.
        switch (reportType) {
            case PROFIT:
                prefix = 1;
                break;
            case REVENUE:
                prefix = 0;
                break;
            default:
                return;
        }

        // Converts the period to the numeric code getUserReport takes: DAY is 0, MONTH is 1, YEAR
        // is 2.
        int reportPeriodType;
        switch (period) {
            case DAY:
                reportPeriodType = 0;
                break;

            case MONTH:
                reportPeriodType = 1;
                break;

            case YEAR:
                reportPeriodType = 2;
                break;

            default:
                return;
        }

        // The call runs on the calling thread, which here is the popup menu's click handler.
        report = reportService.getUserReport(tag, reportPeriodType, prefix);
        reportAdapter = new ReportAdapter(phoneActivity, R.layout.list_item_phone_report_detail, report, getReportFileTitle());
        reportAdapter.setTimeRange(Integer.toString(tag));
        reportAdapter.setSubjectName(this.phoneActivity.getText(R.string.user).toString());
        reportAdapter.showDialog();
    }

    /**
     * The argument is the integer parsed from the row's f1 and is sent to the presenter as the
     * customer key.
     */
    private void showCustomerDetail(final int customerId) {

        ReportService.ReportType metric = getReportMetric();

        ReportService.PeriodType period = getPeriod();


        // Skips the load unless the screen shows revenue or profit. A discount or cash row's
        // customer choice therefore does nothing.
        if (metric != ReportService.ReportType.UNKNOWN)
            this.presenter.loadReport(ReportType.CUSTOMER, customerId, period, metric);


    }

    /**
     * Unlike showCustomerDetail, this passes the metric on even when it is UNKNOWN.
     */
    private void showOrderDetail(final int tag) {

        ReportService.ReportType metric = this.getReportMetric();

        ReportService.PeriodType period = this.getPeriod();

        this.presenter.loadReport(ReportType.ORDER, tag, period, metric);


    }

    /**
     * Sends the PRODUCT drill-down to the presenter with the current metric and period, UNKNOWN
     * metric included.
     */
    private void showProductDetail(final int tag) {

        ReportService.ReportType metric = this.getReportMetric();

        ReportService.PeriodType period = this.getPeriod();

        this.presenter.loadReport(ReportType.PRODUCT, tag, period, metric);


    }

    /**
     * Doubles every quote, then wraps the field in quotes when it holds a comma, a quote or a line
     * break. For example, a"b,c becomes "a""b,c". A null value is written as #N/A.
     */
    private String quoteCsvField(String value) {
        if (value != null) {

            if (value.contains("\"")) {
                value = value.replace("\"", "\"\"");
            }
            // This check runs after the quotes are doubled, so any field that had a quote gets
            // wrapped as well.
            if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
                value = "\"" + value + "\"";
            }
            return value;
        }
        return "#N/A";
    }

    /**
     * Like showUserDetail, this calls the DAO directly on the calling thread and shows the rows in
     * a ReportAdapter dialog.
     */
    public void showCashDetail(final int cashDate) {


        ArrayList<General2TxtFieldObject> report = GeneralDaoFactory.create(phoneActivity).getDetailCashReport(cashDate, this.period);
        ReportAdapter reportAdapter = new ReportAdapter(phoneActivity, R.layout.list_item_phone_report_detail, report, getReportFileTitle());
        reportAdapter.setTimeRange(Integer.toString(cashDate));
        reportAdapter.setSubjectName(this.phoneActivity.getText(R.string.cash).toString());
        reportAdapter.showDialog();
    }

    public void showCostDetail(final int costDate) {


        // Cost details go through the presenter with a null metric. The result comes back through
        // showReport.
        this.presenter.loadReport(ReportType.COST, costDate, this.period, null);
    }

    private void loadDefaultReport() {

        // Uses the initial state: dashboard type, today's keys for both ends, DAY period and no
        // filters.
        presenter.loadFilteredReport(reportType, fromDateKey, toDateKey, period, null, null, null);

        // Keeps the filter panel closed on first display.
        rootView.findViewById(R.id.fragment_phone_report_options).setVisibility(View.GONE);


    }

    private void toggleFilterOptions() {

        // The overlay's visibility decides whether the panel opens or closes.
        if (overlayLayout.getVisibility() == View.GONE) {
            showFilterOptions();
        } else {
            hideFilterOptions();
        }

    }

    private void hideFilterOptions() {

        rootView.findViewById(R.id.fragment_phone_report_options).setVisibility(View.GONE);
        // Hides both the panel and the overlay, so the next toggle opens them again.
        overlayLayout.setVisibility(View.GONE);
    }

    private void showFilterOptions() {

        rootView.findViewById(R.id.fragment_phone_report_options).setVisibility(View.VISIBLE);
        // Looks up the overlay by id; it is the same view held in overlayLayout.
        rootView.findViewById(R.id.phone_report_overlay).setVisibility(View.VISIBLE);

    }

    private void applyFilters() {

        // validate from, to date
        boolean isRangeValid = isDateRangeValid();
        // An invalid range has already shown a toast, so the method stops before any view or key
        // changes.
        if (!isRangeValid) return;
        // fetch data
        if (reportType != ReportType2.DASHBOARD) {
            // Non-dashboard types swap the dashboard tiles for the list container; the dashboard
            // type swaps them back.
            rootView.findViewById(R.id.ln_dashboard).setVisibility(View.GONE);
            rootView.findViewById(R.id.ln_list_report).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.ln_dashboard).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ln_list_report).setVisibility(View.GONE);
        }
        // The keys are rebuilt from the pickers, not from the labels. DAY keeps the exact days.
        switch (period) {
            case DAY:
                fromDateKey
                        = fromDatePicker.getDatePicker().getYear() * 10000
                        + (fromDatePicker.getDatePicker().getMonth() + 1) * 100
                        + fromDatePicker.getDatePicker().getDayOfMonth();

                toDateKey
                        = toDatePicker.getDatePicker().getYear() * 10000
                        + (toDatePicker.getDatePicker().getMonth() + 1) * 100
                        + toDatePicker.getDatePicker().getDayOfMonth();
                break;
            // MONTH widens the range to whole months: from-day 01 and to-day 31. With from month
            // index 2 and to month index 4 of year Y, the keys are Y*10000 + 301 and Y*10000 +
            // 531.
            case MONTH:
                fromDateKey
                        = fromDatePicker.getDatePicker().getYear() * 10000
                        + (fromDatePicker.getDatePicker().getMonth() + 1) * 100 + 1;

                toDateKey
                        = toDatePicker.getDatePicker().getYear() * 10000
                        + (toDatePicker.getDatePicker().getMonth() + 1) * 100
                        + 31;
                break;
            // YEAR covers whole years: from Y*10000 + 101 to Y*10000 + 1231.
            case YEAR:
                fromDateKey = fromDatePicker.getDatePicker().getYear() * 10000 + 101;

                toDateKey = toDatePicker.getDatePicker().getYear() * 10000 + 1231;
                break;
            default:
                break;

        }


        // Sends the range and the three optional filters. Any filter that is null is passed as
        // null.
        presenter.loadFilteredReport(
                reportType,
                fromDateKey,
                toDateKey,
                period,
                selectedCustomer,
                selectedProduct,
                selectedUser);


        // Hides only the panel. The overlay is left for the Submit handler's toggle to close.
        rootView.findViewById(R.id.fragment_phone_report_options).setVisibility(View.GONE);


    }


    private void writeRow(FileWriter writer, General2TxtFieldObject item) throws IOException {
        // Null rows are skipped. Each line is the quoted f1, a comma and the normalized f2, ended
        // with \n.
        if (item != null)
            writer.write(quoteCsvField(item.f1)
                    + "," +
                    formatCsvNumber(item.f2)
                    + "\n");
    }


    /**
     * Removes the grouping separator (whichever of '.' and ',' is not NumberFormatUtils' decimal
     * separator) and writes the decimal separator as '.': 1,234,567.5 with a '.' decimal separator
     * gives 1234567.5. A null value is written as #N/A.
     */
    private String formatCsvNumber(String value) {

        if (value != null) {
            if (value.contains("\"")) {
                value = value.replace("\"", "\"\"");
            }

            // Rewrites only values that contain a separator; plain digits pass through unchanged.
            if (value.contains(",") || value.contains(".")) {

                // With ',' as the decimal separator, 1.234,5 first loses the '.' and becomes
                // 1234,5.
                value = value.replace(NumberFormatUtils.decimalSeparator == '.' ? "," : ".", "");
                // The remaining decimal separator becomes '.', so 1234,5 turns into 1234.5.
                value = value.replace(NumberFormatUtils.decimalSeparator, '.');

            }

            return value;
        }
        return "#N/A";
    }

    /**
     * Checks the picker range for the current period: to may not come before from, and the span
     * may be at most 35 days, 24 months or 4 years. Each failure shows its own toast and returns
     * false.
     */
    private boolean isDateRangeValid() {
        // from date
        Calendar fromDate = Calendar.getInstance();
        // Both calendars start from the current time and take only day, month and year from the
        // pickers, so their difference is in whole days.
        fromDate.set(Calendar.DAY_OF_MONTH, this.fromDatePicker.getDatePicker().getDayOfMonth());
        fromDate.set(Calendar.MONTH, this.fromDatePicker.getDatePicker().getMonth());
        fromDate.set(Calendar.YEAR, this.fromDatePicker.getDatePicker().getYear());

        long fromTime = fromDate.getTimeInMillis();

        // to date
        Calendar toDate = Calendar.getInstance();
        toDate.set(Calendar.DAY_OF_MONTH, this.toDatePicker.getDatePicker().getDayOfMonth());
        toDate.set(Calendar.MONTH, this.toDatePicker.getDatePicker().getMonth());
        toDate.set(Calendar.YEAR, this.toDatePicker.getDatePicker().getYear());

        long toTime = toDate.getTimeInMillis();
        // check date difference
        long dateDiffMili = toTime - fromTime;

        Calendar from = Calendar.getInstance();

        Calendar to = Calendar.getInstance();

        int diffInMonth = 0;
        switch (period) {

            case DAY:
                // A negative difference means the to date is earlier than the from date.
                if (dateDiffMili < 0) { // to smaller than from
                    Toast.makeText(phoneActivity, R.string.fromDate_greater_than_toDate, Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Integer division by 86,400,000 ms gives whole days. A 36-day span is rejected;
                // 35 days is still accepted.
                long dateDiff = dateDiffMili / (1000 * 60 * 60 * 24);
                if (dateDiff > 35) { // range longer than 35 days
                    Toast.makeText(phoneActivity, R.string.dateRange_greater_than_35Days, Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case MONTH:
                // Both month calendars are cleared and set to the first of their month, shifted by
                // the same -1. The shift cancels out in the month count.
                from.clear();
                from.set(this.fromDatePicker.getDatePicker().getYear(), this.fromDatePicker.getDatePicker().getMonth() - 1, 1);
                to.clear();
                to.set(this.toDatePicker.getDatePicker().getYear(), this.toDatePicker.getDatePicker().getMonth() - 1, 1);

                // Compares year*100 + month index. From month 11 of year Y against to month 0 of
                // year Y+1 gives (Y+1)*100 - (Y*100 + 11) = 89, so the range passes.
                if ((this.toDatePicker.getDatePicker().getYear()) * 100 + this.toDatePicker.getDatePicker().getMonth()
                        - ((this.fromDatePicker.getDatePicker().getYear()) * 100 + this.fromDatePicker.getDatePicker().getMonth()) < 0) { // to smaller than from
                    Toast.makeText(phoneActivity, R.string.fromDate_greater_than_toDate, Toast.LENGTH_SHORT).show();
                    return false;
                }

                diffInMonth = 0;
                // Counts month steps from from to to. From month index 3 of year Y to month index
                // 3 of year Y+1 counts 12; 25 or more is rejected.
                while (from.before(to)) {
                    diffInMonth++;
                    from.add(Calendar.MONTH, 1);
                }

                if (diffInMonth > 24) { // range longer than 24 months
                    Toast.makeText(phoneActivity, R.string.dateRange_greater_than_24Months, Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            case YEAR:
                // Only the years matter here; the month and day of each picker are ignored.
                if (this.fromDatePicker.getDatePicker().getYear() > this.toDatePicker.getDatePicker().getYear()) { // to smaller than from
                    Toast.makeText(phoneActivity, R.string.fromDate_greater_than_toDate, Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Use Calendar obj to count: year
                from = Calendar.getInstance();
                to = Calendar.getInstance();
                from.clear();
                from.set(this.fromDatePicker.getDatePicker().getYear(), 0, 1);
                to.clear();
                to.set(this.toDatePicker.getDatePicker().getYear(), 0, 1);

                int diffInYear = 0;
                // Counts year steps from 1 January to 1 January. From Y to Y+5 gives 5, which
                // exceeds 4 and is rejected.
                while (from.before(to)) {
                    diffInYear++;
                    from.add(Calendar.YEAR, 1);
                }

                if (diffInYear > 4) { // range longer than 4 years
                    Toast.makeText(phoneActivity, R.string.dateRange_greater_than_4Years, Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            default:
                // Any other period value is treated as invalid, but no toast is shown.
                return false;
        }
        return true;
    }


    private void writeHeader(FileWriter writer) throws IOException {
        String firstColumnName = this.firstColumNameTextView.getText().toString();
        String secondColumnName = this.secondColumNameTextView.getText().toString();

        // The header takes the column labels currently on screen and writes them unquoted.
        writer.write(firstColumnName + "," + secondColumnName + "\n");
    }

    /**
     * Writes the header and then every stored row to a new file in AppSettings.tempDir, and
     * returns the file's absolute path for sharing. IOException propagates to
     * exportCsvMenuOnClick.
     */
    private String exportToCsv() throws IOException {

        FileWriter writer = null;

        try {

            // The second-resolution timestamp keeps repeated exports of the same report from
            // sharing a file name.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");

            String timestamp = format.format(new Date(Calendar.getInstance().getTimeInMillis()));

            String title = getReportFileTitle();
            // create empty file
            File newFile = new File(
                    AppSettings.tempDir,
                    title + "_" + timestamp + ".csv");
            // FileWriter creates the file or truncates an existing file of the same name.
            writer = new FileWriter(newFile);

            // write header
            writeHeader(writer);

            // write data
            if (this.reportItems != null && this.reportItems.size() > 0) {
                // With no stored rows, the file holds only the header line.
                for (General2TxtFieldObject item : this.reportItems) {
                    writeRow(writer, item);
                }
            }
            return newFile.getAbsolutePath();
        } finally {
            // The finally block closes the writer on both success and failure, after the path has
            // been computed.
            if (writer != null)
                writer.close();
        }
    }

    /**
     * Returns the period field's value, treating any unlisted value as DAY. The local period
     * shadows the field.
     */
    private ReportService.PeriodType getPeriod() {
        ReportService.PeriodType period;
        switch (this.period) {
            case DAY:
            default:
                period = ReportService.PeriodType.DAY;
                break;
            case MONTH:
                period = ReportService.PeriodType.MONTH;
                break;
            case YEAR:
                period = ReportService.PeriodType.YEAR;
                break;
        }
        return period;
    }

    /**
     * Builds the file and dialog title from the on-screen report title: sanitized for file names,
     * with spaces turned into underscores.
     */
    private String getReportFileTitle() {
        String title = StringUtils.sanitizeFileName(this.reportTitleTextView.getText().toString());
        title = title.replace(" ", "_");
        return title;
    }

    /**
     * Only revenue and profit have a ReportService metric. Every other screen type maps to
     * UNKNOWN.
     */
    private ReportService.ReportType getReportMetric() {
        ReportService.ReportType metric;

        switch (this.reportType) {
            case REVENUE:
                metric = ReportService.ReportType.REVENUE;
                break;
            case PROFIT:
                metric = ReportService.ReportType.PROFIT;
                break;
            default:
                metric = ReportService.ReportType.UNKNOWN;
                break;
        }
        return metric;
    }


    /**
     * Compares the part of each key that the period covers. With MONTH, keys Y*10000 + 301 and
     * Y*10000 + 331 share Y*100 + 3 and count as the same period; with YEAR, any two keys of year
     * Y do.
     */
    private boolean isSamePeriod(int fromKey, int toKey, ReportService.PeriodType period) {

        switch (period) {
            case DAY:
                if (fromKey == toKey) {
                    return true;
                }
                break;

            case MONTH:
                int fromM = fromKey / 100;
                int toM = toKey / 100;

                if (fromM == toM) {
                    return true;
                }
                break;

            case YEAR:
                int fromY = fromKey / 10000;
                int toY = toKey / 10000;

                if (fromY == toY) {
                    return true;
                }

                break;
            default:
                return false;

        }
        return false;
    }

    /**
     * The same listener, taken from the base fragment, handles long presses on all four menu
     * buttons.
     */
    private void registerLongClickListeners() {
        this.homeMenuButton.setOnLongClickListener(this.longClickListener);
        this.reportOptionsMenuButton.setOnLongClickListener(this.longClickListener);
        this.reportGraphMenuButton.setOnLongClickListener(this.longClickListener);
        this.exportCSVMenuButton.setOnLongClickListener(this.longClickListener);


    }

    /**
     * Offers the CSV at absolutePath through an ACTION_SEND intent. Without any text/plain
     * handler, it shows a toast and does nothing else.
     */
    private void shareCsvFile(String absolutePath) {


        if (!hasShareHandler(getContext())) {
            Toast.makeText(getContext(),
                    R.string.cannot_find_application_to_open_file,
                    Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // share file through intent
        Intent share = new Intent(Intent.ACTION_SEND);
        File fileWithinMyDir = new File(absolutePath);

        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException. The file must also lie in a path that provider exposes.
        Uri fileUri = FileProvider.getUriForFile(
                getContext(),
                "com.velberio.minishop.provider",
                fileWithinMyDir);

        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        // setData clears any type set before it, which is why setDataAndType sets the URI and type
        // together afterwards.
        share.setData(fileUri);
        share.setDataAndType(fileUri, "text/plain");
        // Grants the receiving app read access to the content URI for as long as it handles the
        // intent.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(share);

    }

    /**
     * Reports whether any activity accepts an ACTION_SEND intent with type text/plain.
     */
    public static boolean hasShareHandler(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which
        // startActivity requires for an implicit intent.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    // special keys
    @Override
    public boolean handleKeyDown(final int keyCode, final KeyEvent event) {

        // While the filter panel is open, any key closes it and counts as handled. Otherwise the
        // method returns false.
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            hideFilterOptions();
            return true;
        }

        return false;
    }

    private void showGraph() {

        // check report type
        switch (this.reportType) {
            case COST:
            case CASH:
            case PROFIT:
            case REVENUE:

                // Range reports need both keys set and must span more than one period; each failed
                // check shows its own toast.
                if (fromDateKey == 0 || toDateKey == 0) {
                    Toast.makeText(phoneActivity,
                            R.string.blank_range,
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // from date and to date must not fall in the same period
                if (this.isSamePeriod(fromDateKey, toDateKey, this.period)) {

                    Toast.makeText(phoneActivity,
                            R.string.fragment_report_selectAnotherTimeRange,
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // The graph receives the stored rows together with the period, type and key range
                // that the current screen state gives.
                GraphReportDialog subForm = new GraphReportDialog(phoneActivity, reportItems);
                subForm.setParameters(this.period, this.reportType, fromDateKey, toDateKey);
                subForm.show();


                break;
            case DASHBOARD:
                if (fromDateKey == 0 || toDateKey == 0) {
                    Toast.makeText(phoneActivity,
                            R.string.blank_range,
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // For the dashboard, the graph covers the last 30 days by day. This overwrites the
                // shared fromDateKey and toDateKey, and they keep that range until the next Submit
                // or period change.
                Calendar today = Calendar.getInstance();
                toDateKey = (today.get(Calendar.YEAR)) * 10000
                        + (today.get(Calendar.MONTH) + 1) * 100
                        + today.get(Calendar.DATE);

                // Calendar.add rolls across month and year ends, so 30 days back from day 10 of a
                // month lands in the previous month.
                today.add(Calendar.DATE, -30);
                fromDateKey = (today.get(Calendar.YEAR)) * 10000
                        + (today.get(Calendar.MONTH) + 1) * 100
                        + today.get(Calendar.DATE);
                GraphReportDialog subForm2 = new GraphReportDialog(phoneActivity, reportItems);
                subForm2.setParameters(ReportService.PeriodType.DAY, this.reportType, fromDateKey, toDateKey);
                subForm2.show();
                break;
            case STOCK:
            case DEBT:
            case STOCK_REVENUE:
            case TOP_5_PRODUCT:
            case SUM_OF_SOLD_PRODUCT:
            case TOTAL_DISCOUNT:
            case SALES_PROFIT_ONLY:
            case TOP_5_CUSTOMER:
            default:
                // Every other report type, and any value not listed, gets only a toast saying the
                // graph does not apply.
                Toast.makeText(phoneActivity,
                        R.string.graph_report_incorrect_type,
                        Toast.LENGTH_SHORT)
                        .show();
                return;


        }


    }

}
