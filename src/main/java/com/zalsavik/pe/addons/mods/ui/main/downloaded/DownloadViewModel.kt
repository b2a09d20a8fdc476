/*
 * Builds the downloads screen's list from the locally stored addons, pairing each addon with only
 * those of its files that are present, and tracks a multi-selection of those pairs. deleteSelected
 * removes the selected pairs' files and posts an AddonDeletedEvent per addon so other lists can
 * update their download state. It then clears the selection and reloads, so an addon whose files
 * are all gone drops out.
 */
package com.zalsavik.pe.addons.mods.ui.main.downloaded

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalsavik.pe.addons.mods.activity.result.BaseViewModel
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.data.source.Repository
import com.zalsavik.pe.addons.mods.utils.event.AddonDeletedEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import zlc.season.rxdownload4.file

class DownloadViewModel(application: Application, private val repository: Repository) : BaseViewModel(application) {

    val downloads = MutableLiveData<List<Pair<Addon, List<DownloadData>>>>()
    val selectedDownloads = MutableLiveData<List<Pair<Addon, List<DownloadData>>>>(emptyList())

    /** The stored addons that have files in the files folder, each with its downloaded files. */
    fun loadDownloads() {
        // Pairs are built first and filtered after. For example, an addon with two downloads of
        // which one file is present shows with that one file, and one with none is dropped.
        downloads.value = repository.getAddonsLocal()
            .map { addon -> addon to addon.downloads.filter { PurchaseChecker.isDownloaded(getApplication(), it.url) } }
            .filter { it.second.isNotEmpty() }
    }

    fun selectItem(item: Pair<Addon, List<DownloadData>>) {
        val selected = selectedDownloads.value.orEmpty()
        // Toggles by equality: a pair already selected is removed, otherwise it is appended. A new
        // list is set each time, so observers are notified.
        selectedDownloads.value = if (item in selected) selected - item else selected + item
    }

    /** Deletes the selected addons' files, tells the lists, and reloads. */
    fun deleteSelected() {
        selectedDownloads.value.orEmpty().forEach { (addon, files) ->
            files.forEach { it.url.file().delete() }
            EventBus.post(AddonDeletedEvent(addon))
        }
        // Cleared before the reload, so no selection points at rows that were just rebuilt.
        selectedDownloads.value = emptyList()
        loadDownloads()
    }
}
