/*
 * A Room database with the single addon table and one shared instance per process.
 */
package com.zalsavik.pe.addons.mods.data.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zalsavik.pe.addons.mods.data.model.Addon

@Database(entities = [Addon::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun fileModelDAO(): FileModelDAO

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        // The repository's DAO calls run on their caller's thread, the main one included.
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database; @Volatile lets later callers see the built instance without
            // locking.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "addons.db")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
