package com.example.marketvertify.utils.kenburnsview;

import android.graphics.RectF;

public final class MathUtils {

    /**
     * Truncate a float value to the selected (pow10) decimal place
     *
     * @param value The float to process
     * @param pow10 value 10 to the power of <i>pow10</i> will be used as rounder
     * @return The truncated float
     */
    protected static float truncate(float value, int pow10) {
        final float rounder = (float)Math.pow(10f, pow10);
        // This rounds rather than cuts off. For truncate(1.23456f, 3), rounder is 1000,
        // round(1234.56) is 1235, and the result is 1.235.
        return Math.round(value * rounder) / rounder;
    }

    /**
     * Check if 2 RectF have the same aspect ratio
     *
     * @param r1 A RectF
     * @param r2 A RectF to compare
     * @return True if r1 and r2 have the same aspect ratio, false otherwise
     * The precision used is truncate(ratio,3), this assure an error lower then 0.01
     */
    protected static boolean haveSameAspectRatio(RectF r1, RectF r2) {
        // Both ratios are rounded to 3 decimals, then may differ by up to 0.01. For example, 1.777
        // and 1.786 count as the same ratio.
        return (Math.abs(truncate(getRectRatio(r1), 3) - truncate(getRectRatio(r2), 3)) <= 0.01f);
    }

    /**
     * Get the ratio of width and height of a RectF
     *
     * @param r1 A RectF
     * @return The ratio of r1
     */
    protected static float getRectRatio(RectF r1) {
        // Float division: a zero height gives Infinity, or NaN when the width is also zero.
        return r1.width() / r1.height();
    }

}
