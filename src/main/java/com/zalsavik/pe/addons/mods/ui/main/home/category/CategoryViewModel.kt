/*
 * Loads one category's addons a page at a time and publishes each page through one-shot LiveData
 * events. The same events carry the first-page and next-page loading flags, the number of a page
 * that failed, and a flag for a load in flight. Each loaded addon is marked favourite if the local
 * favourites contain it, and each download is marked downloaded if its file is present. The three
 * subclasses add no logic; they expose the same protected streams and store action under their own
 * names.
 */
package com.zalsavik.pe.addons.mods.ui.main.home.category

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.tele.LogUtil
import com.zalsavik.pe.addons.mods.activity.result.BaseViewModel
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.utils.SingleLiveEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonUpdateEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One category list: pages of addons from the server, flagged with the local favourites and the
 * downloaded files. The three category screens name its streams each in their own way.
 */
abstract class CategoryViewModel(application: Application, private val repository: Repository) :
    BaseViewModel(application) {

    val addons = SingleLiveEvent<List<Addon>>()
    protected val firstPageLoading = SingleLiveEvent<Boolean>()
    protected val nextPageLoading = SingleLiveEvent<Boolean>()
    protected val failedPage = SingleLiveEvent<Int>()
    protected val loadRunning = SingleLiveEvent<Boolean>()

    fun loadAddons(category: String, page: Int) {
        (if (page == 0) firstPageLoading else nextPageLoading).value = true
        loadRunning.value = true
        // Dispatched, not immediate: a load that fails at once still ends after the caller returns.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val response = repository.getAddons(category = category, page = page)
                // Favourites are read once per page, after the server has answered.
                val favorites = repository.getAddonsFavoriteLocal(true)
                for (addon in response.data) {
                    // contains goes by Addon's equals, so that comparison decides which server
                    // addons count as favourites.
                    addon.isFavorite = favorites.contains(addon)
                    for (download in addon.downloads) {
                        download.isDownloaded = PurchaseChecker.isDownloaded(getApplication(), download.url)
                    }
                }
                // Published only on success. A failure publishes the failed page number instead.
                addons.value = response.data
            } catch (e: Exception) {
                // Any exception from the request, the storage reads or the file checks ends here,
                // and the page's addons are not published.
                LogUtil.logErrorByClass(CategoryViewModel::class.java, "page $page of $category: $e")
                failedPage.value = page
            } finally {
                // Both flags are cleared whichever one was raised, on success and on failure
                // alike.
                firstPageLoading.value = false
                nextPageLoading.value = false
                loadRunning.value = false
            }
        }
    }

    fun updateFavorite(addon: Addon) {
        // An addon already stored only has its flag updated. An unknown one is stored whole, with
        // the isFavorite value it carries.
        if (repository.isExisted(addon.id)) {
            repository.updateFavorite(addon.id, addon.isFavorite)
        } else {
            repository.insertAddon(addon)
        }
        // Posted in both cases, so every listening list can update that addon's bookmark.
        EventBus.post(AddonEvent(addon))
    }

    /**
     * Shared by the subclasses' differently named store actions.
     */
    protected fun storeDownloaded(addon: Addon) {
        repository.insertAddon(addon)
        EventBus.post(AddonUpdateEvent())
    }
}

class AllCategoryViewModel(application: Application, repository: Repository) :
    CategoryViewModel(application, repository) {
    /**
     * progress is the first page, loading the next page, pageReset the failed page and refreshing
     * a load in flight.
     */
    val progress get() = firstPageLoading
    val loading get() = nextPageLoading
    val pageReset get() = failedPage
    val refreshing get() = loadRunning
    fun updateAddon(addon: Addon) = storeDownloaded(addon)
}

class McPackCategoryViewModel(application: Application, repository: Repository) :
    CategoryViewModel(application, repository) {
    /**
     * loading is the first page, loadingMore the next page, error the failed page and
     * refreshDisabled a load in flight.
     */
    val loading get() = firstPageLoading
    val loadingMore get() = nextPageLoading
    val error get() = failedPage
    val refreshDisabled get() = loadRunning
    fun saveAddon(addon: Addon) = storeDownloaded(addon)
}

class McWorldCategoryViewModel(application: Application, repository: Repository) :
    CategoryViewModel(application, repository) {
    /**
     * progressVisible is the first page, loadingVisible the next page, pageChanged the failed page
     * and refreshing a load in flight.
     */
    val progressVisible get() = firstPageLoading
    val loadingVisible get() = nextPageLoading
    val pageChanged get() = failedPage
    val refreshing get() = loadRunning
    fun addAddon(addon: Addon) = storeDownloaded(addon)
}
