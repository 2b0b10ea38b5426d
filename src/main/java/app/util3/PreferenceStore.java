package app.util3;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ReminderObj;
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel;

import dialogs.SelectDateRangeDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The app's small persistent values, kept in one SharedPreferences file.
 */
public class PreferenceStore {
    private static final String PREFS = "minishop_prefs";
    private static final String BACKEND_TOKEN = "backend_token";
    private static final String SYNC_REGISTER = "sync_register";
    private static final String CURRENT_TENANT_ID = "current_tenant_id";
    private static final String LOGO_TIMESTAMP = "logo_timestamp";
    private static final String ANNOUNCEMENT_TIMESTAMP = "announcement_timestamp";
    private static final String ADS_MOB_COOLING_TIME = "ads_mob_cooling_time";
    private static final String SUPPORT_UID = "support_uid";
    private static final String SUPPORT_PHONE_NUMBER = "support_phone_number";
    private static final String INSTRUCTION_PAYMENT_URL = "instruction_payment_url";
    private static final String TERMS_AND_CONDITIONS_URL = "terms_and_conditions_url";
    private static final String CHARGING_LICENSE = "charging_license";
    private static final String BEFORE_EXPIRE_DAY = "before_expire_day";
    private static final String DEVICE_SERIAL_NUMBER = "device_serial_number";
    private static final String REMINDER = "reminder_";
    private static final String NOTI_AVAILABILITY = "noti_availability";
    private static final String SYNC_STAGE = "sync_stage";
    private static final String GROUP_CHAT = "group_chat";
    private static final String REGISTER = "register";
    private static final String SUGGEST_PRODUCTS_FILTER = "suggest_products_filter";
    private static final String RELEASE_NOTE_TIMESTAMP = "release_note_timestamp";
    private static final String REPORT_SOLD_PRODUCT_PERIOD = "report_sold_product_period";

    private static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String readBackendToken(Context context) {
        return prefs(context).getString(BACKEND_TOKEN, null);
    }

    public void setBackendToken(Context context, String token) {
        prefs(context).edit().putString(BACKEND_TOKEN, token).apply();
    }

    public boolean isSyncRegister(Context context) {
        return prefs(context).getBoolean(SYNC_REGISTER, false);
    }

    public void setSyncRegister(Context context, boolean registered) {
        prefs(context).edit().putBoolean(SYNC_REGISTER, registered).apply();
    }

    public String getCurrentTenantId(Context context) {
        return prefs(context).getString(CURRENT_TENANT_ID, null);
    }

    public void setCurrentTenantId(Context context, String tenantId) {
        prefs(context).edit().putString(CURRENT_TENANT_ID, tenantId).apply();
    }

    public Long getLogoTimestamp(Context context) {
        return prefs(context).getLong(LOGO_TIMESTAMP, 0L);
    }

