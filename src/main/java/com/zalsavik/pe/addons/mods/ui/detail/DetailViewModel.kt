/*
 * Backs the detail screen: open marks the addon's downloads whose files are on disk and returns
 * the same instance, and insertAddon saves the addon and then posts an AddonUpdateEvent.
 */
package com.zalsavik.pe.addons.mods.ui.detail

import android.app.Application
import com.zalsavik.pe.addons.mods.activity.result.BaseViewModel
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.utils.event.AddonUpdateEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus

class DetailViewModel(
    application: Application,
    private val repository: Repository
) : BaseViewModel(application) {

    /** Flags each download of the addon whose file is already in the files folder. */
    fun open(addon: Addon): Addon {
        // For example, with two downloads where only the first file is present, the flags end as
        // isDownloaded true and false.
        addon.downloads.forEach { it.isDownloaded = PurchaseChecker.isDownloaded(getApplication(), it.url) }
        return addon
    }

    fun insertAddon(addon: Addon) {
        repository.insertAddon(addon)
        EventBus.post(AddonUpdateEvent())
    }
}
