/*
 * Defines the shape of a native ad for the code that reads it: a listener receives one through
 * onNativeAdLoaded, and callers then pull its text fields, icon image, star rating and media
 * content through the getters.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Holds only abstract accessors. Every value, including the drawable held by Image, comes from a
 * concrete subclass.
 */
public abstract class NativeAd {

    public static abstract class AdChoicesInfo {
    }

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    protected abstract Object j();
    public abstract String getAdvertiser();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getHeadline();
    public abstract Image getIcon();
    public abstract String getPrice();
    /**
     * A boxed Double, so an implementation can return null where an ad carries no rating.
     */
    public abstract Double getStarRating();
    public abstract String getStore();
    public abstract MediaContent getMediaContent();
}
