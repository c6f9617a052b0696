/*
 * Bridge object a WebView page can call through its annotated methods: one closes the held
 * Activity, the other shows a toast.
 */
package com.example.marketvertify.utils.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.example.marketvertify.utils.commonutils.ToastUitl;

public class JSInterface {
    Activity activity;

    public JSInterface(Activity a) {
        activity = a;
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }
    @JavascriptInterface
    public void showMessage(String message) {
        ToastUitl.showInfo(message);
    }
}
