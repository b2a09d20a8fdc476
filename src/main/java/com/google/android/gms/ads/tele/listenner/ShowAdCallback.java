package com.google.android.gms.ads.tele.listenner;

/**
 * What happens to an ad that was asked to show. Each callback does nothing unless overridden.
 */
public abstract class ShowAdCallback {
    public void onClosed() {}
    public void onDisplay() {}
    public void onDisplayFaild() {}
}
