/*
 * Lets the user edit three reminders (delivery, debt and stock), each with a time, a weekday, a
 * day of month, a daily, weekly or monthly repeat choice and an on/off switch, and keeps each one
 * as a ReminderObj persisted through PreferenceStore. onCreateView loads or creates the three
 * objects, then binds the views and pushes the saved values into them. Each edit changes the
 * matching in-memory object, writes it back at once and switches that reminder off. Turning a
 * switch on saves isActive and schedules a daily repeating AlarmManager broadcast to the matching
 * receiver, and turning it off cancels that broadcast. The pickers, repeat setters and switch
 * listener all share the three reminder fields, the three switches and rootView, which are only
 * set once onCreateView has run.
 */
package app.reminder.setting;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.velberio.minishop.R;
import com.velberio.minishop.alarm_reminder.AlarmDebtReceiver;
import com.velberio.minishop.alarm_reminder.AlarmDeliveryReceiver;
import com.velberio.minishop.alarm_reminder.AlarmStockReceiver;
import com.velberio.minishop.domain.dbobjects.ReminderObj;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.util3.PreferenceStore;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;

public class ReminderSettingFragment extends Fragment {

    /**
     * In-memory copies of the three stored reminders. Handlers change one field and then write the
     * whole object back, so the field and the store stay in step. The toggle methods replace these
     * references with freshly loaded objects when an alarm is switched on.
     */
    private ReminderObj deliveryReminder;
    private ReminderObj debtReminder;
    private ReminderObj stockReminder;

    /**
     * Set once in onCreateView and used by the repeat setters to find each reminder's container of
     * rows.
     */
    private View rootView;
    /**
     * Kept so that any edit to a reminder can turn its switch off. Because the shared listener is
     * attached, that fires onCheckedChanged only when the switch was on, which saves isActive as
     * false and cancels the alarm.
     */
    private SwitchCompat deliverySwitch;
    private SwitchCompat debtSwitch;
    private SwitchCompat stockSwitch;

    /**
     * Read when the debt or stock switch changes, to copy the typed amount into that reminder's
     * value before it is saved.
     */
    private AutoDecimalEditText debtValueInput;
    private AutoDecimalEditText stockQuantityInput;

