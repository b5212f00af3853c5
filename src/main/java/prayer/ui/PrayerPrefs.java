/*
 * Wraps one process-wide SharedPreferences file, named after the app package and opened in private
 * mode, behind static getters and writers. initPrefs must run first, since every other method
 * reads the static field directly and throws NullPointerException while it is still null.
 */
package prayer.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrayerPrefs {
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        // Only the first call opens the file; later calls reuse it whatever Context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and its success result is dropped.
        editor.commit();
    }

    public static void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
