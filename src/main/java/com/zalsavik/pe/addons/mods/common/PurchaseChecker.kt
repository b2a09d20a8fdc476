package com.zalsavik.pe.addons.mods.common

import android.content.Context
import com.zalsavik.pe.addons.mods.utils.FileUtils

/** A download counts as downloaded, and bought, once its file is in the files folder. */
object PurchaseChecker {
    @JvmStatic
    fun isDownloaded(context: Context, url: String): Boolean = FileUtils.INSTANCE.isExistFile(context, url)

    @JvmStatic
    fun isBought(context: Context, url: String): Boolean = isDownloaded(context, url)
}
