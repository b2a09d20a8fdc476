/*
 * Starts the app: after the parent application's own start-up it starts Koin with the app module
 * and points downloads at the app's private files directory.
 */
package com.zalsavik.pe.addons.mods

import com.google.android.gms.ads.tele.TeleApplication
import com.zalsavik.pe.addons.mods.di.AppModuleKt
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import zlc.season.rxdownload4.savePath

class AddonsApplication : TeleApplication() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@AddonsApplication)
            modules(AppModuleKt.getAppModule())
        }
        savePath = filesDir
    }
}
