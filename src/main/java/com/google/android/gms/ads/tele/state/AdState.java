/*
 * Tracks an ad's load outcome as two flags that each setter keeps exclusive: either call clears
 * the other flag, so loaded and failed are never both true.
 */
package com.google.android.gms.ads.tele.state;

public class AdState {

    private boolean loaded;
    private boolean failed;

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.failed = false;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
        this.loaded = false;
    }
}
