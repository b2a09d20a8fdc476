/*
 * Covers the splash screen, the home tab's category pages and the native ad slot, each test
 * building its own activity. Only tests that need a working network start the addons server; in
 * the others, loads fail. The After method stops the server if one was started and stops Koin
 * after each test.
 */
package com.zalsavik.pe.addons.mods.ui.main

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.tele.PremiumPrefs
import com.google.android.gms.ads.tele.TeleApplication
import com.google.android.gms.ads.tele.appopen.AppOpenManager
import com.google.android.gms.ads.nativead.NativeAd
import com.sun.net.httpserver.HttpServer
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.addons
import com.zalsavik.pe.addons.mods.homePage
import com.zalsavik.pe.addons.mods.startAddonsServer
import com.zalsavik.pe.addons.mods.tab
import com.zalsavik.pe.addons.mods.waitFor
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.Stat
import com.zalsavik.pe.addons.mods.data.model.response.AddonsResponse
import com.zalsavik.pe.addons.mods.data.network.ApiService
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.di.DispatcherProvider
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.ui.main.home.HomeFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryViewModel
import com.zalsavik.pe.addons.mods.ui.main.home.category.McWorldCategoryFragment
import com.zalsavik.pe.addons.mods.ui.splash.SplashActivity
import com.zalsavik.pe.addons.mods.ui.main.home.category.McPackCategoryFragment
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdUtils
import com.zalsavik.pe.addons.mods.utils.event.AddonDeletedEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Nullable because some tests run without a server; stop() skips it when null.
     */
    private var server: HttpServer? = null

    private fun startServer() {
        server = startAddonsServer()
    }

    @After
    fun stop() {
        server?.stop(0)
        stopKoin()
        // Ad fill is shared across tests, so it is switched back off here and later tests start
        // with unfilled ads.
        MobileAds.setFill(false)
    }

    @Test
    fun splashWaitsThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The app coming to the foreground: the app-open ad has not loaded, so nothing shows.
        (splash.application as TeleApplication).onStart()
        // Seven seconds of looper time lets the splash's wait finish. After that it starts
        // MainActivity and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSplashLeftBeforeItsWaitOpensNothing() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash is destroyed before its wait elapses. Idling past the wait afterwards must
        // start nothing, so the pending start must not act on a destroyed splash.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun splashShowsAFilledAppOpenAdOnceThenOpensMain() {
        MobileAds.setFill(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Task by task, so that an ad shown again and again fails here instead of idling for ever.
        repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }
        // The logs for the tag, in order, show one load, one display and one close. A second
        // display would add entries and break the match.
        val said = ShadowLog.getLogsForTag("SplashActivity").map { it.msg }
        assertEquals(listOf("onLoaded", "onDisplay", "onClosed"), said)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // A second read of the next started activity is null, so MainActivity was started exactly
        // once.
        assertNull(shadowOf(splash).nextStartedActivity)
        // The ad is loaded again for the next return to the foreground, and waits for it.
        assertTrue(AppOpenManager.getInstance(splash).isLoaded)
    }

    @Test
    fun homeListsPagesOfEachCategoryAndStoresAFavourite() {
        startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = activity.homePage<AllCategoryFragment>()
        // Page 0 holds ten addons.
        waitFor("the list") { addons(all).size == 10 }

        all.scrollToPosition(all.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners")
            .apply { isAccessible = true }.get(all) as List<RecyclerView.OnScrollListener>
        // The listeners registered on the list are read from RecyclerView's private field. They
        // are told the scroll went idle at the last row, which is the event the list answers by
        // loading page 1, growing it to 20.
        listeners.forEach { it.onScrollStateChanged(all, RecyclerView.SCROLL_STATE_IDLE) }
        waitFor("the list") { addons(all).size == 20 }

        all.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val first = addons(all).first()
        // The wait watches this same Addon object, so the bookmark click must set the flag on the
        // instance the list holds.
        all.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<ImageView>(R.id.imgBookmark).performClick()
        waitFor("the favourite") { first.isFavorite }
        assertTrue(GlobalContext.get().get<Repository>().getAddonsFavoriteLocal(true).contains(first))

        // Pull to refresh: page 0 again, its items flagged from the stored favourites.
        val swipe = all.parent as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refresh is started through the layout's private listener. Requiring a different first
        // object keeps the old page, still on screen, from passing the check.
        waitFor("page 0 again") { addons(all).size == 10 && addons(all).first() !== first }
        // The first item is a fresh object from page 0, so its favourite flag can only come from
        // the stored favourites.
        assertTrue(addons(all).first().isFavorite)

        // Clicking the McWorld radio button brings that category page among the home fragment's
        // children before homePage looks it up.
        activity.tab<HomeFragment>(R.id.tabHome).binding.rbMcWorld.performClick()
        val worlds = activity.homePage<McWorldCategoryFragment>()
        waitFor("the list") { addons(worlds).isNotEmpty() }
        assertTrue(addons(worlds).all { it.type == "mcworld" })
    }

    @Test
    fun categoryPagesGoneWithTheirScreenNoLongerHearTheBus() {
        val errors = mutableListOf<Throwable>()
        // Rx sends errors it cannot deliver to this handler, so an error raised while the event is
        // handled after destroy is collected here instead of lost.
        RxJavaPlugins.setErrorHandler { errors += it }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().homePage<McPackCategoryFragment>()
        controller.pause().stop().destroy()
        // Posted after destroy: a category page still subscribed to the bus would handle it, and
        // any error from that would land in errors.
        EventBus.post(AddonDeletedEvent(Addon("x", "X", "mcpack", emptyList(), emptyList(), Stat(0.0))))
        // Reset before asserting, so a failure does not leave the handler set for later tests.
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun listSurvivesTheServerDownAndLoadsOnALaterResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val all = controller.get().homePage<AllCategoryFragment>()
        // The failed load is logged just before its pageReset: the resume reloads only after that.
        waitFor("the failed load") {
            ShadowLog.getLogsForTag("CategoryViewModel").any { it.msg.startsWith("page 0 of all:") }
        }
        // The failed load leaves the list empty without crashing the screen.
        assertTrue(addons(all).isEmpty())

        startServer()
        // Pause and resume with the server now up bring page 0 back with ten addons.
        controller.pause().resume()
        waitFor("the list") { addons(all).size == 10 }
    }

    @Test
    fun aLoadThatFailsAtOnceIsReportedAfterTheFragmentMarksItRunning() {
        // getAddons throws immediately, and the unconfined io dispatcher runs it in place, so the
        // failure happens inside the loadAddons call itself.
        val down = object : ApiService {
            override suspend fun getAddons(sort: String, category: String, query: String, page: Int): AddonsResponse =
                throw IOException("down")
        }
        val atOnce = object : DispatcherProvider { override val io = Dispatchers.Unconfined }
        val viewModel = AllCategoryViewModel(RuntimeEnvironment.getApplication(),
            Repository(down, GlobalContext.get().get(), atOnce))
        val reset = mutableListOf<Int>()
        // observeForever needs no lifecycle owner, so every pageReset value is recorded.
        viewModel.pageReset.observeForever { reset += it }
        // AllCategoryFragment sets isLoaded after this call: a pageReset within it would be overwritten.
        viewModel.loadAddons("all", 0)
        // No reset arrives during the call. It is delivered only when the main looper runs, after
        // the caller has had the chance to set isLoaded.
        assertTrue(reset.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Running the looper delivers exactly one reset, for page 0.
        assertEquals(listOf(0), reset)
    }

    @Test
    fun filledNativeAdStandsAtPositionTwo() {
        MobileAds.setFill(true)
        startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = activity.homePage<AllCategoryFragment>()
        waitFor("the list") { addons(all).isNotEmpty() }
        // The adapter list mixes ads and addons; addons() filters the ads out, while index 2 here
        // is a NativeAd.
        assertTrue((all.adapter as AddonAdapter).currentList[2] is NativeAd)

        // A premium user's lists get no ads.
        PremiumPrefs.setPremium(activity, true)
        // With premium set, insertAds returns the addons unchanged, with no ad slots added.
        assertEquals(addons(all), NativeAdUtils.insertAds(addons(all)))
    }
}
