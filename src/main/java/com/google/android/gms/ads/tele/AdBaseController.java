/*
 * Base for ad loaders: subclasses implement load(), report to the listener and record progress in
 * the shared AdState, which isLoaded and isFailed read back.
 */
package com.google.android.gms.ads.tele;

import android.app.Activity;

import com.google.android.gms.ads.tele.state.AdState;

public abstract class AdBaseController {

    protected AdCallback listener;
    protected Activity activity;
    protected AdState state;

    public AdBaseController(Activity activity) {
        this.activity = activity;
        this.state = new AdState();
    }

    /**
     * Returns this so that setting the listener can be chained before load().
     */
    public AdBaseController setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    abstract public void load();

    public boolean isLoaded() {
        return state.isLoaded();
    }

    public boolean isFailed() {
        return state.isFailed();
    }

}
