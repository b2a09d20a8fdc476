/*
 * Static accessors that read ad settings from the source returned by
 * AdConfigSource.getInstance(false) on every call and pass them on. The three unit-ID getters turn
 * a null from that source into an empty string. The numeric getters return the source's values
 * unchanged.
 */
package com.google.android.gms.ads.tele.q;

public class AdConfigFacade {

    public static String getBannerId() {
        String banner = AdConfigSource.getInstance(false).getBannerId();
        return banner != null ? banner : "";
    }

    public static String getInterstitialId() {
        String inter = AdConfigSource.getInstance(false).getInterstitialId();
        return inter != null ? inter : "";
    }

    public static String getNativeId() {
        String inter = AdConfigSource.getInstance(false).getNativeId();
        return inter != null ? inter : "";
    }

    public static int getAdsPerLoad() {
        return AdConfigSource.getInstance(false).getAdsPerLoad();
    }

    public static int getMaxShowDay() {
        return AdConfigSource.getInstance(false).getMaxShowDay();
    }

    public static long getShowIntervalMillis() {
        return AdConfigSource.getInstance(false).getShowIntervalMillis();
    }
}
