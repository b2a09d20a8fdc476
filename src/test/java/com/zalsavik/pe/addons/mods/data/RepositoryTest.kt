/*
 * Checks the Repository that Koin provides, against the addons server for remote pages and against
 * local storage for saved addons and favourites. The server is started before each test, and the
 * server and Koin are stopped after it.
 */
package com.zalsavik.pe.addons.mods.data

import com.sun.net.httpserver.HttpServer
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.data.model.Image
import com.zalsavik.pe.addons.mods.data.model.Stat
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.startAddonsServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private lateinit var server: HttpServer
    /**
     * This is a getter, not a stored value, so every read asks the current test's Koin context for
     * the Repository.
     */
    private val repository get() = GlobalContext.get().get<Repository>()

    @Before
    fun startServer() {
        server = startAddonsServer()
    }

    @After
    fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun fetchesPagesOfACategoryFilteredByTitle() = runBlocking {
        // Pages 0 to 3 of "all" come back with 10, 10, 5 and 0 items. Their 25 distinct addons
        // show that the pages do not overlap, and a page past the end is empty instead of failing.
        val pages = (0..3).map { repository.getAddons(category = "all", page = it).data }
        assertEquals(listOf(10, 10, 5, 0), pages.map { it.size })
        assertEquals(25, pages.flatten().toSet().size)
        val worlds = repository.getAddons(category = "mcworld", page = 0).data
        assertTrue(worlds.isNotEmpty() && worlds.all { it.type == "mcworld" })
        val castles = repository.getAddons(category = "all", query = "castle", page = 0).data
        assertEquals(3, castles.size)
        assertTrue(castles.all { it.title.contains("castle", ignoreCase = true) })
        // An unknown category yields an empty list, not an error.
        assertTrue(repository.getAddons(category = "skins-of-nothing", page = 0).data.isEmpty())
    }

    @Test
    fun keepsAddonsAndFavouritesLocally() {
        // Two downloads, an image and a rating make the round trip check that the nested lists and
        // the stat survive storage, not only the top-level fields.
        val addon = Addon("t1", "Test", "mcpack", listOf(Image("http://h/i.png")),
            listOf(DownloadData("http://h/a.mcpack", 12), DownloadData("http://h/b.mcpack", 34)), Stat(4.5))
        repository.insertAddon(addon)
        // single fails unless exactly one stored addon equals the inserted one.
        val stored = repository.getAddonsLocal().single { it == addon }
        assertEquals(listOf("http://h/i.png"), stored.images.map { it.url })
        assertEquals(listOf(12L, 34L), stored.downloads.map { it.length })
        assertEquals(4.5, stored.stat.rateAvg, 0.0)
        // A newly inserted addon is listed among the non-favourites until updateFavorite marks it.
        assertFalse(repository.getAddonsFavoriteLocal(true).contains(addon))
        assertTrue(repository.getAddonsFavoriteLocal(false).contains(addon))

        repository.updateFavorite("t1", true)
        assertTrue(repository.isExisted("t1"))
        assertFalse(repository.isExisted("t2"))
        assertTrue(repository.getAddonsFavoriteLocal(true).contains(addon))
    }
}
