// Stand-in for the Google Mobile Ads SDK: hears the end of an AdLoader's load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
