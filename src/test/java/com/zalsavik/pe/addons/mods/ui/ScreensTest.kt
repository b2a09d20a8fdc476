/*
 * Exercises the Search, Favorites and detail screens inside one MainActivity built before each
 * test, with the addons server answering its requests. Searches go through the keyboard's search
 * action and wait until the loader hides and the list meets the caller's condition. Downloads pass
 * the rating dialog, which the helper answers with its negative button. The Repository is read
 * from Koin's global context, and the server and Koin are stopped after every test.
 */
package com.zalsavik.pe.addons.mods.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.tele.BillingManager
import com.sun.net.httpserver.HttpServer
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.addons
import com.zalsavik.pe.addons.mods.addonsData
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.binding.AddonsItemBinding
import com.zalsavik.pe.addons.mods.binding.DownloadItemBinding
import com.zalsavik.pe.addons.mods.common.FileSizeFormatter
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.ui.detail.DetailActivity
import com.zalsavik.pe.addons.mods.row
import com.zalsavik.pe.addons.mods.startAddonsServer
import com.zalsavik.pe.addons.mods.tab
import com.zalsavik.pe.addons.mods.ui.main.MainActivity
import com.zalsavik.pe.addons.mods.ui.main.favorites.FavoritesFragment
import com.zalsavik.pe.addons.mods.waitFor
import com.zalsavik.pe.addons.mods.ui.main.search.SearchFragment
import com.zalsavik.pe.addons.mods.utils.FragmentViewBindingDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The Search, Favorites and detail screens against the addons server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private lateinit var server: HttpServer
    private lateinit var host: MainActivity

    @Before
    fun setUp() {
        // The server is listening before MainActivity is built, so the first requests from its
        // screens can be answered.
        server = startAddonsServer()
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /** Types the query, runs the keyboard's search action, waits for the results with the loader gone. */
    private fun search(fragment: SearchFragment, text: String, done: (List<Addon>) -> Boolean) {
        fragment.binding.edtSearch.setText(text)
        fragment.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both parts of the condition must hold together, so a half-finished search cannot end the
        // wait. For example, the "zzz" search passes only once the loader is gone and the list
        // holds no addons.
        waitFor("results of $text") {
            fragment.binding.progress.root.visibility == View.GONE && done(addons(fragment.binding.rvAddons))
        }
    }

    /** Answers "later" to the rating dialog that comes before every download. */
    private fun rateLater() = (ShadowDialog.getLatestDialog() as AlertDialog)
        .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

    /**
     * Looked up on each call, so it reads the running test's Koin context.
     */
    private fun repository() = GlobalContext.get().get<Repository>()

    @Test
    fun searchListsOnlyTheMatchingTitles() {
        val fragment = host.tab<SearchFragment>(R.id.tabSearch)
        // Any non-empty result ends the wait; the exact set of three titles is checked next, so an
        // extra or missing match fails there.
        search(fragment, "castle") { it.isNotEmpty() }
        assertEquals(setOf("Castle World", "Castle Siege", "Stone Castle Kit"),
            addons(fragment.binding.rvAddons).map { it.title }.toSet())
        assertEquals(View.GONE, fragment.binding.tvEmpty.visibility)

        // An empty result shows tvEmpty, while a list with matches hides it.
        search(fragment, "zzz") { it.isEmpty() }
        assertEquals(View.VISIBLE, fragment.binding.tvEmpty.visibility)
    }

    @Test
    fun aBookmarkSetInSearchIsInFavoritesUntilRemovedThere() {
        val search = host.tab<SearchFragment>(R.id.tabSearch)
        // "castle world" narrows the results to one row, so row 0 is that addon.
        search(search, "castle world") { it.size == 1 }
        AddonsItemBinding.bind(row(search.binding.rvAddons, 0)).imgBookmark.performClick()
        val favorites = host.tab<FavoritesFragment>(R.id.tabFavorites)
        // Favorites gets the bookmark asynchronously, so the wait runs until its list holds
        // exactly that title.
        waitFor("the favourite") { addons(favorites.binding.rvAddons).map { it.title } == listOf("Castle World") }
        assertEquals(View.GONE, favorites.binding.tvEmpty.visibility)

        // Removing the bookmark in Favorites must also clear the flag on the search list's copy
        // and in the stored favourites, which the lines below check.
        AddonsItemBinding.bind(row(favorites.binding.rvAddons, 0)).imgBookmark.performClick()
        waitFor("no favourites") { addons(favorites.binding.rvAddons).isEmpty() }
        assertEquals(View.VISIBLE, favorites.binding.tvEmpty.visibility)
        assertFalse(addons(search.binding.rvAddons).single().isFavorite)
        assertTrue(repository().getAddonsFavoriteLocal(true).isEmpty())
    }

    @Test
    fun theDetailListsEveryImageAndDownloadAndDownloadsOnlyForAPremiumUser() {
        val search = host.tab<SearchFragment>(R.id.tabSearch)
        // "bright" matches a single addon, and row 0 opens its detail.
        search(search, "bright") { it.size == 1 }
        row(search.binding.rvAddons, 0).performClick()
        // The host starts the detail, so its intent is read from the host's shadow and used to
        // build DetailActivity.
        waitFor("the detail") { shadowOf(host).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        assertEquals("Bright Textures", detail.binding.tvTitle.text)
        assertEquals(3, detail.binding.rvImages.adapter!!.itemCount)
        val downloads = detail.binding.rvDownloads
        assertEquals(3, downloads.adapter!!.itemCount)
        for (i in 0..2) {
            val file = "a09-${i + 1}.mcpack"
            // The expected size text comes from the real file in addonsData through the same
            // formatter and string resource, so the check follows whatever size those files have.
            val size = detail.getString(R.string.size, FileSizeFormatter.format(File(addonsData, "files/$file").length()))
            val item = DownloadItemBinding.bind(row(downloads, i))
            assertEquals(file, item.tvTitle.text)
            assertEquals(size, item.tvDownload.text)
        }

        // Unpaid: the premium dialog comes instead of the download.
        row(downloads, 0).performClick()
        rateLater()
        // The premium dialog is not an AlertDialog, so the wait ends once the latest dialog has
        // changed kind after the rating answer.
        waitFor("the premium dialog") { ShadowDialog.getLatestDialog() !is AlertDialog }
        assertFalse(File(detail.filesDir, "a09-1.mcpack").exists())

        // The next purchase flow is set to succeed and then launched, which makes the user premium
        // before the second download.
        BillingClient.answerNextFlowPurchased()
        BillingManager.getInstance().launchPurchaseFlow(detail, "one_month", "p1m")
        shadowOf(Looper.getMainLooper()).idle()
        row(downloads, 1).performClick()
        rateLater()
        val state = DownloadItemBinding.bind(row(downloads, 1)).tvDownload
        // The row's text reaches the installed string only when the download has finished.
        waitFor("the installed file") { state.text == detail.getString(R.string.installed) }
        assertTrue(File(detail.filesDir, "a09-2.mcpack").exists())
        assertTrue(repository().isExisted("a09"))
        // The first file is still absent, so only the clicked row downloaded.
        assertFalse(File(detail.filesDir, "a09-1.mcpack").exists())
    }

    @Test
    fun aViewBindingDelegateLetsGoOfTheBindingWithTheView() {
        val fragment = host.tab<FavoritesFragment>(R.id.tabFavorites)
        // The delegate is handed the fragment's live binding. Reflection then reads its private
        // binding field after the fragment's view is gone.
        val delegate = FragmentViewBindingDelegate(fragment)
        FragmentViewBindingDelegate.setBinding(delegate, fragment.binding)
        // commitNow removes the fragment synchronously, so the view's destroy callbacks have run
        // before the field is read.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(FragmentViewBindingDelegate::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(delegate))
    }
}
