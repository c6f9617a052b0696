package com.example.marketvertify.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.example.marketvertify.common.SPKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    /**
     * A pseudo id built only from Build fields, so the same device always gives the same value.
     */
    public static String getUniquePsuedoID() {
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        return new UUID(devIdShort.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    /**
     * 是否已登录：存有 token
     */
    public static boolean isLoginUser(Context context) {
        return !TextUtils.isEmpty(SharePreUtils.getConfig(SPKey.TOKEN, context));
    }

    /**
     * Compares the dates (yyyy-MM-dd, the first ten characters) of day and dateTime. True when day
     * is on or before dateTime's date; also true when either cannot be read.
     */
    public static boolean compareDate(String day, String dateTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date d1 = df.parse(day);
            Date d2 = df.parse(dateTime);
            return !d1.after(d2);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
