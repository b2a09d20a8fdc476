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

    /** The addon of the detail screen opened last: this view model is one for the whole app. */
    var addon: Addon? = null
        private set

    /** Holds the addon and flags each download whose file is already in the files folder. */
    fun open(addon: Addon): Addon {
        addon.downloads.forEach { it.isDownloaded = PurchaseChecker.isDownloaded(getApplication(), it.url) }
        this.addon = addon
        return addon
    }

    fun insertAddon(addon: Addon) {
        repository.insertAddon(addon)
        EventBus.post(AddonUpdateEvent())
    }
}
