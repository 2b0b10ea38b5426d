/*
 * Shows purchase orders in a list that fills 100 rows at a time as the user scrolls to the bottom,
 * and replaces the list with the result of a search by customer, product, order ID or date range.
 * onCreate creates the shared DAO and calls setupList, which binds an adapter over poList, loads
 * the first page and installs a scroll listener that calls loadNextPage. Each search swaps poList
 * for the DAO result and rebuilds the adapter through refreshList. A date picker writes chosen
 * dates as day/month/year text that SearchDate parses back.
 */
package com.velberio.minishop;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.adapter.PurchaseOrderAdapter;
import com.velberio.minishop.domain.dbobjects.POObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.dao.factory.PoDaoFactory;

import app.dao.POContract;

import app.util3.AppLog;

public class History extends BaseMinishopActivity {
	private  ArrayList<POObject> poList;
    /**
     * Set in onCreate before setupList; every search handler except SearchDate queries through
     * this instance.
     */
    private POContract poDao;
    private PurchaseOrderAdapter<POObject> historyAdapter;
    /**
     * Number of pages requested after the first; loadNextPage multiplies it by 100 to get the row
     * offset.
     */
    private int pageIndex = 0;
    /**
     * Becomes false once a query returns fewer than 100 rows; after that loadNextPage only bumps
     * pageIndex and runs no query.
     */
    private boolean hasMoreData = true;

