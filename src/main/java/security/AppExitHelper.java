package security;

import java.io.File;

/**
 * Tells whether the device is rooted, in which case the app will not run.
 */
public class AppExitHelper {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/su", "/system/bin/.ext/.su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
