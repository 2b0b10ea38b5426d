package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.velberio.minishop.MyApp;

/**
 * The device's connection to a network, as the sync workers ask for it.
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * The network in use; null when the device is offline.
     */
    public Network getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) MyApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetwork();
    }
}
