/*
 * Tests downloads behind the premium check, opening a finished file in the game package, and the
 * Downloaded tab, each on a fresh MainActivity with the addons server up. A purchase is made by
 * telling BillingClient to answer the next flow as bought and then launching a flow, either
 * directly or through the premium dialog's plan button. The rating dialog before each download is
 * answered with its negative button, and files are looked for in the activity's filesDir. After
 * each test, Koin and the server are stopped and ad fill is switched off.
 */
package com.zalsavik.pe.addons.mods.utils.install

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.tele.BillingManager
import com.google.android.gms.ads.tele.InterstitialAdManager
import com.sun.net.httpserver.HttpServer
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.homePage
import com.zalsavik.pe.addons.mods.row
import com.zalsavik.pe.addons.mods.startAddonsServer
import com.zalsavik.pe.addons.mods.tab
import com.zalsavik.pe.addons.mods.ui.main.MainActivity
import com.zalsavik.pe.addons.mods.waitFor
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.data.model.Image
import com.zalsavik.pe.addons.mods.data.model.Stat
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.dialog.PremiumDialog
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.ui.main.downloaded.DownloadFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryFragment
import com.zalsavik.pe.addons.mods.utils.event.AddonDeletedEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonUpdateEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zlc.season.rxdownload4.manager.EmptyNotification
import zlc.season.rxdownload4.manager.EmptyRecorder
import zlc.season.rxdownload4.manager.Normal
import java.io.File

