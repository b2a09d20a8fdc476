/*
 * Holds one shared interstitial for the app. load() asks the ads SDK for an ad under the
 * interstitial id from AdConfigFacade and records success or failure in the inherited state and
 * listener. show() hands the loaded ad over once, drops the manager's reference and loaded flag
 * before displaying, and starts the next load after the user closes it, so the field holds at most
 * one ad.
 */
package com.google.android.gms.ads.tele;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.tele.listenner.ShowAdCallback;
import com.google.android.gms.ads.tele.q.AdConfigFacade;

/**
 * The one interstitial: shown only when loaded and the user is not premium, loaded again after
 * each show.
 */
public class InterstitialAdManager extends AdBaseController {

    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;
    private ShowAdCallback showAdCallback;

    private InterstitialAdManager(Activity activity) {
        super(activity);
    }

    /**
     * The instance is created once, but its activity is replaced on every call, so load() and
     * show() use the latest caller's activity.
     */
    public static InterstitialAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new InterstitialAdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Returns this for chaining with show(); the callback stays set for later shows until
     * replaced.
     */
    public InterstitialAdManager setShowAdCallback(ShowAdCallback showAdCallback) {
        this.showAdCallback = showAdCallback;
        return this;
    }

    @Override
    public void load() {
        InterstitialAd.load(activity, AdConfigFacade.getInterstitialId(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        state.setLoaded(true);
                        if (listener != null) listener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        LogUtil.logErrorByClass(InterstitialAdManager.class, "load failed: " + error.getMessage());
                        interstitialAd = null;
                        state.setFailed(true);
                        if (listener != null) listener.onAdFailed();
                    }
                });
    }

    public void show() {
        // Read once here, so this show's events reach the callback set at call time even if
        // setShowAdCallback changes it before the ad closes.
        ShowAdCallback callback = showAdCallback;
        // For a premium user this returns before the ad is cleared, so a loaded ad stays held.
        if (interstitialAd == null || !isLoaded() || BillingManager.getInstance().isPremium()) {
            if (callback != null) callback.onDisplayFaild();
            return;
        }
        InterstitialAd ad = interstitialAd;
        // Cleared before showing, so a second show() while this ad is up goes to onDisplayFaild
        // instead of showing the same ad again.
        interstitialAd = null;
        state.setLoaded(false);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) listener.onAdShown();
                if (callback != null) callback.onDisplay();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onAdDismissed();
                if (callback != null) callback.onClosed();
                // A replacement is requested only after dismissal; until it loads, show() reports
                // onDisplayFaild.
                load();
            }
        });
        ad.show(activity);
    }
}
