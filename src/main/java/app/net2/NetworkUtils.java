package app.net2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velberio.minishop.MyApp;

public class NetworkUtils {
    public static boolean isConnected() {
        return isConnected(MyApp.getContext());
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
