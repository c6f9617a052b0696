/*
 * Reads the status bar height from platform resources.
 */
package com.example.marketvertify.utils;

import android.app.Activity;

public class FileUtils {

    /**
     * 状态栏高度（px），取系统的 status_bar_height，没有时为 0
     */
    public static int calcStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 for an unknown resource name.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
