/*
 * Receives ad events; only load success and load failure must be overridden.
 */
package com.google.android.gms.ads.tele;

public abstract class AdCallback {
    abstract public void onAdLoaded();
    abstract public void onAdFailed();
    public void onAdShown() {};
    public void onAdDismissed() {};
    public void onAdClicked() {};
}
