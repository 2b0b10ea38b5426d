package app.util3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velberio.minishop.R;

import app.dialog2.AlertMessageDialog;

/*
    the result of the request arrives in the activity's onRequestPermissionsResult
 */


public class PermissionHelper {

    /**
     * request permission with an explanation , if needed
     *
     * @param context,     mainly an activity; nothing is requested for other contexts
     * @param permission,  the permission name, from Manifest.permission
     * @param requestCode, request code passed back to onRequestPermissionsResult
     * @return true if already granted
     */
    public static boolean requestPermissionIfNeeded(Context context, String permission, int requestCode) {
        // Below API 23 permissions are granted at install, so true is returned without a check.
        // Contexts that are not an Activity also get true unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (context instanceof    Activity)) {
            Activity activity = (Activity) context;
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // asynchronous dialog
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // message, then request
                    switch (permission) {
                        case Manifest.permission.CAMERA:
                            // show() returns at once; the request below is made right after it,
                            // not when the dialog closes.
                            AlertMessageDialog mmessagealert = new AlertMessageDialog(activity, R.string.explanation_title, R.string.explanation_camera_permission);
                            mmessagealert.show();
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            AlertMessageDialog mmessagealert2 = new AlertMessageDialog(activity, R.string.explanation_title, R.string.explanation_readwrite_external_permission);
                            mmessagealert2.show();
                            break;
                        case Manifest.permission.READ_PHONE_STATE:
                            AlertMessageDialog mmessagealert3 = new AlertMessageDialog(activity, R.string.explanation_title, R.string.explanation_phone_state_permission);
                            mmessagealert3.show();
                            break;
                        // Other permissions are requested without an explanation.
                        default:

                    }

                    // Explain to the user why the permission is needed, then ask for it
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
                // false means the request is pending; the answer arrives in
                // onRequestPermissionsResult with requestCode.
                return false;
            } else {
                return true;
            }
        }
        else return true;
    }

    /**
     * Called with the answer to a request made above; logs each permission that was refused.
     *
     * @return true if every permission asked for was granted
     */
    public static boolean handleResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                AppLog.info("PERMISSION", permissions[i] + " refused, request " + requestCode);
                granted = false;
            }
        }
        return granted;
    }
}
