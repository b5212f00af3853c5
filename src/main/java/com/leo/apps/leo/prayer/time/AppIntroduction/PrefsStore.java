/*
 * A thin wrapper over one private SharedPreferences file, storing and reading boolean flags by
 * key.
 */
package com.leo.apps.leo.prayer.time.AppIntroduction;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps boolean flags, such as "FIRSTIME", in the app's preferences file (named after the
 * package), so they outlive the screen that wrote them.
 */
public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void saveFlag(String key, boolean value) {
        // commit writes to disk before returning, so a flag saved just before a screen finishes is
        // already stored. Its success result is not used.
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * A flag never saved reads as false.
     */
    public boolean loadFlag(String key) {
        return prefs.getBoolean(key, false);
    }
}
