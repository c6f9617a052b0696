/*
 * Small app-wide helpers: the refresh spinner colours, the stored user id read through the
 * application context, and a label for how long ago a timestamp was.
 */
package com.example.marketvertify.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.example.marketvertify.R;
import com.example.marketvertify.app.HyKjApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyAppUtils {

    /**
     * 下拉刷新圈的颜色
     */
    public static void intSwipeRefresh(SwipeRefreshLayout sw) {
        // The spinner cycles through these two colours.
        sw.setColorSchemeResources(R.color.main_color, R.color.main_blue);
    }

    /**
     * 登录时存下的 user_id，未登录为 0
     */
    public static int getUserId() {
        // Uses the application context, so no Activity is needed.
        return SharePreUtils.getIntUserInfo(HyKjApp.getAppContext(), "user_id");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 到现在的时长，如 "刚刚"、"3分钟前"、"2小时前"、"5天前"、"3个月前"、"1年前"。
     * A time that cannot be read is returned as given.
     */
    public static String getDurationToNow(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Integer division floors: 59 seconds is 0 minutes, giving "刚刚"; a future time gives
        // negative minutes and also lands in "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        } else if (minutes < 60 * 24 * 365) {
            // Months count as 30 days and years as 365: 40 days gives "1个月前", 400 days gives
            // "1年前".
            return minutes / (60 * 24 * 30) + "个月前";
        }
        return minutes / (60 * 24 * 365) + "年前";
    }
}
