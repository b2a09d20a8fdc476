/*
 * Keeps one shared watcher bound to an activity and, on start(), asks the interstitial manager to
 * load an ad for that activity.
 */
package com.google.android.gms.ads.tele;

import android.app.Activity;

/**
 * Set up on the app's first activity: has the interstitial loaded for it.
 */
public class ActivityWatcher {

    private static ActivityWatcher instance;
    private final Activity activity;

    private ActivityWatcher(Activity activity) {
        this.activity = activity;
    }

    public static void init(Activity activity) {
        instance = new ActivityWatcher(activity);
    }

    /**
     * Creates only when none exists, so a later activity passed here is ignored; init() replaces
     * the instance instead.
     */
    public static ActivityWatcher getInstance(Activity activity) {
        if (instance == null) {
            init(activity);
        }
        return instance;
    }

    public void start() {
        InterstitialAdManager.getInstance(activity).load();
    }
}
