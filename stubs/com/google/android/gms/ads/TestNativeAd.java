// Stand-in for the Google Mobile Ads SDK: the native ad the ads stand-in serves when it has fill.
package com.google.android.gms.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Every asset is either a fixed text or a plain colour picked by the ad's number, whereas an ad
 * from the Mobile Ads SDK carries the assets its ad server sent.
 */
final class TestNativeAd extends NativeAd {

    private static final int[] COLOURS = {0xFF3F51B5, 0xFF009688, 0xFFFF9800, 0xFFE91E63, 0xFF8BC34A};

    private final String adUnitId;
    private final int number;
    private final Image icon;
    private final MediaContent mediaContent;

    TestNativeAd(String adUnitId, int number) {
        this.adUnitId = adUnitId;
        this.number = number;
        int colour = COLOURS[number % COLOURS.length];
        this.icon = new Image() {
            private final Drawable drawable = new ColorDrawable(colour);

            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
        this.mediaContent = new MediaContent(new ColorDrawable(colour));
    }

    /** The ad unit this ad was loaded for. */
    @Override
    protected Object j() {
        return adUnitId;
    }

    @Override
    public String getAdvertiser() {
        return "Test advertiser";
    }

    @Override
    public String getBody() {
        return "Test ad number " + (number + 1) + ", served by the ads stand-in.";
    }

    @Override
    public String getCallToAction() {
        return "Install";
    }

    @Override
    public String getHeadline() {
        return "Test ad";
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public String getPrice() {
        return "Free";
    }

    @Override
    public Double getStarRating() {
        return 4.5;
    }

    @Override
    public String getStore() {
        return "Google Play";
    }
}
