/*
 * Shows a date picker inside an AlertDialog, optionally preset to a given day, and passes the
 * picked day to a listener when OK is pressed. Callers build it with a title, may call setListener
 * and setDate, and then call show. The preset is read only while show builds the dialog, so
 * calling setDate afterwards does not change a picker that is already open.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.DatePicker;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.util3.AppLog;

public class DatePickerDialog2 {

    Context context;
    String title = "";
    /**
     * Null leaves the picker on its own default day; otherwise show copies this date's year, month
     * and day into the picker.
     */
    private Date selectedDate = null;
    DateSelectedListener listener;

    public DatePickerDialog2(Context context, int titleResId) {
        this.context = context;
        title = context.getString(titleResId);


    }

    public DatePickerDialog2(Context context, String titleText) {
        this.context = context;
        title = titleText;


    }

    public void setListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    public void setDate(Date date) {
        this.selectedDate = date;
    }

    public void show() {
        AnalyticsTracker.logScreen(this.getClass().getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final DatePicker picker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.date_picker, null);
        // Calendar.MONTH is zero-based, as DatePicker expects, so the value passes through
        // unchanged; a date in March gives month 2 both ways.
        if (selectedDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDate);
            picker.init(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE),
                    null);

        }
        builder.setView(picker);
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    try {
                        // Builds midnight in the default time zone from the picker's fields at
                        // click time, so any time of day in the preset is dropped; the
                        // selectedDate field itself stays unchanged.
                        Date selectedDate = new GregorianCalendar(picker.getYear(),
                                picker.getMonth(),
                                picker.getDayOfMonth()).getTime();
                        listener.onDateSelected(selectedDate);
                    } catch (Exception e) {
                        AppLog.error(e);
                    }
                }

            }
        });
        builder.show();
    }

    public interface DateSelectedListener {
        void onDateSelected(Date date);
    }
}
