/*
 * Static string reads and writes on the default shared preferences, reached through App's context.
 * setDefaults fills missing keys in one batch, and getString and putString then work on the values
 * the settings screen and the game share.
 */
package com.tordevo.android.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * String access to the default shared preferences, the ones the settings screen writes.
 */
public abstract class PreferenceWriter {

    /**
     * Looked up on every call, so App.onCreate must already have run.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /**
     * Returns an empty string when the key is unset.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk later, so a getString
        // right after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Writes only the keys that are still unset, so choices already made stay.
     */
    public static void setDefaults(Map<String, Object> defaults) {
        SharedPreferences preferences = preferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (!preferences.contains(entry.getKey())) {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // A single apply commits all missing keys together; with an empty map nothing is written.
        editor.apply();
    }
}
