/*
 * Opens a geo: location in whichever map app handles it.
 */
package com.example.marketvertify.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.marketvertify.utils.commonutils.ToastUitl;

/**
 * 导航：交给能处理 geo: 的地图应用
 */
public class FakeNavUtils {

    public static void startNav(Activity activity, String lat, String lon) {
        // Coordinates are pasted as given: "39.9" and "116.4" become geo:39.9,116.4.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon));
        // Checking for a handler first avoids ActivityNotFoundException when no map app exists.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUitl.showInfo("未找到可用的地图应用");
        }
    }
}
