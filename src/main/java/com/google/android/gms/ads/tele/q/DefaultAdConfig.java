/*
 * Ad settings with fixed values that never change at run time: four literal ad unit IDs, one ad
 * per load, a daily limit of 500 showings and a show interval of 1 millisecond.
 */
package com.google.android.gms.ads.tele.q;

public class DefaultAdConfig extends AdConfigSource {
    @Override
    public String getBannerId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    @Override
    public String getInterstitialId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    @Override
    public String getNativeId() {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    @Override
    public String getOpenId() {
        return "ca-app-pub-3940256099942544/3419835294";
    }

    @Override
    public int getAdsPerLoad() {
        return 1;
    }

    @Override
    public int getMaxShowDay() {
        return 500;
    }

    @Override
    public long getShowIntervalMillis() {
        return 1;
    }
}