    /**
     * Opens a date dialog preset to today and keeps only the chosen day of the month, ignoring
     * year and month, so any date on the 31st stores 31. The clicked label's id decides which
     * reminder receives it.
     */
    private void pickDate(final TextView view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // The label shows the bare day number, the same text bindViews writes from the
                // stored date.
                view.setText(dayOfMonth + "");
                switch (view.getId()) {
                    case R.id.tv_reminder_delivery_date: {
                        deliveryReminder.date = dayOfMonth;
                        PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                        // setChecked(false) is a no-op when the switch is already off; when it is
                        // on, the listener cancels the running alarm, so the new date only takes
                        // effect once the user switches the reminder on again.
                        deliverySwitch.setChecked(false);
                        break;
                    }
                    case R.id.tv_reminder_debt_date: {
                        debtReminder.date = dayOfMonth;
                        PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                        debtSwitch.setChecked(false);
                        break;
                    }
                    case R.id.tv_reminder_stock_date: {
                        stockReminder.date = dayOfMonth;
                        PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                        stockSwitch.setChecked(false);
                        break;
                    }
                }
            }
        }, year, month, day);
        datePickerDialog.setTitle(R.string.select_date);
        datePickerDialog.show();
    }

    /**
     * Opens a date dialog preset to today and turns the chosen date into a Calendar DAY_OF_WEEK
     * value. That value is stored in the reminder's day field and shown through
     * DateUtils.weekdayName.
     */
    private void pickDay(final TextView view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // Builds the calendar one day before the chosen date. GregorianCalendar is lenient
                // by default, so a day of 0 rolls back into the previous month: choosing the 1st
                // of a month gives the last day of the month before.
                Calendar c = new GregorianCalendar(year, month, dayOfMonth - 1);
                // The weekday read here belongs to that earlier day, so choosing a Wednesday
                // yields Calendar.TUESDAY, which is 3, and that is what is stored and shown.
                int day = c.get(Calendar.DAY_OF_WEEK);
                view.setText(DateUtils.weekdayName(day));
                switch (view.getId()) {
                    case R.id.tv_reminder_delivery_day: {
                        deliveryReminder.day = day;
                        PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                        deliverySwitch.setChecked(false);
                        break;
                    }
                    case R.id.tv_reminder_debt_day: {
                        debtReminder.day = day;
                        PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                        debtSwitch.setChecked(false);
                        break;
                    }
                    case R.id.tv_reminder_stock_day: {
                        stockReminder.day = day;
                        PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                        stockSwitch.setChecked(false);
                        break;
                    }
                }
            }
        }, year, month, day);
        datePickerDialog.setTitle(R.string.select_date);
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time dialog and stores the chosen hour and minute on the reminder whose
     * label was clicked. The dialog starts at the current time when the label is empty, or at the
     * time shown in the label otherwise. Both branches share the same listener body and differ
     * only in how the starting hour and minute are found.
     */
    private void pickTime(final TextView view) {
        String currentTime = view.getText().toString();
        if (currentTime.equals("")) {
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // The Calendar keeps today's date and current seconds; it only serves so
                    // DateUtils.formatTime can render the chosen hour and minute into the label.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                    cal.set(Calendar.MINUTE, selectedMinute);
                    view.setText(DateUtils.formatTime(cal.getTime()));
                    switch (view.getId()) {
                        case R.id.tv_reminder_delivery_time: {
                            deliveryReminder.hour = selectedHour;
                            deliveryReminder.minute = selectedMinute;
                            PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                            deliverySwitch.setChecked(false);
                            break;
                        }
                        case R.id.tv_reminder_debt_time: {
                            debtReminder.hour = selectedHour;
                            debtReminder.minute = selectedMinute;
                            PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                            debtSwitch.setChecked(false);
                            break;
                        }
                        case R.id.tv_reminder_stock_time: {
                            stockReminder.hour = selectedHour;
                            stockReminder.minute = selectedMinute;
                            PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                            stockSwitch.setChecked(false);
                            break;
                        }
                    }
                }
            }, hour, minute, true);
            timePickerDialog.setTitle(R.string.select_time);
            timePickerDialog.show();
        } else {
            // Relies on the label having the form hour:minute with integer parts, so "07:45" opens
            // the dialog at 7 and 45. A label without a colon makes time[1] throw, and non-numeric
            // parts make parseInt throw.
            String[] time = currentTime.split(":");
            int hour = Integer.parseInt(time[0]);
            int minute = Integer.parseInt(time[1]);
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                    cal.set(Calendar.MINUTE, selectedMinute);
                    view.setText(DateUtils.formatTime(cal.getTime()));
                    switch (view.getId()) {
                        case R.id.tv_reminder_delivery_time: {
                            deliveryReminder.hour = selectedHour;
                            deliveryReminder.minute = selectedMinute;
                            PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                            deliverySwitch.setChecked(false);
                            break;
                        }
                        case R.id.tv_reminder_debt_time: {
                            debtReminder.hour = selectedHour;
                            debtReminder.minute = selectedMinute;
                            PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                            debtSwitch.setChecked(false);
                            break;
                        }
                        case R.id.tv_reminder_stock_time: {
                            stockReminder.hour = selectedHour;
                            stockReminder.minute = selectedMinute;
                            PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                            stockSwitch.setChecked(false);
                            break;
                        }
                    }
                }
            }, hour, minute, true);
            timePickerDialog.setTitle(R.string.select_time);
            timePickerDialog.show();
        }
    }

    /**
     * A single listener for all nine repeat radio buttons and all nine time, day and date labels.
     * It routes by view id to the repeat setters or the pickers, and ignores any other id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rd_delivery_daily:
                case R.id.rd_debt_daily:
                case R.id.rd_stock_daily: {
                    setDailyRepeat(view);
                    break;
                }
                case R.id.rd_debt_weekly:
                case R.id.rd_delivery_weekly:
                case R.id.rd_stock_weekly: {
                    setWeeklyRepeat(view);
                    break;
                }
                case R.id.rd_debt_monthly:
                case R.id.rd_delivery_monthly:
                case R.id.rd_stock_monthly: {
                    setMonthlyRepeat(view);
                    break;
                }
                case R.id.tv_reminder_delivery_date:
                case R.id.tv_reminder_debt_date:
                case R.id.tv_reminder_stock_date: {
                    pickDate((TextView) view);
                    break;
                }
                case R.id.tv_reminder_delivery_day:
                case R.id.tv_reminder_debt_day:
                case R.id.tv_reminder_stock_day: {
                    pickDay((TextView) view);
                    break;
                }
                case R.id.tv_reminder_delivery_time:
                case R.id.tv_reminder_debt_time:
                case R.id.tv_reminder_stock_time: {
                    pickTime((TextView) view);
                    break;
                }
            }
        }
    };

    /**
     * Shared by the three switches and also fired by the setChecked(false) calls after edits,
     * which is how those edits cancel alarms. Each reminder is written to PreferenceStore before
     * its toggle method runs, because switching an alarm on reloads that reminder from the store
     * and schedules from the loaded copy.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isActive) {
            switch (compoundButton.getId()) {
                case R.id.sw_debt: {
                    try {
                        // If the typed amount cannot be parsed, the stack trace is printed and
                        // value keeps what it had before. The switch change is still saved and
                        // applied.
                        debtReminder.value = NumberFormatUtils.parseNumber(debtValueInput.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    debtReminder.isActive = isActive;
                    PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                    toggleDebtAlarm(isActive);
                    break;
                }
                case R.id.sw_delivery: {
                    deliveryReminder.isActive = isActive;
                    PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                    toggleDeliveryAlarm(isActive);
                    break;
                }
                case R.id.sw_stock: {
                    try {
                        stockReminder.value = NumberFormatUtils.parseNumber(stockQuantityInput.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    stockReminder.isActive = isActive;
                    PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                    toggleStockAlarm(isActive);
                    break;
                }
            }
        }
    };

    // reminder types: 1 = delivery, 2 = debt, 3 = stock
    private void loadReminders() {
        // Each reminder is read from PreferenceStore by its type. When none is stored, a new
        // ReminderObj of that type is created and saved at once, so after this method all three
        // fields are non-null for bindViews.
        deliveryReminder = PreferenceStore.getInstance().getReminder(getActivity(), ReminderObj.REMINDER_DELIVERY_TYPE);
        if (deliveryReminder == null) {
            deliveryReminder = new ReminderObj(ReminderObj.REMINDER_DELIVERY_TYPE);
            PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
        }
        debtReminder = PreferenceStore.getInstance().getReminder(getActivity(), ReminderObj.REMINDER_DEBT_TYPE);
        if (debtReminder == null) {
            debtReminder = new ReminderObj(ReminderObj.REMINDER_DEBT_TYPE);
            PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
        }
        stockReminder = PreferenceStore.getInstance().getReminder(getActivity(), ReminderObj.REMINDER_STOCK_TYPE);
        if (stockReminder == null) {
            stockReminder = new ReminderObj(ReminderObj.REMINDER_STOCK_TYPE);
            PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
        }
    }

    /**
     * Wires the click and switch listeners, then fills each reminder's time, weekday and
     * day-of-month labels from the loaded objects and restores its repeat choice and switch state.
     * It needs rootView and the three reminder fields already set, so it runs after inflation and
     * loadReminders.
     */
    private void bindViews() {
        this.rootView.findViewById(R.id.rd_delivery_daily).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_delivery_weekly).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_delivery_monthly).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_debt_daily).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_debt_weekly).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_debt_monthly).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_stock_daily).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_stock_weekly).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.rd_stock_monthly).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_delivery_time).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_delivery_day).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_delivery_date).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_debt_time).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_debt_day).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_debt_date).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_stock_time).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_stock_day).setOnClickListener(clickListener);
        this.rootView.findViewById(R.id.tv_reminder_stock_date).setOnClickListener(clickListener);
        // Listeners are attached here, before the saved repeat choice is replayed below. The
        // replay's setChecked(false) therefore reaches the listener if the switch is on at that
        // moment.
        deliverySwitch = rootView.findViewById(R.id.sw_delivery);
        deliverySwitch.setOnCheckedChangeListener(checkedChangeListener);

        debtSwitch = rootView.findViewById(R.id.sw_debt);
        debtSwitch.setOnCheckedChangeListener(checkedChangeListener);

        stockSwitch = rootView.findViewById(R.id.sw_stock);
        stockSwitch.setOnCheckedChangeListener(checkedChangeListener);
        // These inputs are bound before any reminder values are written into them below.
        debtValueInput = rootView.findViewById(R.id.edt_at_debt_value);
        stockQuantityInput = rootView.findViewById(R.id.edt_at_stock_quantity);

        // repeat types: 4 = daily, 5 = weekly, 6 = monthly
        if (deliveryReminder != null) {
            ((TextView) rootView.findViewById(R.id.tv_reminder_delivery_time)).setText(DateUtils.formatHourMinute(deliveryReminder.hour, deliveryReminder.minute));
            ((TextView) rootView.findViewById(R.id.tv_reminder_delivery_day)).setText(DateUtils.weekdayName(deliveryReminder.day));
            ((TextView) rootView.findViewById(R.id.tv_reminder_delivery_date)).setText(deliveryReminder.date + "");
            // performClick checks the radio button and runs clickListener, so the repeat setter
            // shows the matching rows and saves the same repeat_type again. A repeat_type that
            // matches no case leaves every radio unchecked and the rows as the layout has them.
            switch (deliveryReminder.repeat_type) {
                case ReminderObj.REMINDER_REPEAT_DAILY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_delivery_daily)).performClick();
                    break;
                }
                case ReminderObj.REMINDER_REPEAT_WEEKLY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_delivery_weekly)).performClick();
                    break;
                }
                case ReminderObj.REMINDER_REPEAT_MONTHLY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_delivery_monthly)).performClick();
                    break;
                }
            }
            // The saved active state is restored only after the repeat replay, and with the
            // listener detached. Restoring it this way neither saves again nor arms or cancels an
            // alarm. Setting it before the replay would let the replay's setChecked(false) switch
            // it back off.
            deliverySwitch.setOnCheckedChangeListener(null);
            deliverySwitch.setChecked(deliveryReminder.isActive);
            deliverySwitch.setOnCheckedChangeListener(checkedChangeListener);
        }
        if (debtReminder != null) {
            ((TextView) rootView.findViewById(R.id.tv_reminder_debt_time)).setText(DateUtils.formatHourMinute(debtReminder.hour, debtReminder.minute));
            ((TextView) rootView.findViewById(R.id.tv_reminder_debt_day)).setText(DateUtils.weekdayName(debtReminder.day));
            ((TextView) rootView.findViewById(R.id.tv_reminder_debt_date)).setText(debtReminder.date + "");
            switch (debtReminder.repeat_type) {
                case ReminderObj.REMINDER_REPEAT_DAILY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_debt_daily)).performClick();
                    break;
                }
                case ReminderObj.REMINDER_REPEAT_WEEKLY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_debt_weekly)).performClick();
                    break;
                }
                case ReminderObj.REMINDER_REPEAT_MONTHLY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_debt_monthly)).performClick();
                    break;
                }
            }
            debtSwitch.setOnCheckedChangeListener(null);
            debtSwitch.setChecked(debtReminder.isActive);
            debtSwitch.setOnCheckedChangeListener(checkedChangeListener);
            // Written after the switch is restored; the amount is only read back into debtReminder
            // when the debt switch changes.
            debtValueInput.setText(debtReminder.value + "");
        }
        if (stockReminder != null) {
            ((TextView) rootView.findViewById(R.id.tv_reminder_stock_time)).setText(DateUtils.formatHourMinute(stockReminder.hour, stockReminder.minute));
            ((TextView) rootView.findViewById(R.id.tv_reminder_stock_day)).setText(DateUtils.weekdayName(stockReminder.day));
            ((TextView) rootView.findViewById(R.id.tv_reminder_stock_date)).setText(stockReminder.date + "");
            switch (stockReminder.repeat_type) {
                case ReminderObj.REMINDER_REPEAT_DAILY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_stock_daily)).performClick();
                    break;
                }
                case ReminderObj.REMINDER_REPEAT_WEEKLY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_stock_weekly)).performClick();
                    break;
                }
                case ReminderObj.REMINDER_REPEAT_MONTHLY: {
                    ((RadioButton) rootView.findViewById(R.id.rd_stock_monthly)).performClick();
                    break;
                }
            }
            stockSwitch.setOnCheckedChangeListener(null);
            stockSwitch.setChecked(stockReminder.isActive);
            stockSwitch.setOnCheckedChangeListener(checkedChangeListener);
            // As for debt, the quantity text is only read back into stockReminder on a stock
            // switch change.
            stockQuantityInput.setText(stockReminder.value + "");
        }
    }

    /**
     * Switching on reloads the debt reminder and schedules a daily repeating RTC_WAKEUP broadcast
     * to AlarmDebtReceiver at its hour and minute, unless a matching PendingIntent already exists.
     * Switching off cancels that alarm and its PendingIntent. Every lookup uses the same receiver
     * and request code 2, since that pair is what identifies this alarm to PendingIntent and
     * AlarmManager.
     */
    private void toggleDebtAlarm(boolean isActive) {
        if (isActive) {
            // Uses the copy just saved by the switch listener; only its hour and minute feed the
            // trigger time below.
            debtReminder = PreferenceStore.getInstance().getReminder(getActivity(), ReminderObj.REMINDER_DEBT_TYPE);
            Intent check = new Intent(getActivity(), AlarmDebtReceiver.class);
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null
            // result means one is already registered. In that case nothing new is scheduled and
            // any existing alarm keeps its time.
            boolean alarmRunning = PendingIntent.getBroadcast(getActivity(), 2, check, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
            if (!alarmRunning) {
                Intent intent = new Intent(getActivity(), AlarmDebtReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 2, intent, PendingIntent.FLAG_IMMUTABLE);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, debtReminder.hour);
                calendar.set(Calendar.MINUTE, debtReminder.minute);
                calendar.set(Calendar.SECOND, 0);
                // start tomorrow if today's reminder time has already passed
                if (Calendar.getInstance().after(calendar)) {
                    // With the reminder at 09:15 and the time now 18:30, the calendar holds today
                    // at 09:15, which has passed, so the first alarm is tomorrow at 09:15. With
                    // the reminder at 20:00, it fires today.
                    calendar.add(Calendar.DATE, 1);
                }
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
                // setInexactRepeating lets the system shift delivery, so the broadcast may arrive
                // some time after the set minute, and then about once every INTERVAL_DAY.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            }
        } else {
            Intent intent = new Intent(getActivity(), AlarmDebtReceiver.class);
            // FLAG_NO_CREATE here only finds an existing PendingIntent; when none exists there is
            // nothing to cancel.
            PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 2, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
            if (sender != null) {
                alarmManager.cancel(sender);
                // Cancelling the PendingIntent as well as the alarm makes the next FLAG_NO_CREATE
                // lookup return null, so switching on again schedules a fresh alarm with the
                // current hour and minute.
                sender.cancel();
            }
        }
    }

    /**
     * Same steps as toggleDebtAlarm for the delivery reminder, with AlarmDeliveryReceiver and
     * request code 1 in the check, create and cancel lookups alike.
     */
    private void toggleDeliveryAlarm(boolean isActive) {
        if (isActive) {
            deliveryReminder = PreferenceStore.getInstance().getReminder(getActivity(), ReminderObj.REMINDER_DELIVERY_TYPE);
            Intent check = new Intent(getActivity(), AlarmDeliveryReceiver.class);
            boolean alarmRunning = PendingIntent.getBroadcast(getActivity(), 1, check, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
            if (!alarmRunning) {
                Intent intent = new Intent(getActivity(), AlarmDeliveryReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, deliveryReminder.hour);
                calendar.set(Calendar.MINUTE, deliveryReminder.minute);
                calendar.set(Calendar.SECOND, 0);
                // start tomorrow if today's reminder time has already passed
                if (Calendar.getInstance().after(calendar)) {
                    calendar.add(Calendar.DATE, 1);
                }
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            }
        } else {
            Intent intent = new Intent(getActivity(), AlarmDeliveryReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
            if (sender != null) {
                alarmManager.cancel(sender);
                sender.cancel();
            }
        }
    }

    /**
     * Same steps as toggleDebtAlarm for the stock reminder, with AlarmStockReceiver and request
     * code 3 in every lookup.
     */
    private void toggleStockAlarm(boolean isActive) {
        if (isActive) {
            stockReminder = PreferenceStore.getInstance().getReminder(getActivity(), ReminderObj.REMINDER_STOCK_TYPE);
            Intent check = new Intent(getActivity(), AlarmStockReceiver.class);
            boolean alarmRunning = PendingIntent.getBroadcast(getActivity(), 3, check, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
            if (!alarmRunning) {
                Intent intent = new Intent(getActivity(), AlarmStockReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 3, intent, PendingIntent.FLAG_IMMUTABLE);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, stockReminder.hour);
                calendar.set(Calendar.MINUTE, stockReminder.minute);
                calendar.set(Calendar.SECOND, 0);
                // start tomorrow if today's reminder time has already passed
                if (Calendar.getInstance().after(calendar)) {
                    calendar.add(Calendar.DATE, 1);
                }
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            }
        } else {
            Intent intent = new Intent(getActivity(), AlarmStockReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 3, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
            if (sender != null) {
                alarmManager.cancel(sender);
                sender.cancel();
            }
        }
    }

    /**
     * Records the daily repeat for the reminder whose radio was clicked, saves it and switches
     * that reminder off. In its container it shows the first child and hides the second and third.
     * Each container needs at least three children, since getChildAt returns null past the end and
     * setVisibility would then throw.
     */
    private void setDailyRepeat(View view) {
        LinearLayout linearLayout = null;
        switch (view.getId()) {
            case R.id.rd_delivery_daily: {
                deliveryReminder.repeat_type = ReminderObj.REMINDER_REPEAT_DAILY;
                PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                linearLayout = rootView.findViewById(R.id.ln_delivery_container);
                deliverySwitch.setChecked(false);
                break;
            }
            case R.id.rd_debt_daily: {
                debtReminder.repeat_type = ReminderObj.REMINDER_REPEAT_DAILY;
                PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                linearLayout = rootView.findViewById(R.id.ln_debt_container);
                debtSwitch.setChecked(false);
                break;
            }
            case R.id.rd_stock_daily: {
                stockReminder.repeat_type = ReminderObj.REMINDER_REPEAT_DAILY;
                PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                linearLayout = rootView.findViewById(R.id.ln_stock_container);
                stockSwitch.setChecked(false);
                break;
            }
        }
        // Null only when the view id matched no case, and then no visibility is changed.
        if (linearLayout != null) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.getChildAt(1).setVisibility(View.GONE);
            linearLayout.getChildAt(2).setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as setDailyRepeat with the monthly value, but it shows the first and third
     * children and hides the second.
     */
    private void setMonthlyRepeat(View view) {
        LinearLayout linearLayout = null;
        switch (view.getId()) {
            case R.id.rd_delivery_monthly: {
                deliveryReminder.repeat_type = ReminderObj.REMINDER_REPEAT_MONTHLY;
                PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                linearLayout = rootView.findViewById(R.id.ln_delivery_container);
                deliverySwitch.setChecked(false);
                break;
            }
            case R.id.rd_debt_monthly: {
                debtReminder.repeat_type = ReminderObj.REMINDER_REPEAT_MONTHLY;
                PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                linearLayout = rootView.findViewById(R.id.ln_debt_container);
                debtSwitch.setChecked(false);
                break;
            }
            case R.id.rd_stock_monthly: {
                stockReminder.repeat_type = ReminderObj.REMINDER_REPEAT_MONTHLY;
                PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                linearLayout = rootView.findViewById(R.id.ln_stock_container);
                stockSwitch.setChecked(false);
                break;
            }
        }
        if (linearLayout != null) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.getChildAt(1).setVisibility(View.GONE);
            linearLayout.getChildAt(2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as setDailyRepeat with the weekly value, but it shows the first and second
     * children and hides the third. Across the three setters, daily shows child 0, weekly shows 0
     * and 1, and monthly shows 0 and 2.
     */
    private void setWeeklyRepeat(View view) {
        LinearLayout linearLayout = null;
        switch (view.getId()) {
            case R.id.rd_delivery_weekly: {
                deliveryReminder.repeat_type = ReminderObj.REMINDER_REPEAT_WEEKLY;
                PreferenceStore.getInstance().setReminder(getActivity(), deliveryReminder);
                linearLayout = rootView.findViewById(R.id.ln_delivery_container);
                deliverySwitch.setChecked(false);
                break;
            }
            case R.id.rd_debt_weekly: {
                debtReminder.repeat_type = ReminderObj.REMINDER_REPEAT_WEEKLY;
                PreferenceStore.getInstance().setReminder(getActivity(), debtReminder);
                linearLayout = rootView.findViewById(R.id.ln_debt_container);
                debtSwitch.setChecked(false);
                break;
            }
            case R.id.rd_stock_weekly: {
                stockReminder.repeat_type = ReminderObj.REMINDER_REPEAT_WEEKLY;
                PreferenceStore.getInstance().setReminder(getActivity(), stockReminder);
                linearLayout = rootView.findViewById(R.id.ln_stock_container);
                stockSwitch.setChecked(false);
                break;
            }
        }
        if (linearLayout != null) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.getChildAt(1).setVisibility(View.VISIBLE);
            linearLayout.getChildAt(2).setVisibility(View.GONE);
        }
    }

    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.fragment_phone_reminder_setting, container, false);
        this.inflater = inflater;
        // loadReminders must run before bindViews, which reads the three reminder fields and
        // replays repeat clicks that write to them.
        loadReminders();
        bindViews();
        return this.rootView;
    }
}
