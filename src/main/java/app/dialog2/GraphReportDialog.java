/*
 * Shows a line chart of report figures in an alert dialog. The chart holds either one series built
 * from the transaction list given to the constructor or, for the dashboard type, up to four daily
 * series for the current month fetched from the report service. Callers set the period, report
 * type and date range with setParameters and then call show. show inflates the layout, captions
 * the date range, configures the chart through setupChart and displays the dialog. The per-period
 * loaders fill the shared xLabels and entries lists, which the x-axis formatter reads back by
 * position, and the class also receives the chart's gesture callbacks.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;
import com.velberio.minishop.phone.report.ReportType2;

import app.dao.ReportService;
import app.dao.factory.GeneralDaoFactory;
import app.formatter.NumberValueFormatter;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GraphReportDialog implements OnChartGestureListener {

    private final Activity activity;
    private LineChart chart;
    private LinearLayout chartLayout;

    /**
     * Kept in step with entries: the label at position n belongs to the point whose x value is n.
     */
    private final ArrayList<String> xLabels = new ArrayList<>();
    /**
     * Each row carries a date code in f1 and a number as text in f2. Only the non-dashboard chart
     * plots it, yet show refuses to open when it is empty.
     */
    private ArrayList<General2TxtFieldObject> transactions;
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Integer date codes set by setParameters; both stay 0 until then.
     */
    private int startDate = 0, endDate = 0;
    /**
     * Report filters passed to the report service; nothing in this class assigns them, so they
     * stay null.
     */
    private Long customerId = null, categoryId = null, userId = null;

    /**
     * Defaults used when setParameters is never called.
     */
    ReportService.PeriodType period = ReportService.PeriodType.DAY;
    ReportType2 reportType = ReportType2.REVENUE;

    public GraphReportDialog(Activity owner, ArrayList<General2TxtFieldObject> transactions) {
        this.activity = owner;
        this.transactions = transactions;
    }

    /**
     * Walks the transactions from last to first, so the last row becomes x = 0: with three rows,
     * index 2 maps to x 0 and index 0 to x 2. Both lists are cleared first, so an empty list
     * leaves an empty chart, and a ParseException part-way leaves only the rows read so far.
     */
    private void loadDayData() throws ParseException {
        xLabels.clear();
        entries.clear();
        if (transactions.size() == 0) return;
        int count = 0;
        for (int i = transactions.size() - 1; i >= 0; i--) {
            xLabels.add(DateUtils.formatDayMonthCode(transactions.get(i).f1));
            Double d = NumberFormatUtils.parseNumber(transactions.get(i).f2);
            entries.add(new Entry(count++, d.floatValue()));
        }
    }

    /**
     * Same reversed walk as loadDayData, labelling each point with the month and year from its
     * date code.
     */
    private void loadMonthData() throws ParseException {
        xLabels.clear();
        entries.clear();
        if (transactions.size() == 0) return;
        int count = 0;
        for (int i = transactions.size() - 1; i >= 0; i--) {
            xLabels.add(DateUtils.formatMonthYearCode(transactions.get(i).f1));
            Double d = NumberFormatUtils.parseNumber(transactions.get(i).f2);
            entries.add(new Entry(count++, d.floatValue()));
        }
    }

    /**
     * Same reversed walk, labelling each point with the year only.
     */
    private void loadYearData() throws ParseException {
        xLabels.clear();
        entries.clear();
        if (transactions.size() == 0) return;
        int count = 0;
        for (int i = transactions.size() - 1; i >= 0; i--) {
            xLabels.add(DateUtils.extractYear(transactions.get(i).f1));
            Double d = NumberFormatUtils.parseNumber(transactions.get(i).f2);
            entries.add(new Entry(count++, d.floatValue()));
        }
    }

    /**
     * Linear search that returns the first position holding val, or -1 when it is absent; a day
     * key from another month therefore yields -1.
     */
    private int indexOfValue(int val, ArrayList<Integer> values) {
        for (int i : values)
            if (i == val)
                return values.indexOf(i);
        return -1;
    }

    /**
     * Needs chartLayout from show. Applies the touch, zoom and axis settings, then fills the chart
     * either from the transaction list or, for the dashboard, from fresh report queries. A
     * ParseException from the loaders escapes before the animation and legend are set.
     */
    private void setupChart() throws ParseException {

        chart = chartLayout.findViewById(R.id.fragment_report_main_graph);
        chart.moveViewToX(20f);
        // set listener for chart
        chart.setOnChartGestureListener(this);
        chart.setDrawGridBackground(false);
        chart.setContentDescription("");
        chart.setNoDataText("You need to provide data for the chart.");

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        LimitLine ll1 = new LimitLine(10f, "Index 10");
        ll1.setLineWidth(4f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.removeAllLimitLines();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines
        leftAxis.setAxisMinValue(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);


        chart.getAxisRight().setEnabled(false);

        // Only the dashboard hides the type row and shows a caption with the current month,
        // formatted as MM-yyyy.
        if (reportType != ReportType2.DASHBOARD)
            loadChartData();
        else {
            chartLayout.findViewById(R.id.ln_type).setVisibility(View.GONE);
            TextView tvHistory = chartLayout.findViewById(R.id.tvHistory);
            tvHistory.setVisibility(View.VISIBLE);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
            String formattedDate = sdf.format(cal.getTime());
            tvHistory.setText(activity.getText(R.string.month) + " " + formattedDate);
            loadDashboardData();
        }
        chart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        // refresh the drawing
        chart.invalidate();
    }


    /**
     * Adds one zero point per possible day, using the calendar's largest possible day of month
     * rather than the current month's length, so a Gregorian calendar gives 31 points. In a 30-day
     * month the last point has no day key, and its axis label is empty.
     */
    private void fillEmptyEntries(ArrayList<Entry> list) {
        int maxDay = Calendar.getInstance().getMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < maxDay; i++)
            list.add(new Entry(i, 0f));
    }

    /**
     * Truncates the axis value to a position; positions at or past the end of xLabels get an empty
     * label.
     */
    private String formatXLabel(float value, AxisBase axis) {
        int pos = (int) value;
        if (pos < xLabels.size()) return xLabels.get(pos);
        else return "";
    }

    /**
     * Fills entries and xLabels for the chosen period; a period other than DAY, MONTH or YEAR
     * leaves both lists as they were. setupChart never calls this for DASHBOARD, and any type
     * without a case below leaves the label empty.
     */
    private void loadChartData() throws ParseException {
        String labelText = "";
        if (period == ReportService.PeriodType.DAY) {
            loadDayData();
        } else if (period == ReportService.PeriodType.MONTH) {
            loadMonthData();
        } else if (period == ReportService.PeriodType.YEAR) {
            loadYearData();
        }

        switch (reportType) {
            case REVENUE:
                labelText = activity.getResources().getString(R.string.revenue);
                break;
            case PROFIT:
                labelText = activity.getResources().getString(R.string.profit);
                break;
            case COST:
                labelText = activity.getResources().getString(R.string.cost);
                break;
        }

        TextView tv = chartLayout.findViewById(R.id.dialog_graph_type);
        tv.setText(labelText);

        LineDataSet dataSet = new LineDataSet(entries, labelText);

        dataSet.enableDashedLine(10f, 5f, 0f);
        dataSet.setColor(ContextCompat.getColor(activity, R.color.menu_background));
        dataSet.setCircleColorHole(ContextCompat.getColor(activity, R.color.colorAccent));
        dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.colorAccent));
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(true);
        dataSet.setValueTextSize(7);
        dataSet.setValueFormatter(new NumberValueFormatter());
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.fade_green));
        dataSet.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData lineData = new LineData(dataSets);

        AxisBase xAxis = chart.getXAxis();
        // Forcing the count to the number of labels asks for one evenly spaced label per loaded
        // point.
        xAxis.setLabelCount(xLabels.size(), true);
        // The formatter reads xLabels when the axis is drawn, so it always reflects the latest
        // load.
        xAxis.setValueFormatter((value, axis) -> formatXLabel(value, axis));
        chart.getAxisLeft().setValueFormatter(new NumberValueFormatter());
        chart.setData(lineData);
        chart.invalidate();

    }

    /**
     * Builds one zero-filled daily series per report and overwrites the points for the days each
     * report covers.
     */
    private void loadDashboardData() throws ParseException {

        // Empty discount, profit or cost lists leave their series out of the chart; an empty
        // revenue list plots as zero.
        ReportService reportService = GeneralDaoFactory.create(activity);

        ArrayList<General2TxtFieldObject> revenue = reportService.getRevenueReport(startDate, endDate, period, customerId, categoryId, userId);
        ArrayList<General2TxtFieldObject> discount = reportService.getDiscountReport(startDate, endDate, period, customerId, categoryId, userId);
        ArrayList<General2TxtFieldObject> profit = reportService.getProfitReport(startDate, endDate, period, customerId, categoryId, userId);
        // Cost is filtered by user only, while the other three reports also take customer and
        // category.
        ArrayList<General2TxtFieldObject> cost = reportService.getCostReport(startDate, endDate, period, userId);
        Integer index;
        LineDataSet set;

        String labelText = activity.getResources().getString(R.string.dashboard);

        TextView tv = chartLayout.findViewById(R.id.dialog_graph_type);
        tv.setText(labelText);

        // one yyyyMMdd key for every day of the current month
        ArrayList<Integer> allDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Stepping one day at a time from day 1 gives, for the fifth day of the third month, year
        // * 10000 + 3 * 100 + 5, up to the month's actual last day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < maxDays; i++) {
            allDays.add(calendar.get(Calendar.YEAR) * 10000
                    + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }


        // THE REVENUE PART ***************************************
        ArrayList<Entry> revenueEntries = new ArrayList<>();
        fillEmptyEntries(revenueEntries);

        // Rows are read from last to first, so when two rows share a day key, the row nearer the
        // start of the list is written last and wins. Rows outside the current month get -1 and
        // are skipped. A non-numeric f1 makes Integer.parseInt throw NumberFormatException, which
        // the ParseException handler in show does not catch.
        for (int i = revenue.size() - 1; i >= 0; i--) {
            Double d = NumberFormatUtils.parseNumber(revenue.get(i).f2);
            index = indexOfValue(Integer.parseInt(revenue.get(i).f1), allDays);
            if (index != -1) revenueEntries.set(index, new Entry(index, d.floatValue()));
        }
        set = new LineDataSet(revenueEntries, activity.getResources().getString(R.string.revenue));
        set.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        set.setCircleColorHole(ContextCompat.getColor(activity, R.color.colorAccent));
        set.setCircleColor(ContextCompat.getColor(activity, R.color.colorAccent));
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(true);
        set.setValueTextSize(7);
        set.setValueFormatter(new NumberValueFormatter());
        set.setDrawVerticalHighlightIndicator(true);

        // THE DISCOUNT PART ***************************************
        ArrayList<Entry> discountEntries = new ArrayList<>();
        fillEmptyEntries(discountEntries);
        // Discount points use the same day lookup and overwrite rule as revenue.
        for (int i = discount.size() - 1; i >= 0; i--) {
            Double d = new Double(NumberFormatUtils.parseNumber(discount.get(i).f2));
            index = indexOfValue(Integer.parseInt(discount.get(i).f1), allDays);
            if (index != -1) discountEntries.set(index, new Entry(index, d.floatValue()));
        }
        LineDataSet set2 = new LineDataSet(discountEntries, activity.getResources().getString(R.string.discount));
        set2.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
        set2.setCircleColorHole(ContextCompat.getColor(activity, R.color.colorAccent));
        set2.setCircleColor(ContextCompat.getColor(activity, R.color.colorAccent));
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(true);
        set2.setValueTextSize(7);
        set2.setValueFormatter(new NumberValueFormatter());
        set2.setDrawVerticalHighlightIndicator(true);

        // THE PROFIT PART ***************************************
        //check if profit records are available

        ArrayList<Entry> profitEntries = new ArrayList<>();
        fillEmptyEntries(profitEntries);

        // Profit points use the same day lookup as revenue.
        for (int i = profit.size() - 1; i >= 0; i--) {
            Double d = NumberFormatUtils.parseNumber(profit.get(i).f2);
            index = indexOfValue(Integer.parseInt(profit.get(i).f1), allDays);
            if (index != -1) profitEntries.set(index, new Entry(index, d.floatValue()));
        }
        LineDataSet set3 = new LineDataSet(profitEntries, activity.getResources().getString(R.string.profit));
        set3.setColor(ContextCompat.getColor(activity, R.color.blue));
        set3.setCircleColorHole(ContextCompat.getColor(activity, R.color.colorAccent));
        set3.setCircleColor(ContextCompat.getColor(activity, R.color.colorAccent));
        set3.setLineWidth(2f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(true);
        set3.setValueTextSize(7);
        set3.setValueFormatter(new NumberValueFormatter());
        set3.setDrawVerticalHighlightIndicator(true);


        // THE COST PART ****************************************

        ArrayList<Entry> costEntries = new ArrayList<>();
        fillEmptyEntries(costEntries);
        // Cost points use the same day lookup as revenue.
        for (int i = cost.size() - 1; i >= 0; i--) {
            Double d = NumberFormatUtils.parseNumber(cost.get(i).f2);
            index = indexOfValue(Integer.parseInt(cost.get(i).f1), allDays);
            if (index != -1) costEntries.set(index, new Entry(index, d.floatValue()));
        }
        LineDataSet set4 = new LineDataSet(costEntries, activity.getResources().getString(R.string.cost));
        set4.setColor(ContextCompat.getColor(activity, R.color.red));
        set4.setCircleColorHole(ContextCompat.getColor(activity, R.color.colorAccent));
        set4.setCircleColor(ContextCompat.getColor(activity, R.color.colorAccent));
        set4.setLineWidth(2f);
        set4.setCircleRadius(3f);
        set4.setDrawCircleHole(true);
        set4.setValueTextSize(7);
        set4.setValueFormatter(new NumberValueFormatter());
        set4.setDrawVerticalHighlightIndicator(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Revenue is always added, even with no rows, and then plots as a flat zero line.
        dataSets.add(set);
        if (discount.size() > 0) dataSets.add(set2);
        if (profit.size() > 0) dataSets.add(set3);
        if (cost.size() > 0) dataSets.add(set4);

        LineData lineData = new LineData(dataSets);

        AxisBase xAxis = chart.getXAxis();

        // Labels each position with its day key from allDays; positions past the month's last day,
        // such as the extra 31st zero point in a shorter month, show nothing.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                if (pos > allDays.size() - 1) return "";
                else return DateUtils.formatDayMonth(allDays.get(pos));
            }
        });

        chart.getAxisLeft().setValueFormatter(new NumberValueFormatter());
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * Stores the period, type and date range that show and the loaders use, and must run before
     * show. For the dashboard the given startDate is ignored and replaced by the current month's
     * yyyyMM followed by 01, parsed as an integer, while endDate is kept as given.
     */
    public void setParameters(ReportService.PeriodType period, ReportType2 type, int startDate, int endDate) {
        this.period = period;
        this.reportType = type;
        if (type == ReportType2.DASHBOARD) {
            // the dashboard always starts at the first day of the current month
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
            String formattedDate = sdf.format(Calendar.getInstance().getTime()) + "01";
            this.startDate = Integer.parseInt(formattedDate);
        } else this.startDate = startDate;
        this.endDate = endDate;
    }


    public void show() {
        // Nothing is shown when the constructor's list is empty, even for the dashboard, whose
        // data comes from separate queries.
        if (transactions.size() == 0) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
        chartLayout = (LinearLayout) layoutInflaterAndroid.inflate(R.layout.dialog_graph_report, null);

        // Integer arithmetic makes the minimum ten times the screen size: a 1080 px wide screen
        // gives 10800.
        chartLayout.setMinimumHeight(AppSettings.screenHeightPx * 100 / 10);
        chartLayout.setMinimumWidth(AppSettings.screenWidthPx * 100 / 10);

        LinearLayout ln = (LinearLayout) chartLayout.getChildAt(0);

        builder.setView(chartLayout);

        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        TextView title = new TextView(activity);
        title.setText(R.string.report_graph_report);
        title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(activity.getResources().getColor(R.color.white));
        title.setTextSize(25);
        builder.setCustomTitle(title);

        // The from and to captions are formatted according to the period; any other period leaves
        // them as the layout defines them.
        if (period == ReportService.PeriodType.DAY) {
            ((TextView) chartLayout.findViewById(R.id.dialog_graph_from)).setText(DateUtils.formatCompactDate(DateUtils.dateFromInt(startDate)));
            ((TextView) chartLayout.findViewById(R.id.dialog_graph_to)).setText(DateUtils.formatCompactDate(DateUtils.dateFromInt(endDate)));
        } else if (period == ReportService.PeriodType.MONTH) {
            ((TextView) chartLayout.findViewById(R.id.dialog_graph_from)).setText(DateUtils.formatMonthYear(DateUtils.dateFromInt(startDate)));
            ((TextView) chartLayout.findViewById(R.id.dialog_graph_to)).setText(DateUtils.formatMonthYear(DateUtils.dateFromInt(endDate)));
        } else if (period == ReportService.PeriodType.YEAR) {
            ((TextView) chartLayout.findViewById(R.id.dialog_graph_from)).setText(DateUtils.formatYear(DateUtils.dateFromInt(startDate)));
            ((TextView) chartLayout.findViewById(R.id.dialog_graph_to)).setText(DateUtils.formatYear(DateUtils.dateFromInt(endDate)));
        }

        // A ParseException is only logged, and the dialog is still shown afterwards.
        try {
            setupChart();
        } catch (ParseException e) {

            AppLog.error(e);
        }

        builder.show();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        AppLog.info("Gesture", "START");
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        AppLog.info("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            chart.highlightValues(null);
    }

    /**
     * This and the remaining gesture callbacks only log the event and its values; they leave the
     * chart unchanged.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        AppLog.info("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        AppLog.info("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        AppLog.info("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        AppLog.info("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        AppLog.info("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        AppLog.info("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }
}
