/*
 * Robolectric tests of the ad and billing layer, driven by the test switches seen here.
 * MobileAds.setFill decides whether ad loads succeed, and BillingClient.answerNextFlowPurchased
 * makes the next purchase flow succeed. Callbacks record event names into the shared seen list.
 * idle drains queued main-looper work so that asynchronous answers arrive before each assertion.
 * noFill turns fill off after every test.
 */
package com.google.android.gms.ads.tele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.tele.appopen.AppOpenManager;
import com.google.android.gms.ads.tele.listenner.ShowAdCallback;
import com.google.android.gms.ads.tele.q.AdConfigFacade;
import com.google.android.gms.ads.tele.q.AdConfigSource;
import com.google.android.gms.ads.tele.u.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TeleApplication.class)
public class TeleLayerTest {

    /**
     * Event names in arrival order; the tests clear it between phases.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Recorder for the interstitial test. The app-open test uses its own callback, which also
     * records error and loaded.
     */
    private final ShowAdCallback recorder = new ShowAdCallback() {
        @Override public void onClosed() { seen.add("closed"); }
        @Override public void onDisplay() { seen.add("display"); }
        @Override public void onDisplayFaild() { seen.add("failed"); }
    };

    @After
    public void noFill() {
        MobileAds.setFill(false);
    }

    /**
     * Runs every task posted to the main looper. Without it, the asynchronous load and billing
     * answers would land after the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseFlowAnswersUnpaidUntilTheTestPays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drains the work queued at startup before the first premium check.
        idle();
        BillingManager billing = BillingManager.getInstance();
        assertFalse(billing.isPremium());
        // Records every bus message, so purchase_success appears in seen when a purchase succeeds.
        EventBus.getInstance().addListener(seen::add);

        // No purchased answer was armed, so this flow leaves the user unpaid and posts nothing.
        billing.launchPurchaseFlow(activity, "one_month", "p1m");
        idle();
        assertFalse(billing.isPremium());
        assertFalse(seen.contains("purchase_success"));

        // Arms the next flow to answer as purchased, so the yearly purchase below succeeds.
        BillingClient.answerNextFlowPurchased();
        billing.launchPurchaseFlow(activity, "one_year", "p1y");
        idle();
        // A successful flow both sets premium and posts purchase_success.
        assertTrue(billing.isPremium());
        assertTrue(seen.contains("purchase_success"));
    }

    @Test
    public void remoteAdConfigReadsTheDefaultsXml() {
        idle();
        AdConfigSource remote = AdConfigSource.getInstance(false);
        // Checks each value read from the defaults resource.
        assertEquals("ca-app-pub-3940256099942544/1033173712", remote.getInterstitialId());
        assertEquals("ca-app-pub-3940256099942544/2247696110", remote.getNativeId());
        // The facade reports the same native id as the source.
        assertEquals(remote.getNativeId(), AdConfigFacade.getNativeId());
        assertEquals(500, remote.getMaxShowDay());
        assertEquals(1L, remote.getShowIntervalMillis());
    }

    @Test
    public void appOpenAdAnswersTheSplashAndShowsOnlyWhenFilledAndNotPremium() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
        AppOpenManager ad = AppOpenManager.getInstance(activity);
        LoadAdCallback splash = new LoadAdCallback() {
            @Override public void onClosed() { seen.add("closed"); }
            @Override public void onDisplay() { seen.add("display"); }
            @Override public void onDisplayFaild() { seen.add("failed"); }
            @Override public void onError() { seen.add("error"); }
            @Override public void onLoaded() { seen.add("loaded"); }
        };
        ad.setLoadAdCallback(splash);
        ad.load();
        idle();
        ad.show(false);
        // With fill off, the load reports error and the show that follows reports failed, in that
        // order.
        assertEquals(List.of("error", "failed"), seen);

        seen.clear();
        MobileAds.setFill(true);
        ad.load();
        idle();
        // Shows the loaded ad; the idle call that follows lets the close arrive.
        ad.show(false);
        idle();
        // Loaded again after the close, for the foreground, without a word to the splash.
        assertEquals(List.of("loaded", "display", "closed"), seen);
        // The ad reloaded after closing, so one is ready again.
        assertTrue(ad.isLoaded());

        seen.clear();
        // The callback is set again before the premium case.
        ad.setLoadAdCallback(splash);
        PremiumPrefs.setPremium(activity, true);
        ad.show(false);
        // With premium set, showing is refused even with an ad loaded, and only failed is
        // reported.
        assertEquals(List.of("failed"), seen);
    }

    @Test
    public void interstitialShowsOnlyWhenFilledAndNotPremium() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
        InterstitialAdManager ad = InterstitialAdManager.getInstance(activity).setShowAdCallback(recorder);
        ad.load();
        idle();
        ad.show();
        // Without fill, showing reports only failed; this callback has no error event to record.
        assertEquals(List.of("failed"), seen);

        seen.clear();
        MobileAds.setFill(true);
        ad.load();
        idle();
        ad.show();
        idle();
        // With fill, the ad displays and then closes.
        assertEquals(List.of("display", "closed"), seen);

        seen.clear();
        idle();
        // A fresh ad is loaded after the close, as isLoaded confirms.
        assertTrue(ad.isLoaded());
        PremiumPrefs.setPremium(activity, true);
        ad.show();
        // Premium refuses the show despite the loaded ad.
        assertEquals(List.of("failed"), seen);
    }
}
