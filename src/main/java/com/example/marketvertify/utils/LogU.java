/*
 * Writes log lines under a fixed tag or a given one.
 */
package com.example.marketvertify.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogU {
    private static final String TAG = "marketvertify";

    public static void e(String msg) {
        // A null message is logged as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
