/*
 * Same bridge as JSInterface plus two more page-callable methods: one returns the current user id
 * from MyAppUtils, and one logs a string at error level under the tag "web". Only methods marked
 * @JavascriptInterface are reachable from page script.
 */
package com.example.marketvertify.utils.js;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.marketvertify.utils.MyAppUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;

public class JSUserInfoInterface {
    Activity activity;

    public JSUserInfoInterface(Activity a) {
        activity = a;
    }

    @JavascriptInterface
    public int getUserId() {
        return MyAppUtils.getUserId();
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }
    @JavascriptInterface
    public void showMessage(String message) {
        ToastUitl.showInfo(message);
    }

    @JavascriptInterface
    public void loge(String value) {
        Log.e( "web",value);
    }
}
