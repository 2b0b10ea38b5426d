/*
 * Fetches Firebase Remote Config values and copies them into PreferenceStore, which the getters
 * read from. A single lazily created instance sets a ten-minute minimum fetch interval, a
 * ten-second fetch timeout and defaults from an XML resource. fetchRemoteConfig then runs
 * fetch-and-activate and, on success, writes the values to preferences. The getters return
 * whatever was last stored, without reading Remote Config themselves.
 */
package app.chat;

import android.content.Context;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.util3.AppLog;
import app.util3.PreferenceStore;

public class RemoteConfigManager {

    private FirebaseRemoteConfig remoteConfig;
    private Context appContext;

    private static RemoteConfigManager instance;

    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // 10 * 60 = 600 seconds between fetches: a fetch inside that window is answered from
        // cached values instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10 * 60)
                .setFetchTimeoutInSeconds(10)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The resource defaults apply until a fetch activates server values, so applyValues has
        // values to copy even on a first run.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static RemoteConfigManager getInstance() {
        // The instance is created on first use, and the context is refreshed from MyApp on every
        // call, so preference reads and writes use the current application context.
        if (instance == null) {
            instance = new RemoteConfigManager();
        }

        instance.appContext = MyApp.getContext();
        return instance;
    }

    /**
     * The Boolean from fetchAndActivate says whether new values were activated; it is ignored, so
     * each successful fetch rewrites preferences with whatever values are active, whether fetched,
     * cached or default.
     */
    private void applyValues(Boolean fetchSuccess) {
        long adsmobTime = remoteConfig.getLong("ads_mob_cooling_time");
        String supportUid = remoteConfig.getString("support_uid");
        String callSupportNumber = remoteConfig.getString("phone_support_number");
        String paymentInstructionUrl = remoteConfig.getString("https://salemanagement.vn");
        String termsAndConditionsUrl = remoteConfig.getString("terms_and_conditions_url");
        long beforeExpireDay = remoteConfig.getLong("before_expire_day");
        boolean chargingLicense = remoteConfig.getBoolean("is_charging_license");


        PreferenceStore.getInstance().setAdsMobCoolingTime(appContext, adsmobTime);
        PreferenceStore.getInstance().setSupportUid(appContext, supportUid);
        PreferenceStore.getInstance().setSupportPhoneNumber(appContext, callSupportNumber);
        PreferenceStore.getInstance().setInstructionPaymentUrl(appContext, paymentInstructionUrl);
        PreferenceStore.getInstance().setTermsAndConditionsUrl(appContext, termsAndConditionsUrl);
        PreferenceStore.getInstance().setChargingLicense(appContext, chargingLicense);
        PreferenceStore.getInstance().setBeforeExpireDay(appContext, beforeExpireDay);
    }

    /**
     * The exception is neither logged nor rethrown; a failed fetch leaves the previously stored
     * preferences unchanged.
     */
    private static void logFetchError(Exception e) {
        AppLog.warn("RemoteConfig", "Cannot fetch remote config");
    }

    public void fetchRemoteConfig() {
        // Nothing is returned to the caller; new values become visible through the getters only
        // after the success listener has run.
        remoteConfig.fetchAndActivate()
                .addOnSuccessListener(this::applyValues)
                .addOnFailureListener(RemoteConfigManager::logFetchError);
    }

    public long getAdsCoolingTime() {
        return PreferenceStore.getInstance().getAdsMobCoolingTime(appContext);
    }

    public String getSupportUid() {
        return PreferenceStore.getInstance().getSupportUid(appContext);
    }

    public String getPhoneSupportNumber() {
        String termsAndConditionsUrl = PreferenceStore.getInstance().getTermsAndConditionsUrl(appContext);

        if ("".equals(termsAndConditionsUrl)) {
            termsAndConditionsUrl = PreferenceStore.getInstance().getTermsAndConditionsUrl(appContext);
        }
        return termsAndConditionsUrl;
    }
}
