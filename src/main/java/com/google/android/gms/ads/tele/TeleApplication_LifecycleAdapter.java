/*
 * Routes process lifecycle events to TeleApplication: only ON_START reaches onStart, and when a
 * MethodCallsLogger is given it must approve the call, which keeps the method from running twice
 * for one event.
 */
package com.google.android.gms.ads.tele;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TeleApplication_LifecycleAdapter implements GeneratedAdapter {
    final TeleApplication host;

    TeleApplication_LifecycleAdapter(TeleApplication owner) {
        host = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are skipped because onStart is registered only for ON_START.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                host.onStart();
            }
        }
    }
}
