/*
 * Applies one span to a string and shows the result in a TextView. Each method wraps the text in a
 * new SpannableString, sets a single color, size or style span over a character range, and then
 * replaces the view's text. The methods share no state, so each call drops any span set by an
 * earlier call.
 */
package com.example.marketvertify.utils.commonutils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.example.marketvertify.R;

public class TextUtil {
    /**
     * These are private codes for the type argument of setStyleSpan, so callers pass plain ints 0
     * to 3, and the switch maps each one explicitly to the matching Typeface style.
     */
    private static final int NORMAL = 0;
    private static final int BOLD = 1;
    private static final int ITALIC = 2;
    private static final int BOLD_ITALIC = 3;

    /**
     * 设置TextView的颜色变化 : 前景色
     */
    public static void setScoreForegroundColorSpan(TextView target, String str, String numStr,int color) {
        final SpannableString msp = new SpannableString(str);
        //利用ForegroundColorSpan指定字符区间前景文本颜色
        msp.setSpan(new ForegroundColorSpan(color), 0, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(msp);
    }

    /**
     * 设置TextView的颜色变化 : 前景色
     */
    public static void setForegroundColorSpan(TextView target, String str, int start, int end, Context context){
        final SpannableString msp = new SpannableString(str);
        //利用ForegroundColorSpan指定字符区间前景文本颜色
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(msp);
    }

    /**
     * 设置TextView的颜色变化 : 前景色
     */
    public static void setScoreForegroundColorSpan(TextView target, String str, int start, int end,int color){
        final SpannableString msp = new SpannableString(str);
        //利用ForegroundColorSpan指定字符区间前景文本颜色
        msp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(msp);
    }


    /**
     * 设置TextView的背景颜色
     */
    public static void setBackgroundColorSpan(TextView target, String str, int start, int end){
        final SpannableString msp = new SpannableString(str);
        //利用BackgroundColorSpan指定字符区间文本背景颜色
        msp.setSpan(new BackgroundColorSpan(0xFFFFFF00), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(msp);
    }

    /**
     * 指定TextView的字符大小 : 按比例
     */
    public static void setRelativeSizeSpan(TextView target, String str, int start, int end,float proportion){
        final SpannableString msp = new SpannableString(str);
        //利用RelativeSizeSpan指定字符区间文本大小
        msp.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.setText(msp);
    }


    /**
     * 指定TextView的字符大小 : 绝对值
     */
    public static void setAbsoluteSizeSpan(TextView target, String str, int start, int end,int size){
        final SpannableString msp = new SpannableString(str);
        //利用AbsoluteSizeSpan指定字符区间文本大小
        msp.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.setText(msp);
    }

    /**
     * 设置字符格式
     */
    public static void setStyleSpan(TextView target, String str, int start, int end, int type){
        final SpannableString msp = new SpannableString(str);
        StyleSpan styleSpan = null;
        // A type of 3, for example, selects Typeface.BOLD_ITALIC.
        switch(type){
            case NORMAL ://常规
                styleSpan = new StyleSpan(Typeface.NORMAL);
                break;
            case BOLD ://粗体
                styleSpan = new StyleSpan(Typeface.BOLD);
                break;
            case ITALIC ://斜体
                styleSpan = new StyleSpan(Typeface.ITALIC);
                break;
            case BOLD_ITALIC ://定义粗体和斜体
                styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
                break;
        }

        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range unstyled.
        msp.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        target.setText(msp);
    }
}
