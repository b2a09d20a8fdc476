/*
 * Static int and long accessors over one private preferences file; each call looks the file up
 * again, and each write commits synchronously before returning.
 */
package com.google.android.gms.ads.tele;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String PREFERENCES_NAME = "share_preferences";

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so callers cannot tell an absent value from a stored zero.
        return sharedPreferences.getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // commit() writes on the calling thread and blocks until it is done; its boolean result is
        // ignored here.
        editor.commit();
    }

    /**
     * A key written with putInt must be read with getInt. Reading it here throws
     * ClassCastException.
     */
    public static long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // As with getInt, a missing key yields 0.
        return sharedPreferences.getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        // Same blocking commit as putInt, with its result ignored.
        editor.commit();
    }
}
