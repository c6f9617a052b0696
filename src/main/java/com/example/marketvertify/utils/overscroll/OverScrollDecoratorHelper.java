/*
 * Turns on the platform over-scroll effect for a ScrollView.
 */
package com.example.marketvertify.utils.overscroll;

import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到边缘时的回弹效果：交给系统的 over-scroll
 */
public class OverScrollDecoratorHelper {

    public static void setUpOverScroll(ScrollView scrollView) {
        // ALWAYS shows the edge effect even when the content fits without scrolling.
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
