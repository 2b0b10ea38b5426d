/*
 * Converts between Date, Calendar and integer forms, yyyyMMdd for dates and HHmm for times. Dates
 * are formatted either with the user's Android date and time settings or with fixed
 * SimpleDateFormat patterns. Each method builds its own Calendar or formatter in the default time
 * zone and locale, so calls share no state. Methods taking a Context use its application context;
 * the others get one from MyApp.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.velberio.minishop.MyApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Time fields are zeroed and the day set to 1, giving midnight local time on the first day of
     * the current month.
     */
    public static Date startOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /* Start of the current week, taken as Monday */

    public static Date startOfWeek() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Calendar numbers SUNDAY 1 and MONDAY 2, so Sunday gives (1-2+7)%7 = 6 days back and
        // Wednesday (4) gives 2; the +7 keeps the remainder from going negative.
        int daysSinceMonday = (cal.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        return cal.getTime();
    }

    /**
     * Midnight today moved by days; a negative count goes into the past, and Calendar carries
     * across month and year ends.
     */
    public static Date getDateAfterDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return cal.getTime();
    }

    /**
     * Only hour and minute change, so the date stays today; formatTime shows just HH:mm.
     */
    public static String formatHourMinute(int hour, int minute){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return formatTime(cal.getTime());
    }

    /**
     * Digits split as year = dateInt/10000, month = the middle two digits, day = the last two; the
     * Calendar is not cleared, so the time of day stays the current one.
     */
    public static Date dateFromInt(int dateInt){
        int year = dateInt / 10000;
        int month = (dateInt / 100) % 100;
        int day = dateInt % 100;

        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; a lenient Calendar rolls out-of-range
        // values such as month 13 into the next year.
        cal.set(year, month - 1, day);
        return cal.getTime();
    }
    /**
     * timeInt is HHmm, so 930 gives 9:30; clear() first makes seconds and milliseconds zero.
     */
    public static Date dateTimeFromInts(int dateInt, int timeInt){
        int year = dateInt / 10000;
        int month = (dateInt / 100) % 100;
        int day = dateInt % 100;
        int hour = timeInt / 100;
        int minute = timeInt % 100;

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, minute);
        return cal.getTime();
    }
    public static Date dateFromLong(long dateInt){
        // The cast keeps only the low 32 bits, so only values that fit in an int give the intended
        // date.
        return dateFromInt((int) dateInt);
    }
    public static long getEpochSeconds(int year, int month, int day){
        Calendar cal = Calendar.getInstance();
        // month is 1-based here; milliseconds keep the current value, but the division by 1000
        // drops them.
        cal.set(year, month-1, day, 0,0, 0);
        return cal.getTimeInMillis()/1000;
    }

    public static String formatDateTime(Context c, Date d){
        return android.text.format.DateFormat.getDateFormat(c.getApplicationContext()).format(d)
                + " " + android.text.format.DateFormat.getTimeFormat(c.getApplicationContext()).format(d);
    }
    public static String formatDayMonth(int dateInt){
        int year = dateInt / 10000;
        int month = (dateInt / 100) % 100;
        int day = dateInt % 100;

        // Only year, month and day are set; the pattern below shows day/month and drops the year.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat s = new SimpleDateFormat("dd/MM");
        return s.format(cal.getTime());
    }

    public static String formatDateInt(Context context, int dateInt) {
        int year = dateInt / 10000;
        int month = (dateInt / 100) % 100;
        int day = dateInt % 100;

        // Same digit split as dateFromInt, shown in the user's short date setting.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        java.text.DateFormat s = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
        return s.format(cal.getTime());
    }

    public static String formatDate(Context c, Date d){
        return android.text.format.DateFormat.getDateFormat(c.getApplicationContext()).format(d);
    }
    public static String formatDateAndTime(Context c, Date d){
        return android.text.format.DateFormat.getDateFormat(c.getApplicationContext()).format(d)
                + " " + android.text.format.DateFormat.getTimeFormat(c.getApplicationContext()).format(d);
    }
    public static String formatDateTimeDefault(Date d){
        return android.text.format.DateFormat.getDateFormat(MyApp.getContext().getApplicationContext()).format(d)
                + " " + android.text.format.DateFormat.getTimeFormat(MyApp.getContext().getApplicationContext()).format(d);
    }
    public static String formatTimeOnly(Context c, Date d){
        return android.text.format.DateFormat.getTimeFormat(c.getApplicationContext()).format(d);
    }

    public static int toIntDate(Date d){
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Inverse of dateFromInt for the date part, with Calendar's 0-based month raised by 1.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH)+1)*100 + c.get(Calendar.DAY_OF_MONTH);
    }
    public static String formatLongDate(Date d){
        return android.text.format.DateFormat.getLongDateFormat(MyApp.getContext()).format(d);
    }

    // yyyyMMdd string to MM/yy
    public static String formatMonthYearCode(String yyyymm){
        // Needs at least six characters or substring throws StringIndexOutOfBoundsException; chars
        // 2-3 give a two-digit year and 4-5 the month.
        String yyyy = yyyymm.substring(2, 4);
        String mm = yyyymm.substring(4, 6);
        String mmmm = yyyymm.substring(6, yyyymm.length());
        return mm + "/" + yyyy;
    }
    public static String formatMonthYear(Date d){
        SimpleDateFormat s = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
        return s.format(d);
    }
    public static String formatMonthNameYear(Date d){
        SimpleDateFormat s = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
        return s.format(d);
    }

    // yyyyMMdd string to dd/MM, simple string manipulation rather than real date manipulation
    public static String formatDayMonthCode(String yyyymmdd){
        String yyyy = yyyymmdd.substring(2, 4);
        String mm = yyyymmdd.substring(4, 6);
        // The day is everything from index 6 on, so the input needs at least six characters.
        String dd = yyyymmdd.substring(6, yyyymmdd.length());
        return dd + "/" + mm;
    }

    public static String formatDateTimeMillis(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return  date_format.format(date);
    }

    public static  String formatCompactDate (Date d){
        SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        return s.format(d);
    }


    // year part of a yyyyMMdd string
    public static String extractYear(String yyyymmdd){
        // Throws for strings shorter than four characters.
        return yyyymmdd.substring(0, 4);
    }


    public static String formatYear(Date d){
        SimpleDateFormat s = new SimpleDateFormat("yyyy", Locale.getDefault());
        return s.format(d);
    }

    public static String formatUnixSeconds(long unixSeconds){
        // convert seconds to milliseconds
        Date date = new java.util.Date(unixSeconds*1000L);
        // default short date and time format
        java.text.DateFormat sdf = java.text.DateFormat.getInstance();
        return  sdf.format(date);
    }

    public static String formatWeekdayDate(Date d){
        // Full weekday name in the default locale, followed by the user's short date.
        String wd = new SimpleDateFormat("EEEE").format(d);
        wd = wd + " " + android.text.format.DateFormat.getDateFormat(MyApp.context).format(d);
        return wd;
    }

    public static String formatDateMillis(long millis){
        Date date = new Date(millis);
        // Fixed day/month/year order whatever the locale.
        SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy");
        return  date_format.format(date);
    }
    public static String formatTime(Date d){
        // Always 24-hour HH:mm, independent of the user's 12/24-hour setting.
        java.text.DateFormat s = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return s.format(d);
    }

    public static String currentDateText(Activity context) {
        return DateFormat.getDateFormat(context.getApplicationContext()).format(new Date());
    }

    public static Date currentDate() {
        return new Date();
    }

    public static Date dateFromPicker(DatePicker dp) {
        int day = dp.getDayOfMonth();
        int month = dp.getMonth();
        int year = dp.getYear();
        Calendar cal = Calendar.getInstance();
        // DatePicker months are already 0-based, so unlike dateFromInt nothing is subtracted; the
        // time of day stays the current one.
        cal.set(year, month, day);
        return cal.getTime();
    }

    //1 for Monday
    public static String weekdayName(int i) {
        Calendar c = Calendar.getInstance();
        // i is shifted by one onto Calendar's numbering, so 0 gives SUNDAY and 6 gives SATURDAY.
        c.set(Calendar.DAY_OF_WEEK, i + 1);
        return new SimpleDateFormat("EEEE").format(c.getTime());

    }

}
