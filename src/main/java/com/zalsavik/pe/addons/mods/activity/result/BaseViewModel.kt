/*
 * Lets view models reach the Application through AndroidViewModel's getApplication().
 */
package com.zalsavik.pe.addons.mods.activity.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
