// Stand-in for the Google Mobile Ads SDK: holds whether loads find an ad (no fill by default; only a test sets fill).
package com.google.android.gms.ads;

public final class MobileAds {

    private static volatile boolean fill;

    private MobileAds() {
    }

    /** Test hook: true makes every later load answer with an ad, false (the default) with "no fill". */
    public static void setFill(boolean hasFill) {
        fill = hasFill;
    }

    public static boolean hasFill() {
        return fill;
    }
}
