package com.zalsavik.pe.addons.mods.ui.main

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import addons.server.AddonsServer
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.tele.TeleApplication
import com.google.android.gms.ads.nativead.NativeAd
import com.sun.net.httpserver.HttpServer
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.ui.main.home.HomeFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.McWorldCategoryFragment
import com.zalsavik.pe.addons.mods.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private var server: HttpServer? = null

    private fun startServer() {
        server = AddonsServer.start(File(System.getProperty("user.dir"), "../stubs/addons-data"), 18923)
    }

    @After
    fun stop() {
        server?.stop(0)
        stopKoin()
        MobileAds.setFill(false)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(R.id.tabHome.toString()) as HomeFragment

    private inline fun <reified T> page(activity: MainActivity): RecyclerView {
        val fragment = home(activity).childFragmentManager.fragments.first { it is T }
        return fragment.requireView().requireViewById(R.id.rvAddons)
    }

    private fun addons(list: RecyclerView) = (list.adapter as AddonAdapter).currentList.filterIsInstance<Addon>()

    @Test
    fun splashWaitsThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The app coming to the foreground: the app-open ad has not loaded, so nothing shows.
        (splash.application as TeleApplication).onStart()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun homeListsPagesOfEachCategoryAndStoresAFavourite() {
        startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = page<AllCategoryFragment>(activity)
        waitFor { addons(all).size == 10 }

        all.scrollToPosition(all.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners")
            .apply { isAccessible = true }.get(all) as List<RecyclerView.OnScrollListener>
        listeners.forEach { it.onScrollStateChanged(all, RecyclerView.SCROLL_STATE_IDLE) }
        waitFor { addons(all).size == 20 }

        all.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val first = addons(all).first()
        all.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<ImageView>(R.id.imgBookmark).performClick()
        waitFor { first.isFavorite }
        assertTrue(GlobalContext.get().get<Repository>().getAddonsFavoriteLocal(true).contains(first))

        home(activity).binding.rbMcWorld.performClick()
        val worlds = page<McWorldCategoryFragment>(activity)
        waitFor { addons(worlds).isNotEmpty() }
        assertTrue(addons(worlds).all { it.type == "mcworld" })
    }

    @Test
    fun listSurvivesTheServerDownAndLoadsOnALaterResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val all = page<AllCategoryFragment>(controller.get())
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(addons(all).isEmpty())

        startServer()
        controller.pause().resume()
        waitFor { addons(all).size == 10 }
    }

    @Test
    fun filledNativeAdStandsAtPositionTwo() {
        MobileAds.setFill(true)
        startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = page<AllCategoryFragment>(activity)
        waitFor { addons(all).isNotEmpty() }
        assertTrue((all.adapter as AddonAdapter).currentList[2] is NativeAd)
    }
}
