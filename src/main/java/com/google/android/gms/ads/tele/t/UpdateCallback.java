/*
 * Abstract callback with start and stop hooks for an operation.
 */
package com.google.android.gms.ads.tele.t;

public abstract class UpdateCallback {
    public abstract void onStart();
    public abstract void onStop();
}
