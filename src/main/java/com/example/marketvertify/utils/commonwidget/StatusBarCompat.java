/*
 * Status bar helpers: colour it on API 21+, make it white with dark icons on API 23+, or make it
 * translucent on API 19+. Below those levels each method does nothing.
 */
package com.example.marketvertify.utils.commonwidget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.marketvertify.R;

/**
 * 状态栏颜色。Colouring needs API 21, dark icons on white need API 23; below that nothing changes
 * (semitransparent works from API 19).
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity) {
        // Uses the app's main_color.
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.main_color));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar ignores setStatusBarColor, so that flag is cleared and
            // system-bar drawing turned on first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 白色状态栏、深色图标
     */
    public static void setStatusBarColorWhite(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(activity, Color.WHITE);
            View decor = activity.getWindow().getDecorView();
            // OR keeps the flags already set and adds dark icons.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 半透明状态栏，内容延伸到状态栏下
     */
    public static void semitransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A later setStatusBarColor call clears this flag again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
