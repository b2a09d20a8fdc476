/*
 * Repository takes its io dispatcher from this interface; the default supplies Dispatchers.IO.
 */
package com.zalsavik.pe.addons.mods.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    val io: CoroutineDispatcher
}

class DefaultDispatcherProvider : DispatcherProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
}
