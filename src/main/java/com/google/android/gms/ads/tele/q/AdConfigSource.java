package com.google.android.gms.ads.tele.q;

/**
 * Where the ad settings come from: the fixed DefaultAdConfig or the remote-config backed
 * RemoteAdConfig, one instance of each.
 */
public abstract class AdConfigSource {

    private static AdConfigSource defaultConfig;
    private static AdConfigSource remoteConfig;

    public static AdConfigSource getInstance(boolean useDefault) {
        if (useDefault) {
            if (defaultConfig == null) defaultConfig = new DefaultAdConfig();
            return defaultConfig;
        }
        if (remoteConfig == null) remoteConfig = new RemoteAdConfig();
        return remoteConfig;
    }

    public abstract String getBannerId();

    public abstract String getInterstitialId();

    public abstract String getNativeId();

    public abstract String getOpenId();

    public abstract int getAdsPerLoad();

    public abstract int getMaxShowDay();

    public abstract long getShowIntervalMillis();
}
