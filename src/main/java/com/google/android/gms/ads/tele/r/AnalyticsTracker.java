/*
 * Sends select-content events to Firebase Analytics through a shared tracker, which getInstance
 * rebuilds when it is given a context that differs from the stored one.
 */
package com.google.android.gms.ads.tele.r;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    private static AnalyticsTracker instance = null;

    private static Context appContext;

    private FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        if (context != null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public static AnalyticsTracker getInstance(Context context) {
        // A new tracker is built on first use, or when the stored context is non-null and not
        // equal to the given one. If the first call passed null, appContext stays null and later
        // contexts never replace the instance.
        if (instance == null || (appContext != null && !appContext.equals(context))) {
            appContext = context;
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public void logSelectContent(String contentType, String itemId) {
        Bundle bundle = new Bundle();
        // ITEM_NAME joins both values; for example "banner" and "42" give "banner <-> 42".
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType + " <-> " + itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // analytics is null when the tracker was built with a null context, and the event is then
        // dropped.
        if (analytics != null)
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }


}
