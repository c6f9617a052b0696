/*
 * Checks whether the device has a connected active network, reading the connectivity service
 * through the application context so callers need no Context of their own; isNetworkErrThenShowMsg
 * runs that check and shows a short toast when it fails.
 */
package com.example.marketvertify.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.example.marketvertify.R;
import com.example.marketvertify.app.HyKjApp;

/**
 * 网络状态
 */
public class NetUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) HyKjApp.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service there is nothing to ask, so the device counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active; a network that exists but is
        // still connecting also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Shows R.string.internet_error and returns false when offline; true otherwise.
     */
    public static boolean isNetworkErrThenShowMsg() {
        if (!isNetworkAvailable()) {
            Context context = HyKjApp.getAppContext();
            Toast.makeText(context, context.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
