/*
 * Screen size and dp-to-pixel conversion.
 */
package com.example.marketvertify.utils.commonutils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px，按系统屏幕密度
     */
    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px. Uses the system's display metrics, not the passed context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
