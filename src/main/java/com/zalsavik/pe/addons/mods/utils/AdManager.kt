/*
 * Shows an interstitial with an empty callback, so closing it or failing to show it leads nowhere,
 * unlike openDetailAfterAd.
 */
package com.zalsavik.pe.addons.mods.utils

import android.app.Activity
import com.google.android.gms.ads.tele.InterstitialAdManager
import com.google.android.gms.ads.tele.listenner.ShowAdCallback

object AdManager {
    /** Shows the interstitial; nothing follows it. */
    fun showAd(activity: Activity) {
        InterstitialAdManager.getInstance(activity).setShowAdCallback(object : ShowAdCallback() {}).show()
    }
}
