/*
 * Shows short toasts on the application context from any thread.
 */
package com.example.marketvertify.utils.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.marketvertify.app.HyKjApp;

/**
 * Toasts on the application context. A call from a worker thread is posted to the main thread.
 */
public class ToastUitl {

    public static void showInfo(String msg) {
        // Same short toast as showInfo.
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        // Already on the main thread: show at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(HyKjApp.getAppContext(), msg, duration).show();
        } else {
            // Toast needs a looper thread, so other threads post the call to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(HyKjApp.getAppContext(), msg, duration).show();
                }
            });
        }
    }
}
