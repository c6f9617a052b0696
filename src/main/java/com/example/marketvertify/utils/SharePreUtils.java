/*
 * Reads and writes string and int values in two private SharedPreferences files, one per kind of
 * data; every public method names its file and passes key and value through. Writes go through
 * apply, so a read right after a save sees the new value at once while the disk write finishes
 * later. Each read gets a default when the key is absent: "" for most strings, "0" for getStRead
 * and 0 for ints.
 */
package com.example.marketvertify.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access. The token and the user's info live in USERINFO_NAME, so clearing that
 * file signs the user out; the device id, agreement flags and location live in CONFIG_NAME and
 * survive it. String getters return "" rather than null.
 */
public class SharePreUtils {
    public static final String USERINFO_NAME = "user_info";
    private static final String CONFIG_NAME = "app_config";

    /**
     * MODE_PRIVATE keeps each file readable only by this app; the same name always yields the same
     * preferences object.
     */
    private static SharedPreferences prefs(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void putString(String name, String key, String value, Context context) {
        prefs(name, context).edit().putString(key, value).apply();
    }

    private static String getString(String name, String key, String def, Context context) {
        // A key written as an int and read here throws ClassCastException, so each key must keep
        // one type.
        String value = prefs(name, context).getString(key, def);
        // Keeps the getters from returning null even if null comes back from storage.
        return value == null ? def : value;
    }

    /**
     * 清空指定的存储文件
     */
    public static void clearSharefs(String prefsName, Context context) {
        // Clearing USERINFO_NAME also wipes whatever saveConfig and saveIntUserInfo stored there.
        prefs(prefsName, context).edit().clear().apply();
    }

    public static void saveConfig(String value, String key, Context context) {
        // Stored in USERINFO_NAME, so it is lost together with the token when that file is
        // cleared.
        putString(USERINFO_NAME, key, value, context);
    }

    public static String getConfig(String key, Context context) {
        return getString(USERINFO_NAME, key, "", context);
    }

    public static void saveDeviceId(String value, String key, Context context) {
        putString(CONFIG_NAME, key, value, context);
    }

    public static String getDeviceId(String key, Context context) {
        return getString(CONFIG_NAME, key, "", context);
    }

    public static void saveStRead(String value, String key, Context context) {
        putString(CONFIG_NAME, key, value, context);
    }

    /**
     * "0" until something is saved under key.
     */
    public static String getStRead(String key, Context context) {
        return getString(CONFIG_NAME, key, "0", context);
    }

    public static void saveLocation(String value, String key, Context context) {
        putString(CONFIG_NAME, key, value, context);
    }

    public static void saveIntUserInfo(Context context, String key, int value) {
        prefs(USERINFO_NAME, context).edit().putInt(key, value).apply();
    }

    /**
     * 0 until something is saved under key.
     */
    public static int getIntUserInfo(Context context, String key) {
        return prefs(USERINFO_NAME, context).getInt(key, 0);
    }

    public static void saveStringUserInfo(Context context, String key, String value) {
        putString(USERINFO_NAME, key, value, context);
    }

    public static String getStringUserInfo(Context context, String key) {
        return getString(USERINFO_NAME, key, "", context);
    }
}
