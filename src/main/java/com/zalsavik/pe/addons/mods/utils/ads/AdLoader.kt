/*
 * Keeps a process-wide pool of native ads. load asks the ads SDK for a batch of the configured
 * size and adds each ad as it arrives, and getAds hands out a copy of the pool. Both first check
 * the premium state.
 */
package com.zalsavik.pe.addons.mods.utils.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.tele.BillingManager
import com.google.android.gms.ads.tele.LogUtil
import com.google.android.gms.ads.tele.q.AdConfigFacade

/** The native ads that the lists mix in; a premium user gets none. */
class AdLoader private constructor() {

    /**
     * Grows with every load; nothing here removes ads.
     */
    private val ads = mutableListOf<Any>()

    /**
     * Premium is checked on every call, so a user who becomes premium gets no ads from then on,
     * even ones already stored.
     */
    fun getAds(): List<Any> = if (BillingManager.getInstance().isPremium) emptyList() else ads.toList()

    fun load(context: Context) {
        if (BillingManager.getInstance().isPremium) return
        com.google.android.gms.ads.AdLoader.Builder(context, AdConfigFacade.getNativeId())
            .forNativeAd { ads.add(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load is only logged; the pool keeps what it had.
                    LogUtil.logErrorByClass(AdLoader::class.java, "native ads: " + error.message)
                }
            })
            .build()
            .loadAds(AdRequest.Builder().build(), AdConfigFacade.getAdsPerLoad())
    }

    companion object {
        /**
         * Created eagerly, with the companion.
         */
        private val instance = AdLoader()

        fun getInstance() = instance
    }
}
