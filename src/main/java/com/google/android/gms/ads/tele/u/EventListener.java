/*
 * Receives event names that an event bus broadcasts to it.
 */
package com.google.android.gms.ads.tele.u;

public interface EventListener {
    void onEvent(String eventName);
}
