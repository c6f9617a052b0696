/*
 * Gives the backend base URL; the type argument is not read.
 */
package com.example.marketvertify.common.api;

/**
 * 接口地址
 */
public class ApiConstants {

    /**
     * 后台地址（spe/*、mkt/* 都在其下），以 "/" 结尾。只用到 type 5。
     * 取自设置 marketvertify.api，默认本机的后台替身服务器。
     */
    public static String getHost(int type) {
        String host = System.getProperty("marketvertify.api", "http://127.0.0.1:8900/");
        // A value without a trailing slash gets one, so paths can be appended directly.
        return host.endsWith("/") ? host : host + "/";
    }
}
