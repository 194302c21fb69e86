/*
 * Process-wide key-value store on the private SharedPreferences file "app_config"; the singleton
 * holds no state and fetches the preferences from the application context on every call.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return DrawableUtil.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return prefs().getString(key, null);
    }

    public void setStringValue(String key, String value) {
        // apply writes to disk in the background; reads see the value at once. Missing keys read
        // as null, or false for booleans.
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
