package com.google.android.gms.ads.tele.q;

import com.google.android.gms.ads.tele.v.RemoteConfigManager;

/**
 * Reads ad settings through RemoteConfigManager. Strings come back as "" and integers as 0 until
 * that manager has an instance with a remote config.
 */
public class RemoteAdConfig extends AdConfigSource {
    @Override
    public String getBannerId() {
        return RemoteConfigManager.getString("admob_banner_id");
    }

    @Override
    public String getInterstitialId() {
        return RemoteConfigManager.getString("admob_inter_id");
    }

    @Override
    public String getNativeId() {
        return RemoteConfigManager.getString("admob_native_id");
    }

    @Override
    public String getOpenId() {
        return RemoteConfigManager.getString("admob_open_id");
    }

    @Override
    public int getAdsPerLoad() {
        // Ads per load is fixed at 1 and is not read remotely.
        return 1;
    }

    @Override
    public int getMaxShowDay() {
        return RemoteConfigManager.getInteger("max_show_day");
    }

    @Override
    public long getShowIntervalMillis() {
        // The remote string is parsed as an int, so a non-numeric value throws
        // NumberFormatException.
        return RemoteConfigManager.getInteger("time_show_ads").intValue();
    }
}
