/*
 * Opens the phone's dialer with a number filled in.
 */
package com.example.marketvertify.utils.commonutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class APPUtils {

    /**
     * 打开拨号界面并填好号码
     */
    public static void callAnyone(Activity activity, String phone) {
        // ACTION_DIAL only fills the dialer and lets the user place the call, so no calling
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