    private void setupList() {
        poList = new ArrayList<POObject>();
        historyAdapter = new PurchaseOrderAdapter<POObject>(this, poList);
        final ListView lview = findViewById(R.id.history_lvmainPanel);
        lview.setAdapter(historyAdapter);
        // The first page is loaded before the scroll listener is attached, so the initial fill
        // comes from here rather than from scrolling.
        loadLatest();
        lview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The listener keeps its own copy of the latest scroll values because
            // onScrollStateChanged does not receive the positions.
            boolean mBusy = false;
            boolean hitBottom = false;
            int scrollState;
            int firstVisibleItem;
            int visibleItemCount;


            // Loads a page only when the list is idle, shows items, and the bottom was reached
            // since the last load; clearing hitBottom gives one load per arrival at the bottom, so
            // a fling that ends at the bottom triggers exactly one loadNextPage.
            private void checkLoadMore() {
                if (visibleItemCount > 0 && scrollState == SCROLL_STATE_IDLE) {
                    if (!mBusy && hitBottom) {
                        mBusy = true;
                        hitBottom = false;
                        loadNextPage();
                    }
                    mBusy = false;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                // The bottom counts as reached when the last visible row is the last row: first 90
                // plus 10 visible equals a total of 100.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    hitBottom = true;
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                // onScroll only records hitBottom; loading waits for this state change so it
                // happens once scrolling stops.
                checkLoadMore();
            }
        });
    }

    private void loadLatest() {
        POContract poDao = PoDaoFactory.create(this);
        try {
            // The first page is offset 0 with a count of 100; fewer than 100 rows means there are
            // no further pages.
            ArrayList<POObject> orderList = poDao.getLatest20Po(0, 100);
            if (orderList.size() < 100) hasMoreData = false;
            ListView listView = findViewById(R.id.history_lvmainPanel);
            (  (PurchaseOrderAdapter) listView.getAdapter())
                    .addAll(orderList);
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    private void loadNextPage() {
        // pageIndex grows before the hasMoreData check, so it keeps counting even after the data
        // runs out.
        pageIndex++;
        if (hasMoreData) {
            //Bring up a loading message
            Toast.makeText(this, R.string.loading, Toast.LENGTH_SHORT).show();
            POContract poDao = PoDaoFactory.create(this);
            try {
                // The offset is pageIndex times 100: with pageIndex 1 this asks for rows 100 to
                // 199, with pageIndex 2 for rows 200 to 299.
                ArrayList<POObject> orderList = poDao.getLatest20Po(pageIndex * 100, 100);
                if (orderList.size() < 100) hasMoreData = false;
                ListView listView = findViewById(R.id.history_lvmainPanel);
                (  (PurchaseOrderAdapter) listView.getAdapter())
                        .addAll(orderList);
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    /**
     * A new adapter over the current poList is needed because the search handlers replace the
     * poList reference while the old adapter still holds the previous list.
     */
    private void refreshList() throws IllegalAccessException {
        historyAdapter = new PurchaseOrderAdapter<POObject>(this, poList);
        final ListView lview = findViewById(R.id.history_lvmainPanel);
        lview.setAdapter(historyAdapter);

    }

    public void SearchCustId(View v) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException, ParseException {
        EditText txtCustID = findViewById(R.id.history_txtCustomerID);
        // An empty field does nothing; otherwise the text is parsed as a long, so non-digit input
        // throws from Long.valueOf.
        if (!txtCustID.getText().toString().isEmpty()) {
            long custId = Long.valueOf(txtCustID.getText().toString());

            this.poList = this.poDao.getPOWithCustID(custId);
            refreshList();

        }

    }

    public void SearchCustName(View v) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException, ParseException {
        EditText txtCustName = findViewById(R.id.history_txtCustomerName);
        if (!txtCustName.getText().toString().isEmpty()) {
            String custName = txtCustName.getText().toString();

            this.poList = this.poDao.getPOWithCustName(custName);
            refreshList();

        }

    }

    public void SearchDate(View v) {
        EditText txt = findViewById(R.id.history_txtPoID);
        TextView dateFromTxt = findViewById(R.id.history_tvdateFrom);
        TextView dateToTxt = findViewById(R.id.history_tvdateTo);

        // The pattern matches what onDateSet writes, day then month then year; the trailing space
        // it appends does not matter because parse stops after the date. Each parsed date is
        // midnight at the start of that day in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dateFrom;
        Date dateTo;
        try {
            dateFrom = sdf.parse(dateFromTxt.getText().toString());
            dateTo = sdf.parse(dateToTxt.getText().toString());
            // Equal dates pass; only a from-date later than the to-date shows the warning and
            // skips the query.
            if (dateFrom.after(dateTo)) {
                Toast.makeText(this,
                        getString(R.string.history_wrongdate), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // Milliseconds are turned into whole seconds for getPOWithDate, so 1500 ms becomes 1.
            long longDateFrom = dateFrom.getTime() / 1000;
            long longDateTo = dateTo.getTime() / 1000;

            // A fresh DAO comes from the factory here instead of the poDao field.
            POContract poDao = PoDaoFactory.create(this);
            poList = poDao.getPOWithDate(longDateFrom, longDateTo);
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void SearchPOID(View v) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException, ParseException {
        EditText txtPoID = findViewById(R.id.history_txtPoID);
        if (!txtPoID.getText().toString().isEmpty()) {
            long POID = Long.valueOf(txtPoID.getText().toString());

            this.poList = this.poDao.getPOWithID(POID);
            refreshList();

        }
    }

    public void SearchProdId(View v) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, ParseException {
        EditText txtProdID = findViewById(R.id.history_txtProductID);
        if (!txtProdID.getText().toString().isEmpty()) {
            long pKey = Long.parseLong(txtProdID.getText().toString());
            this.poList = this.poDao.getPOWithProdId(pKey);
            refreshList();
        }
    }

    public void SearchProdName(View v) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, ParseException {
        EditText txtProdName = findViewById(R.id.history_txtProductName);
        if (!txtProdName.getText().toString().isEmpty()) {
            String pKey = txtProdName.getText().toString();

            this.poList = this.poDao.getPOWithProdName(pKey);
            refreshList();
        }
    }

    /**
     * The picker opens on today's date; the listener keeps the tapped view and writes the chosen
     * date into it, so that view must be a TextView.
     */
    public void ShowDatePickerDialog(final View v) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        System.out.println("the selected " + day);
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerListener(v), year, month, day);
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history);
        try {

            // poDao is assigned before setupList so it exists before any search can reach it; an
            // exception here is only logged, leaving whatever setup had completed.
            poDao = PoDaoFactory.create(this);
            setupList();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        View v;

        public DatePickerListener(View v) {
            this.v = v;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            TextView a = (TextView) v;

            // monthOfYear is zero-based, so the picker's 2 is written as 3; the text ends with a
            // space.
            a.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year + " ");

        }

    }

}
