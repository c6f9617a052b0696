/*
 * Android API level checks.
 */
package com.example.marketvertify.utils.commonutils;

import android.os.Build;

public class VersionUtils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
