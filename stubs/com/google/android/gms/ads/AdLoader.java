// Stand-in for the Google Mobile Ads SDK: loads native ads, which with MobileAds' fill are test ads and otherwise "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /**
     * With fill, delivers {@code count} native ads one by one, then onAdLoaded; without fill, onAdFailedToLoad with code 3 "No fill".
     */
    public void loadAds(AdRequest request, int count) {
        boolean fill = MobileAds.hasFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fill || count < 1) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
                return;
            }
            for (int i = 0; i < count; i++) {
                if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(new TestNativeAd(adUnitId, i));
            }
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
