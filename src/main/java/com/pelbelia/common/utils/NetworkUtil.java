/*
 * Connectivity check through the system ConnectivityManager.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) DrawableUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline; so does a network not yet
        // connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