/** Downloading behind the premium gate, importing into the game, and the Downloaded tab. */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {

    /**
     * Same host and port that startAddonsServer listens on, so URLs built from it reach that
     * server.
     */
    private val base = "http://127.0.0.1:18923/"
    /**
     * Package that installGame registers and that the open and store-page checks expect.
     */
    private val game = "com.mojang.minecraftpe"
    private lateinit var server: HttpServer
    private lateinit var host: MainActivity

    @Before
    fun setUp() {
        server = startAddonsServer()
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        MobileAds.setFill(false)
    }

    /**
     * Buys a plan with no dialog involved; idling lets the purchase result be delivered before the
     * test continues.
     */
    private fun buyOneMonth() {
        BillingClient.answerNextFlowPurchased()
        BillingManager.getInstance().launchPurchaseFlow(host, "one_month", "p1m")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers a dialog of the rating question or the game question, and lets its answer run. */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun repository() = GlobalContext.get().get<Repository>()

    /**
     * Buys through the dialog's one-month button and waits until BillingManager reports premium,
     * because the result arrives later on the looper.
     */
    private fun buyOneMonth(dialog: PremiumDialog) {
        BillingClient.answerNextFlowPurchased()
        dialog.requireViewById<View>(R.id.one_month).performClick()
        waitFor("premium") { BillingManager.getInstance().isPremium() }
    }

    private fun installGame() {
        // Registers the package with a launcher activity, so the app finds the game installed and
        // can start it.
        val pm = shadowOf(host.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = game })
        val main = ComponentName(game, "$game.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** A stored addon with one downloaded file, announced as a finished download is. */
    private fun downloaded(id: String, file: String): Addon {
        // The file is named after the URL's last segment, the same name the first test expects a
        // finished download to have.
        File(host.filesDir, file).writeText("addon")
        return Addon(id, "Addon $id", "mcpack", listOf(Image(base + "images/red.png")),
            listOf(DownloadData(base + "files/$file", 5, false, false, false)), Stat(4.0), false, false)
            .also { repository().insertAddon(it); EventBus.post(AddonUpdateEvent()) }
    }

    @Test
    fun aPlanBoughtInThePremiumDialogUnlocksTheDownloadThenTheGameOpensTheFile() {
        val list = host.homePage<AllCategoryFragment>()
        waitFor("the list") { (list.adapter as AddonAdapter).currentList.any { it is Addon } }
        // Picks the first addon with exactly one download, so a click fetches one known file.
        val position = (list.adapter as AddonAdapter).currentList.indexOfFirst { it is Addon && it.downloads.size == 1 }
        val addon = (list.adapter as AddonAdapter).currentList[position] as Addon
        val file = File(host.filesDir, addon.downloads[0].url.substringAfterLast('/'))

        // Without premium, the click, once the rating is declined, brings up the PremiumDialog
        // instead of a file.
        row(list, position).requireViewById<View>(R.id.rlMore).performClick()
        answer(DialogInterface.BUTTON_NEGATIVE)
        val dialog = ShadowDialog.getLatestDialog() as PremiumDialog
        assertFalse(file.exists())
        // The file's download task is still in its Normal state, so nothing was started.
        assertTrue(TaskManagerFactory.create(addon.downloads[0], EmptyNotification, EmptyRecorder).currentStatus() is Normal)
        assertTrue(dialog.requireViewById<TextView>(R.id.txt_one_month).text.endsWith("$1.99"))
        // Drawn across the screen: each plan with its price on one line.
        assertTrue(dialog.window!!.decorView.width >= host.window.decorView.width * 0.8)
        for (plan in listOf(R.id.txt_one_month, R.id.txt_six_month, R.id.txt_one_year)) {
            assertEquals(1, dialog.requireViewById<TextView>(plan).lineCount)
        }

        // Buying through the dialog turns the same click into a real download.
        buyOneMonth(dialog)
        row(list, position).requireViewById<View>(R.id.rlMore).performClick()
        answer(DialogInterface.BUTTON_NEGATIVE)
        // The row is fetched again after the state changes; its tvDownload reaching the installed
        // string marks the file as complete.
        val state = row(list, position).requireViewById<TextView>(R.id.tvDownload)
        waitFor("installed") { state.text == host.getString(R.string.installed) }
        assertTrue(file.exists())
        assertTrue(repository().isExisted(addon.id))

        // With the game installed, the next click leads past the rating dialog to a question
        // answered yes. That starts the game with a content URI from the app's provider and a read
        // grant.
        installGame()
        row(list, position).requireViewById<View>(R.id.rlMore).performClick()
        answer(DialogInterface.BUTTON_NEGATIVE)
        answer(DialogInterface.BUTTON_POSITIVE)
        val open = shadowOf(host).nextStartedActivity
        assertEquals(game, open.component!!.packageName)
        assertEquals("content", open.data!!.scheme)
        assertEquals("com.zalsavik.addons.mods.pe.provider", open.data!!.authority)
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aMissingFileEndsFailedAndLeavesNoFile() {
        // A URL with no file behind it; the success callback fails the test, so a false success
        // would show.
        val item = DownloadItem(DownloadData(base + "files/none.mcpack", 10, false, false, false))
        val title = TextView(host)
        item.observeProgress(ProgressBar(host), title, "10MB", host, RelativeLayout(host)) { fail("no success") }
        BillingClient.answerNextFlowPurchased()
        BillingManager.getInstance().launchPurchaseFlow(host, "one_year", "p1y")
        shadowOf(Looper.getMainLooper()).idle()

        item.handleClick(host)
        // Retry in the title marks the failure, and no complete or partial file with that name
        // remains.
        waitFor("failed") { title.text == "Retry" }
        assertTrue(host.filesDir.list()!!.none { it.startsWith("none.mcpack") })
    }

    @Test
    fun aRowFollowsItsDownloadOnceWhenBoundAgainAndThroughAPause() {
        val progress = ProgressBar(host)
        val title = TextView(host)
        var successes = 0
        // Each call makes a new DownloadItem over the same progress and title views, as a
        // rebinding list row does; successes counts callbacks across all of them.
        fun bind(file: String) = DownloadItem(DownloadData(base + "files/$file", 10, false, false, false)).apply {
            observeProgress(progress, title, "10MB", host, RelativeLayout(host)) { successes++ }
        }
        buyOneMonth()
        // As a list binds a row, then binds it again: a new item on the same views.
        bind("a01-1.mcpack")
        bind("a01-1.mcpack").handleClick(host)
        waitFor("installed") { title.text == "Installed" }
        shadowOf(Looper.getMainLooper()).idle()
        // After binding twice and clicking the second item, exactly one success means the first
        // item's observer did not report as well.
        assertEquals(1, successes)

        val item = bind("a03-1.mcpack")
        item.handleClick(host)
        item.handleClick(host)
        // The first click starts the download and the second pauses it, which shows Continue; the
        // third resumes it to Installed, bringing successes to 2.
        assertEquals("Continue", title.text)
        item.handleClick(host)
        waitFor("installed after the pause") { title.text == "Installed" }
        assertEquals(2, successes)
    }

    @Test
    fun anAdClosedAfterTheDownloadedTabIsGoneOpensNothing() {
        downloaded("t04", "t04-1.mcpack")
        MobileAds.setFill(true)
        // A filled interstitial is loaded first, so the row click goes through the ad.
        InterstitialAdManager.getInstance(host).load()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.tab<DownloadFragment>(R.id.tabDownloaded)
        row(fragment.binding.rvAddons, 0).performClick()
        // The fragment is removed before the ad's close runs on the looper; that close must then
        // start no activity.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun anItemOfTheDownloadedTabOpensTheStorePageWithoutTheGame() {
        downloaded("t01", "t01-1.mcpack")
        val list = host.tab<DownloadFragment>(R.id.tabDownloaded).binding.rvAddons
        row(list, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the game package installed, the click opens the game's store page instead.
        assertEquals("market://details?id=$game", shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun deleteRemovesTheSelectedFilesOnlyForAPremiumUser() {
        downloaded("t02", "t02-1.mcpack")
        val deleted = mutableListOf<String>()
        val listening = EventBus.listen(AddonDeletedEvent::class.java).subscribe { deleted += it.addon.id }
        val fragment = host.tab<DownloadFragment>(R.id.tabDownloaded)
        row(fragment.binding.rvAddons, 0).requireViewById<View>(R.id.imgSelected).performClick()

        // Without premium, delete leaves the selected file and posts no AddonDeletedEvent.
        fragment.binding.tvDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(host.filesDir, "t02-1.mcpack").exists())
        assertTrue(deleted.isEmpty())

        buyOneMonth()
        fragment.binding.tvDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(host.filesDir, "t02-1.mcpack").exists())
        // After buying, delete removes the file and posts one event for t02, and the tab shows its
        // empty view.
        assertEquals(listOf("t02"), deleted)
        // Disposed so the subscription does not outlive this test.
        listening.dispose()
        assertEquals(View.VISIBLE, fragment.binding.tvEmpty.visibility)
    }

    @Test
    fun aNewDownloadedTabStartsWithNothingSelected() {
        downloaded("t03", "t03-1.mcpack")
        val first = host.tab<DownloadFragment>(R.id.tabDownloaded)
        row(first.binding.rvAddons, 0).requireViewById<View>(R.id.imgSelected).performClick()

        // The screen opened again: a delete there removes only what is selected there, here nothing.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().tab<DownloadFragment>(R.id.tabDownloaded)
        buyOneMonth()
        again.binding.tvDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row selected on the first screen's tab is not selected on the new one, so its delete
        // removes nothing.
        assertTrue(File(host.filesDir, "t03-1.mcpack").exists())
    }
}
