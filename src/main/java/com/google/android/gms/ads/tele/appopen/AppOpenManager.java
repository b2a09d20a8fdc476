/*
 * Manages one shared app-open ad: load() requests it with the open id from the remote config
 * source and reports the result to the stored LoadAdCallback, and show() displays it at most once
 * per load, clearing the held ad and loaded flag first.
 */
package com.google.android.gms.ads.tele.appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdLoadCallback;
import com.google.android.gms.ads.tele.AdBaseController;
import com.google.android.gms.ads.tele.BillingManager;
import com.google.android.gms.ads.tele.LoadAdCallback;
import com.google.android.gms.ads.tele.LogUtil;
import com.google.android.gms.ads.tele.q.AdConfigSource;

/**
 * The app-open ad. The splash loads and shows it through its LoadAdCallback; the app's return
 * to the foreground shows it with show(true), which reports to no callback. After a close it loads
 * again for that return, with no callback, so the splash hears of one ad only.
 */
public class AppOpenManager extends AdBaseController {

    private static AppOpenManager instance;
    private AppOpenAd appOpenAd;
    private LoadAdCallback loadAdCallback;

    private AppOpenManager(Activity activity) {
        super(activity);
    }

    /**
     * Created once; the activity is swapped on every call, so the ad is shown over whichever
     * activity asked last.
     */
    public static AppOpenManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppOpenManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Replaces any earlier callback; a close clears it again, so a caller that wants reports sets
     * it before load().
     */
    public void setLoadAdCallback(LoadAdCallback loadAdCallback) {
        this.loadAdCallback = loadAdCallback;
    }

    @Override
    public void load() {
        AppOpenAd.load(activity, AdConfigSource.getInstance(false).getOpenId(), new AdRequest.Builder().build(),
                new AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        state.setLoaded(true);
                        if (loadAdCallback != null) loadAdCallback.onLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        LogUtil.logErrorByClass(AppOpenManager.class, "load failed: " + error.getMessage());
                        appOpenAd = null;
                        state.setFailed(true);
                        if (loadAdCallback != null) loadAdCallback.onError();
                    }
                });
    }

    public void show(boolean fromForeground) {
        // For example, show(true) with no ad loaded just returns, while show(false) calls
        // onDisplayFaild on the stored callback.
        LoadAdCallback callback = fromForeground ? null : loadAdCallback;
        // For a premium user the return comes before the ad is cleared, so a loaded ad is kept
        // rather than consumed.
        if (appOpenAd == null || !isLoaded() || BillingManager.getInstance().isPremium()) {
            if (callback != null) callback.onDisplayFaild();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Dropped before showing, so a second show() while this ad is on screen fails instead of
        // showing it twice.
        appOpenAd = null;
        state.setLoaded(false);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) callback.onDisplay();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) callback.onClosed();
                loadAdCallback = null;
                load();
            }
        });
        ad.show(activity);
    }
}
