package com.google.android.gms.ads.tele;

import com.google.android.gms.ads.tele.listenner.ShowAdCallback;

/**
 * A ShowAdCallback that also hears how the load ended.
 */
public abstract class LoadAdCallback extends ShowAdCallback {
    public abstract void onError();
    public abstract void onLoaded();
}
