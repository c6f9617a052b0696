/*
 * Wraps findViewById on a parent view.
 */
package com.example.marketvertify.utils;

import android.view.View;

public class LayoutUtils {

    /**
     * Not static, so callers need an instance.
     */
    public View $(View parent, int id) {
        return parent.findViewById(id);
    }
}
