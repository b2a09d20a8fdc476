/*
 * Abstract callback with start, stop and cancel hooks.
 */
package com.google.android.gms.ads.tele.t;

public abstract class UpdateStateCallback {
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onCancel();
}
