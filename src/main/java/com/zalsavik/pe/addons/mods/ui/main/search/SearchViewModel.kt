/*
 * Loads one page of addons for a search query, marks each one as a favorite or as downloaded, and
 * publishes the list and its loading flags through one-shot live events. Inserting an addon or
 * toggling a favorite writes to the repository first and then posts EventBus events, so listeners
 * can reload what was stored.
 */
package com.zalsavik.pe.addons.mods.ui.main.search

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.activity.result.BaseViewModel
import com.zalsavik.pe.addons.mods.utils.SingleLiveEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonUpdateEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.zalsavik.pe.addons.mods.utils.event.FavoritesChangedEvent
import kotlinx.coroutines.launch

class SearchViewModel(
    application: Application,
    private val repository: Repository
) : BaseViewModel(application) {

    /**
     * Holds the application context, which is used only for the downloaded-file check on each
     * result.
     */
    @SuppressLint("StaticFieldLeak")
    private val context = getApplication<Application>().applicationContext

    val loadMore = SingleLiveEvent<Boolean>()
    val loadProgress = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    val addonsResponse = SingleLiveEvent<List<Addon>>()

    private fun getAddonsFavorite()= repository.getAddonsFavoriteLocal(true)

    fun getAddons(category: String ="all", page: Int, query: String) {
        loading.value = true
        // Page 0 sets loadMore and later pages set loadProgress, so the screen can tell a new
        // search from appending. For example, page 2 gives loadMore false and loadProgress true.
        loadMore.value = page == 0
        loadProgress.value = page != 0
        viewModelScope.launch {
            val response = repository.getAddons(category = category, page = page, query = query)
            for (addon in response.data) {
                // The favorites list is fetched again for every addon, and contains depends on how
                // Addon defines equality.
                addon.isFavorite = getAddonsFavorite().contains(addon)
                for (download in addon.downloads) {
                    download.isDownloaded = PurchaseChecker.isDownloaded(context, download.url)
                }
            }
            // The three flags are cleared only after the results are published, so they stay true
            // if the repository call throws.
            addonsResponse.value = response.data
            loadMore.value = false
            loadProgress.value = false
            loading.value = false
        }
    }

    fun insertAddon(addon: Addon) {
        repository.insertAddon(addon)
        EventBus.post(AddonUpdateEvent())
    }

    fun toggleAddonFavorite(addon: Addon) {
        // Check if addon exists in the database using the id from addon object
        val isExisted = repository.isExisted(addon.id)
        // This method never flips isFavorite itself. It stores whatever value the addon already
        // carries, or inserts the whole addon if its id is new.
        if (!isExisted) {
            // If the addon doesn't exist in the database, add it
            repository.insertAddon(addon)
        } else {
            // If it exists, store its current favorite status
            repository.updateFavorite(addon.id, addon.isFavorite)
        }

        // Post events for addon updates and favorite changes
        EventBus.post(AddonEvent(addon))
        EventBus.post(FavoritesChangedEvent())
    }
}
