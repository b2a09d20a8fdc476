/*
 * Room queries over the addon table, used by Repository.
 */
package com.zalsavik.pe.addons.mods.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalsavik.pe.addons.mods.data.model.Addon

@Dao
interface FileModelDAO {

    @Query("SELECT * FROM addon")
    fun getAddons(): List<Addon>

    @Query("SELECT * FROM addon WHERE isFavorite = :isFavorite")
    fun getAddonsFavorite(isFavorite: Boolean = true): List<Addon>

    @Query("SELECT EXISTS(SELECT 1 FROM addon WHERE id = :id)")
    fun isExisted(id: String): Boolean

    /**
     * REPLACE overwrites a row with the same id, isFavorite included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddon(addon: Addon)

    /**
     * Only isFavorite changes; an unknown id updates no row and raises nothing.
     */
    @Query("UPDATE addon SET isFavorite = :isFavorite WHERE id = :id")
    fun updateFavorite(id: String, isFavorite: Boolean)
}
