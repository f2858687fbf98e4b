/*
 * Reads the active network from ConnectivityManager. A missing manager or no active network counts
 * as neither connected nor Wi-Fi.
 */
package com.fenvovio.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the type is checked, not isConnected, so an active Wi-Fi network that is still
        // connecting gives true.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
