/*
 * Holds the string keys under which the token, device id, current city and location are stored in
 * preferences.
 */
package com.example.marketvertify.common;

/**
 * SharedPreferences keys.
 */
public class SPKey {
    public static final String TOKEN = "token";
    public static final String DeviceID = "device_id";
    public static final String userCurrentCity = "user_current_city";
    public static final String userlatitude = "user_latitude";
    public static final String userLontitude = "user_longitude";
}
