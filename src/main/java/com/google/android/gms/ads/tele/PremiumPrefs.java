/*
 * Reads and writes boolean flags in the private "ez_ad_share_pref" preferences file, with the
 * dedicated "IS_PREMIUM" key holding the subscription state.
 */
package com.google.android.gms.ads.tele;

import android.content.Context;
import android.content.SharedPreferences;

public class PremiumPrefs {

    public static boolean getBooleanPref(Context context, String id, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("ez_ad_share_pref", Context.MODE_PRIVATE);
        return prefs.getBoolean(id, defaultValue);
    }

    /**
     * Defaults to false when the key was never written.
     */
    public static boolean isPremium(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("ez_ad_share_pref", Context.MODE_PRIVATE);
        return prefs.getBoolean("IS_PREMIUM", false);
    }

    /**
     * apply writes to disk asynchronously, but later reads in the same process see the new value
     * at once.
     */
    public static void setPremium(Context context, boolean premium) {
        SharedPreferences pref = context.getSharedPreferences("ez_ad_share_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IS_PREMIUM", premium);
        editor.apply();
    }

    /**
     * Unlike setPremium, commit writes synchronously on the calling thread.
     */
    public static void setBooleanPref(Context context, String id, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("ez_ad_share_pref", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(id, value).commit();
    }
}
