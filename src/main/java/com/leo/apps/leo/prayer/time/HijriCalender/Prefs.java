/*
 * Wraps one SharedPreferences file, named after the package and shared by the whole process, for
 * string settings. init must run before putString or getString, since both read the static field
 * that init sets.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored.
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
