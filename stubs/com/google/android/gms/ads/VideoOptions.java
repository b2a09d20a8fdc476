// Stand-in for the Google Mobile Ads SDK: video options of a native ad request (the stand-in's ads have no video).
package com.google.android.gms.ads;

public final class VideoOptions {
    public VideoOptions() {
    }
}
