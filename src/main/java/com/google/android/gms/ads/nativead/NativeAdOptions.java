/*
 * Carries the settings for a native ad request as an immutable value: callers chain the Builder's
 * setters, build() copies the six values once through the private constructor, and the getters
 * read them back. Because the constructor copies, later Builder calls don't change an options
 * object already built, and one Builder can build several.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private final boolean a_4;
    /**
     * Returned by getMediaAspectRatio(); copied from Builder b, so it is 0 unless
     * setMediaAspectRatio was called.
     */
    private final int b;
    private final boolean c_3;
    private final int d;
    private final VideoOptions e;
    private final boolean f;

    /**
     * Builder defaults: booleans false, b is 0, e is 1, and d stays null unless setVideoOptions is
     * called.
     */
    public static final class Builder {
        private VideoOptions d;
        private boolean a = false;
        private int b = 0;
        private boolean c = false;
        private int e = 1;
        private boolean f = false;

        /**
         * Each call returns a new NativeAdOptions holding the Builder's current values.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }

        public Builder setAdChoicesPlacement(int value) {
            this.e = value;
            return this;
        }

        public Builder setMediaAspectRatio(int value) {
            this.b = value;
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean value) {
            this.f = value;
            return this;
        }

        public Builder setRequestMultipleImages(boolean value) {
            this.c = value;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean value) {
            this.a = value;
            return this;
        }

        /**
         * A null value is stored as is, and getVideoOptions() then returns null, the same as if
         * this setter had never been called.
         */
        public Builder setVideoOptions(VideoOptions value) {
            this.d = value;
            return this;
        }
    }

    /**
     * Fields are copied across under different letters. Builder e becomes d, read by
     * getAdChoicesPlacement(). Builder d becomes e, read by getVideoOptions().
     */
    private NativeAdOptions(Builder builder) {
        this.a_4 = builder.a;
        this.b = builder.b;
        this.c_3 = builder.c;
        this.d = builder.e;
        this.e = builder.d;
        this.f = builder.f;
    }

    public int getAdChoicesPlacement() {
        return this.d;
    }

    public int getMediaAspectRatio() {
        return this.b;
    }

    public VideoOptions getVideoOptions() {
        return this.e;
    }

    public boolean shouldRequestMultipleImages() {
        return this.c_3;
    }

    public boolean shouldReturnUrlsForImageAssets() {
        return this.a_4;
    }

    public final boolean shouldRequestCustomMuteThisAd() {
        return this.f;
    }
}
