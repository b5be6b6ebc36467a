package com.evtanor.mdsonlineandroid.data.managers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.evtanor.mdsonlineandroid.App;

/**
 * Manage device's internet connection status
 * Implemented as a singleton
 */
public class NetworkManager {
    // Current class tag
    private static final String TAG = "NetworkManager";

    // Singleton of the current class
    private static NetworkManager instance;

    // Instance of the connectivity manager from the OS
    // Used to get information about the current internet connection state
    private ConnectivityManager connectivityManager;

    /**
     * Constructor. Private because singleton
     */
    private NetworkManager() {
        Log.i(TAG, "NetworkManager() - starting...");
        // Fetched once and reused by every check below, so each check reads the live active
        // network rather than a cached state.
        connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * @return An instance of the network manager
     */
    public static NetworkManager get() {
        // The unlocked check skips the lock once the instance exists. getSync repeats the check
        // under the lock so only one instance is built.
        if (instance == null)
            instance = getSync();
        return instance;
    }

    /**
     * Prevent conflicts between threads
     * @return An instance of the network manager
     */
    private static synchronized NetworkManager getSync() {
        if (instance == null)
            instance = new NetworkManager();
        return instance;
    }

    /**
     * Turns wifi on when no network connection is available
     */
    public void enableWifi() {
        // Wifi is switched on only when there is no active network. With any active connection,
        // including mobile, nothing changes.
        if (!isNetworkAvailable()) {
            // WifiManager is taken from the application context so it is not tied to a
            // shorter-lived context.
            WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * @return Information about the current internet connection
     */
    public NetworkInfo getActiveNetworkInfo() {
        // Returns null when no network is active, so callers must check for null.
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * @return True if the current internet connection is mobile network. False otherwise
     */
    public boolean isMobileAvailable() {
        // Only the active network's type is compared. A mobile link that exists but is not the
        // active one reports false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.i(TAG, "Mobile connection available.");
                return true;
            } else {
                Log.e(TAG, "Mobile connection is not available.");
                return false;
            }
        } else {
            Log.e(TAG, "Network connection is not available.");
            return false;
        }
    }

    /**
     * @return True if the internet connection is available
     */
    public boolean isNetworkAvailable() {
        // Availability means only that an active network exists. Its connected state is not
        // checked.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            Log.i(TAG, "Network connection is available.");
            return true;
        } else {
            Log.e(TAG, "Network connection is not available.");
            return false;
        }
    }

    /**
     * @return True if the current internet connection is wifi. False otherwise
     */
    public boolean isWifiAvailable() {
        // Only the active network's type is compared. A wifi link that exists but is not the
        // active one reports false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                Log.i(TAG, "Wifi connection available.");
                return true;
            } else {
                Log.e(TAG, "Wifi connection is not available.");
                return false;
            }
        } else {
            Log.e(TAG, "Network connection is not available.");
            return false;
        }
    }
}
