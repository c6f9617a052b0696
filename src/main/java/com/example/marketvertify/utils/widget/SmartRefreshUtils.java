/*
 * Single shared helper that attaches a listener to a SmartRefreshLayout.
 */
package com.example.marketvertify.utils.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * 下拉刷新的统一设置
 */
public class SmartRefreshUtils {
    private static final SmartRefreshUtils instance = new SmartRefreshUtils();

    private SmartRefreshUtils() {
    }

    public static SmartRefreshUtils getInstance() {
        return instance;
    }

    /**
     * Hands the header's pull, release and refresh events of layout to listener.
     */
    public void initMaterHeaderWithSimpleListener(SmartRefreshLayout layout, Context context,
                                                  SimpleMultiPurposeListener listener) {
        // Replaces any multi-purpose listener set on layout before.
        layout.setOnMultiPurposeListener(listener);
    }
}