    public void setLogoTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(LOGO_TIMESTAMP, timestamp).apply();
    }

    /** Announcements up to this time (ms) are not shown again; 0 shows them all. */
    public long getAnnouncementTimestamp(Context context) {
        return prefs(context).getLong(ANNOUNCEMENT_TIMESTAMP, 0L);
    }

    public void setAnnouncementTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(ANNOUNCEMENT_TIMESTAMP, timestamp).apply();
    }

    public long getAdsMobCoolingTime(Context context) {
        return prefs(context).getLong(ADS_MOB_COOLING_TIME, 0L);
    }

    public void setAdsMobCoolingTime(Context context, long seconds) {
        prefs(context).edit().putLong(ADS_MOB_COOLING_TIME, seconds).apply();
    }

    /** The chat room open on screen ("" when none). */
    public void setGroupChat(Context context, String groupKey) {
        prefs(context).edit().putString(GROUP_CHAT, groupKey).apply();
    }

    public String getSupportUid(Context context) {
        return prefs(context).getString(SUPPORT_UID, "");
    }

    public void setSupportUid(Context context, String uid) {
        prefs(context).edit().putString(SUPPORT_UID, uid).apply();
    }

    public void setSupportPhoneNumber(Context context, String phoneNumber) {
        prefs(context).edit().putString(SUPPORT_PHONE_NUMBER, phoneNumber).apply();
    }

    public void setInstructionPaymentUrl(Context context, String url) {
        prefs(context).edit().putString(INSTRUCTION_PAYMENT_URL, url).apply();
    }

    public String getTermsAndConditionsUrl(Context context) {
        return prefs(context).getString(TERMS_AND_CONDITIONS_URL, "");
    }

    public void setTermsAndConditionsUrl(Context context, String url) {
        prefs(context).edit().putString(TERMS_AND_CONDITIONS_URL, url).apply();
    }

    public void setChargingLicense(Context context, boolean charging) {
        prefs(context).edit().putBoolean(CHARGING_LICENSE, charging).apply();
    }

    public void setBeforeExpireDay(Context context, long days) {
        prefs(context).edit().putLong(BEFORE_EXPIRE_DAY, days).apply();
    }

    public String getDeviceSerialNumber(Context context) {
        return prefs(context).getString(DEVICE_SERIAL_NUMBER, null);
    }

    public void setDeviceSerialNumber(Context context, String serialNumber) {
        prefs(context).edit().putString(DEVICE_SERIAL_NUMBER, serialNumber).apply();
    }

    /** The saved reminder of the type (ReminderObj.REMINDER_*_TYPE), or null when none was saved. */
    public ReminderObj getReminder(Context context, int type) {
        String json = prefs(context).getString(REMINDER + type, null);
        return json == null ? null : new Gson().fromJson(json, ReminderObj.class);
    }

    /** Saves the reminder under its own type, where getReminder reads it. */
    public void setReminder(Context context, ReminderObj reminder) {
        prefs(context).edit().putString(REMINDER + reminder.type, new Gson().toJson(reminder)).apply();
    }

    /** The product suggestion filters the user chose last, or null when none were saved. */
    public List<MultiChoiceViewModel> getSuggestProductsFilter(Context context) {
        String json = prefs(context).getString(SUGGEST_PRODUCTS_FILTER, null);
        return json == null ? null : Arrays.asList(new Gson().fromJson(json, MultiChoiceViewModel[].class));
    }

    public void setSuggestProductsFilter(Context context, List<MultiChoiceViewModel> filters) {
        prefs(context).edit().putString(SUGGEST_PRODUCTS_FILTER, new Gson().toJson(filters)).apply();
    }

    /** The period the sold-product report opens with; seven days until one is chosen. */
    public SelectDateRangeDialog.PeriodType getReportSoldProductPeriod(Context context) {
        return SelectDateRangeDialog.PeriodType.valueOf(prefs(context).getString(REPORT_SOLD_PRODUCT_PERIOD, "SEVEN_DAYS"));
    }

    public void setReportSoldProductPeriod(Context context, SelectDateRangeDialog.PeriodType period) {
        prefs(context).edit().putString(REPORT_SOLD_PRODUCT_PERIOD, period.name()).apply();
    }

    /** Whether there are new notifications for the user to look at. */
    public void setNotiAvailability(Context context, boolean available) {
        prefs(context).edit().putBoolean(NOTI_AVAILABILITY, available).apply();
    }

    public boolean isNotiAvailable(Context context) {
        return prefs(context).getBoolean(NOTI_AVAILABILITY, false);
    }

    /** How far sign-in and sync got: 3 after an incremental sync, 5 after a full sync, 6 after a new store's registration. */
    public void setSyncStage(Context context, int stage) {
        prefs(context).edit().putInt(SYNC_STAGE, stage).apply();
    }

    /** The last stage set; 0 before any sign-in. */
    public int getSyncStage(Context context) {
        return prefs(context).getInt(SYNC_STAGE, 0);
    }

    public void setRegister(Context context, boolean registered) {
        prefs(context).edit().putBoolean(REGISTER, registered).apply();
    }

    /** When the release notes were last put off (ms); 0 when never. */
    public long getReleaseNoteTimestamp() {
        return prefs(MyApp.getContext()).getLong(RELEASE_NOTE_TIMESTAMP, 0);
    }

    public void setReleaseNoteTimestamp(long timestamp) {
        prefs(MyApp.getContext()).edit().putLong(RELEASE_NOTE_TIMESTAMP, timestamp).apply();
    }

    /** The chat room open on screen; null when none. */
    public String getGroupChat(Context context) {
        return prefs(context).getString(GROUP_CHAT, null);
    }
}
