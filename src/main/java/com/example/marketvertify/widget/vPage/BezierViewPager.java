package com.example.marketvertify.widget.vPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The card pager under the market map (AmapFragment); AmapFragment sets its size, padding and
 * adapter itself.
 */
public class BezierViewPager extends ViewPager {

    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
