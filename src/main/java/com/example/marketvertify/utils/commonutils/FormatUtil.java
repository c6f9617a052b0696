/*
 * Validates Chinese mobile phone numbers.
 */
package com.example.marketvertify.utils.commonutils;

import android.text.TextUtils;

public class FormatUtil {

    /**
     * 11 位、1 开头、第二位 3-9 的手机号
     */
    public static boolean isMobileNO(String mobile) {
        // matches tests the whole string: "13812345678" passes, "12812345678" fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
