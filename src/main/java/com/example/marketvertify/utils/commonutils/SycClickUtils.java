/*
 * Flags a click as fast within 500 ms of the last accepted click; rejected clicks leave that
 * timestamp unchanged.
 */
package com.example.marketvertify.utils.commonutils;

/**
 * 防止快速点击按钮
 */
public class SycClickUtils {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
