/*
 * Collects device details into a DeviceInfoDto for a given token. The serial comes from the
 * platform where permitted, otherwise from a random UUID kept in PreferenceStore. getDeviceSerial
 * saves whatever serial it resolves back into PreferenceStore, so getOrCreateDeviceId returns that
 * value on later fallbacks.
 */
package app.util3;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.DeviceInfoDto;

import java.util.Locale;
import java.util.UUID;

public class DeviceInfoHelper {
    /**
     * Upper-cases the first letter after each whitespace and leaves every other character as it
     * is. Non-letters before that letter do not use up the flag, so "4g phone" becomes "4G Phone".
     * Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) return str;

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }
    /**
     * Returns the stored serial, or on first use a new random UUID that is saved so later calls
     * return the same value.
     */
    private static String getOrCreateDeviceId() {
        String deviceSerial = PreferenceStore.getInstance().getDeviceSerialNumber(MyApp.getContext());
        if (deviceSerial == null || deviceSerial.isEmpty()) {
            deviceSerial = UUID.randomUUID().toString();
            PreferenceStore.getInstance().setDeviceSerialNumber(MyApp.getContext(), deviceSerial);
        }
        return deviceSerial;
    }
    public static DeviceInfoDto createDeviceInfo(String token) {
        DeviceInfoDto deviceInfo = new DeviceInfoDto();
        deviceInfo.deviceSerialNum = getDeviceSerial();
        deviceInfo.token = token;
        deviceInfo.model = getDeviceModel();
        deviceInfo.os = "Android";
        deviceInfo.version = Build.VERSION.RELEASE;
        deviceInfo.osVersion = Build.VERSION.SDK_INT;
        deviceInfo.languageCode = Locale.getDefault().getLanguage();
        deviceInfo.buildNumber = 1813001043;
        return deviceInfo;
    }
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive and avoids repeating the brand: "Google" with "Google Pixel"
        // gives "Google Pixel", while "samsung" with "SM-G991B" gives "Samsung SM-G991B". The
        // model itself is not capitalized in the else branch.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }
    public static String getDeviceSerial(){
        String serialNumber;

        // From API 26 the serial needs READ_PHONE_STATE; without it, or when getSerial throws, the
        // stored or generated UUID is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For Android 8.0 (Oreo) and newer devices
            int permissionCheck = ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted, use alternative method to get serial number
                serialNumber = getOrCreateDeviceId();
            } else {
                // Permission granted, access serial number directly
                try {
                    serialNumber = android.os.Build.getSerial();
                } catch (Exception e) {
                    // Handle exception
                    serialNumber =  getOrCreateDeviceId();
                }

            }

        } else {
            // For devices prior to Android 8.0 (Oreo), use the Build.SERIAL property
            serialNumber = android.os.Build.SERIAL;
        }
        // Every path saves the result, so a platform serial replaces a previously stored UUID.
        PreferenceStore.getInstance().setDeviceSerialNumber(MyApp.getContext(), serialNumber);
        return serialNumber;
    }
}
