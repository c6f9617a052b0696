// Stand-in for utilcode's ToastUtils (the served 1.30.7 needs androidx.core to show a toast): only what this app calls.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.marketvertify.app.HyKjApp;

public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows a short toast on the main thread, from any thread. */
    public static void showShort(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HyKjApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
