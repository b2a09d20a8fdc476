package com.zalsavik.pe.addons.mods

import addons.server.AddonsServer
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.ui.main.MainActivity
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.ui.main.home.HomeFragment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What the screen tests share: the addons server on the base_url port, and waiting on the main looper. */
val addonsData: File = File(System.getProperty("user.dir"), "../stubs/addons-data").normalize()

fun startAddonsServer(): HttpServer = AddonsServer.start(addonsData, 18923)

fun waitFor(what: String, condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

fun row(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun addons(list: RecyclerView): List<Addon> = (list.adapter as AddonAdapter).currentList.filterIsInstance<Addon>()

/** Switches MainActivity to one of its tabs and gives that tab's fragment. */
inline fun <reified T : Fragment> MainActivity.tab(tabId: Int): T {
    requireViewById<RadioButton>(tabId).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return supportFragmentManager.findFragmentByTag(tabId.toString()) as T
}

/** The list of one of the home tab's category pages. */
inline fun <reified T : Fragment> MainActivity.homePage(): RecyclerView =
    tab<HomeFragment>(R.id.tabHome).childFragmentManager.fragments.first { it is T }
        .requireView().requireViewById(R.id.rvAddons)
