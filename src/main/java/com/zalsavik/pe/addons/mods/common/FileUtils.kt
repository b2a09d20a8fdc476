package com.zalsavik.pe.addons.mods.common

/** The name a download's file gets in the files folder: the last segment of its url's path. */
fun getFileName(url: String): String = url.substringBefore('?').substringAfterLast('/')
