/*
 * Builds the app's Koin module once, in the static initializer, by running AppModuleDefinitions on
 * a new Module. getAppModule returns that same Module on every call.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.local.AppDatabase;
import com.zalsavik.pe.addons.mods.data.source.local.FileModelDAO;

import org.koin.core.module.Module;

public final class AppModuleKt {

    // Koin module that registers every definition built in AppModuleDefinitions.
    private static final Module appModule = org.koin.dsl.ModuleKt.module(false, false, AppModuleDefinitions.INSTANCE);

    public static final Module getAppModule() {
        return appModule;
    }

    /**
     * FileModelDaoDefinition calls this with the AppDatabase single.
     */
    public static final FileModelDAO provideFileModelDao(AppDatabase database) {
        return database.fileModelDAO();
    }
}
