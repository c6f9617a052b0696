package com.example.marketvertify.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than 500 ms ago; a rejected click leaves the
     * window where it was. Uses the system clock's elapsed time, so a clock that restarts counts
     * as a new click.
     */
    public static synchronized boolean isDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long delta = time - lastClickTime;
        if (lastClickTime > 0 && delta >= 0 && delta < INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
