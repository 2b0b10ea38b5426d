/*
 * Asks the user for a date range at day, month or year granularity and passes it to a listener as
 * two yyyyMMdd integers. show() builds the dialog with two date pickers. Once the dialog is shown,
 * attachValidation replaces the OK button's click handling with validateAndApply. That method
 * checks the order and length of the range for the chosen RangeType, shows a Toast and keeps the
 * dialog open on failure, and otherwise calls the listener and dismisses the dialog. setListener
 * and setMaxDays take effect only if called before OK is pressed.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.viewmodels.RangeType;
import com.velberio.minishop.uicomponent.MDatePicker;

import java.util.Calendar;

public class DateRangeDialog {

    Context context;

    AlertDialog.Builder builder;

    DateRangeListener listener;

    View view;

    RangeType rangeType;

    /**
     * Upper bound on the number of days, used only for RangeType.DAY; the month and year cases use
     * fixed limits of 24 months and 4 years.
     */
    int maxDays = 35;

    public DateRangeDialog(Context context, RangeType rangeType){
        this.context = context;
        this.rangeType = rangeType;

    }

    public void setMaxDays(int maxDays){
        this.maxDays = maxDays;

    }

    public void setListener(DateRangeListener listener){
        this.listener = listener;
    }

    public void show() {
        builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_select_date_range, null);
        MDatePicker fromDate = view.findViewById(R.id.dialog_selectDateRange_fromDate);
        MDatePicker toDate = view.findViewById(R.id.dialog_selectDateRange_toDate);
        rangeType.ordinal();

        builder.setView(view);
        builder.setNegativeButton(R.string.close, (dialogInterface, i) -> {

        });
        // The null listener still creates the button, but AlertDialog would dismiss on any click,
        // so the real handler is attached in the show listener. This lets a failed check leave the
        // dialog open.
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this::attachValidation);
        dialog.show();

    }

    /**
     * getButton only returns the button once the dialog has been shown, which is why this runs
     * from the OnShowListener rather than from show().
     */
    private void attachValidation(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(view1 -> validateAndApply(dialog, view1));
    }

    private void validateAndApply(AlertDialog dialog, View view1) {
        MDatePicker fromDate = view.findViewById(R.id.dialog_selectDateRange_fromDate);
        MDatePicker toDate = view.findViewById(R.id.dialog_selectDateRange_toDate);

        int fromDay = fromDate.getDayOfMonth();
        // The +1 turns the picker month into 1 to 12 for the numeric keys; the day case subtracts
        // 1 again when it fills a Calendar.
        int fromMonth = fromDate.getMonth() + 1;
        int fromYear = fromDate.getYear();
        int toDay = toDate.getDayOfMonth();
        int toMonth = toDate.getMonth() + 1;
        int toYear = toDate.getYear();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        String message;
        // dates are passed on as yyyyMMdd numbers
        int key1, key2;
        switch (rangeType) {
            case DAY:
                 // Packing the date as year*10000 + month*100 + day lets a plain int comparison
                 // order dates. For example, month 3 and day 7 add 307 to year*10000.
                 key1 = fromYear * 10000 + fromMonth * 100 + fromDay;
                 key2 = toYear * 10000 + toMonth * 100 + toDay;
                 if (key1 > key2) {
                     Toast.makeText(context, R.string.fromDate_greater_than_toDate, Toast.LENGTH_LONG).show();
                     return;
                 }
                calendar1.clear();
                calendar1.set(fromYear, fromMonth - 1, fromDay);
                calendar2.clear();
                calendar2.set(toYear, toMonth - 1, toDay);

                // The loop steps one day at a time until the start reaches the end, so equal dates
                // give 0 days. Day 1 to day 36 of the same count gives 35, which still passes the
                // default limit of 35.
                int days = 0;
                while (calendar1.before(calendar2)) {
                    days++;
                    calendar1.add(Calendar.DAY_OF_YEAR, 1);
                }
                if (days > maxDays) {
                    message = String.format(context.getString(R.string.date_range_greater_than_x_days), maxDays);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    return;
                }
                // With no listener set, a valid range is silently ignored and the dialog stays
                // open.
                if (listener != null) {
                    listener.onRangeSelected(key1, key2);
                    dialog.dismiss();
                }
                break;
            case MONTH:
                // Months are compared as year*100 + month, so the day picked in either picker does
                // not affect the order check.
                key1 = fromYear * 100 + fromMonth;
                key2 = toYear * 100 + toMonth;
                if (key1 > key2) {
                    Toast.makeText(context, R.string.fromDate_greater_than_toDate, Toast.LENGTH_LONG).show();
                    return;
                }
                calendar1.clear();
                // Both calendars are built the same way from year and month on day 1, so the loop
                // below counts whole month steps between them.
                calendar1.set(fromYear, fromMonth, 1);
                calendar2.clear();
                calendar2.set(toYear, toMonth, 1);

                int months = 0;

                while (calendar1.before(calendar2)) {
                    months++;
                    calendar1.add(Calendar.MONTH, 1);
                }
                if (months > 24) {
                    Toast.makeText(context, R.string.dateRange_greater_than_24Months, Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener != null) {

                    // The listener always receives the first day of each chosen month in yyyyMMdd
                    // form.
                    key1 = fromYear * 10000 + fromMonth * 100 + 1;
                    key2 = toYear * 10000 + toMonth * 100 + 1 ;
                    listener.onRangeSelected(key1, key2);
                    dialog.dismiss();

                }
                break;
            case YEAR:
                // Only the years are compared; months and days are ignored for this range type.
                if (fromYear > toYear) {
                    Toast.makeText(context, R.string.fromDate_greater_than_toDate, Toast.LENGTH_LONG).show();
                    return;
                }
                int years = 0;
                calendar1.clear();
                // Both calendars use the same month and day, so the loop counts whole year steps,
                // and a span of more than 4 is rejected.
                calendar1.set(fromYear, 1, 1);
                calendar2.clear();
                calendar2.set(toYear, 1, 1);
                while (calendar1.before(calendar2)) {
                    years++;
                    calendar1.add(Calendar.YEAR, 1);
                }
                if (years > 4) {
                    Toast.makeText(context, R.string.dateRange_greater_than_4Years, Toast.LENGTH_LONG).show();
                    return;

                }
                if (listener != null) {

                    // Adding 101 yields the first day of January in yyyyMMdd form, for example
                    // year*10000 + 101.
                    key1 = fromYear * 10000 + 101;
                    key2 = toYear * 10000 + 101 ;
                    listener.onRangeSelected(key1, key2);
                    dialog.dismiss();

                }
                break;
        }

    }


    public interface DateRangeListener {
        /**
         * Both arguments are yyyyMMdd integers; for month and year ranges the day, or the month
         * and day, are set to 01.
         */
        void onRangeSelected(int fromDate, int toDate);
    }
}
