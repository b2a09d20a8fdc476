/*
 * Reads and edits the locally stored favourites. removeFavorite clears the flag on the addon
 * object and in storage, then posts two events: AddonEvent for lists showing that addon, and
 * FavoritesChangedEvent for the favourites screen to reload. insertAddon stores an addon and posts
 * AddonUpdateEvent.
 */
package com.zalsavik.pe.addons.mods.ui.main.favorites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalsavik.pe.addons.mods.activity.result.BaseViewModel
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonUpdateEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.zalsavik.pe.addons.mods.utils.event.FavoritesChangedEvent

class FavoritesViewModel(
    application: Application,
    private val repository: Repository
) : BaseViewModel(application) {

    val favorites = MutableLiveData<List<Addon>>()

    /** The stored favourites, each download flagged when its file is in the files folder. */
    fun loadFavorites() {
        // onEach returns the same list, so the downloaded flags are set on the very addons that
        // get published.
        favorites.value = repository.getAddonsFavoriteLocal(true).onEach { addon ->
            addon.downloads.forEach { it.isDownloaded = PurchaseChecker.isDownloaded(getApplication(), it.url) }
        }
    }

    /** The other lists clear their bookmark through AddonEvent. */
    fun removeFavorite(addon: Addon) {
        // The object's flag is cleared too, since the AddonEvent carries this object to the other
        // lists.
        addon.isFavorite = false
        repository.updateFavorite(addon.id, false)
        EventBus.post(AddonEvent(addon))
        EventBus.post(FavoritesChangedEvent())
    }

    fun insertAddon(addon: Addon) {
        repository.insertAddon(addon)
        EventBus.post(AddonUpdateEvent())
    }
}
