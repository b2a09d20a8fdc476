/*
 * Combines the remote addon API with the local addon store behind one class. Only getAddons
 * switches to the injected io dispatcher. The local methods call the DAO directly on whatever
 * thread the caller is using.
 */
package com.zalsavik.pe.addons.mods.data.source

import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.response.AddonsResponse
import com.zalsavik.pe.addons.mods.data.network.ApiService
import com.zalsavik.pe.addons.mods.data.source.local.FileModelDAO
import com.zalsavik.pe.addons.mods.di.DispatcherProvider
import kotlinx.coroutines.withContext

class Repository(
    private val api: ApiService,
    private val dao: FileModelDAO,
    private val dispatcher: DispatcherProvider
) {

    /**
     * Fetches one page of addons from the network. Sort defaults to "latest" and the query
     * defaults to empty, while category and page must always be given.
     */
    suspend fun getAddons(
        sort: String = "latest",
        category: String,
        query: String = "",
        page: Int
    ): AddonsResponse =
        withContext(dispatcher.io) {
            api.getAddons(sort, category, query, page)
        }

    fun getAddonsFavoriteLocal(isFavorite: Boolean): List<Addon> {
        return dao.getAddonsFavorite(isFavorite)
    }

    fun getAddonsLocal(): List<Addon> {
        return dao.getAddons()
    }

    fun isExisted(id: String): Boolean {
        return dao.isExisted(id)
    }

    fun insertAddon(addon: Addon) {
        dao.insertAddon(addon)
    }

    fun updateFavorite(id:String,isFavorite:Boolean){
        dao.updateFavorite(id, isFavorite)
    }

}
