package com.zalsavik.pe.addons.mods.data.network

import android.content.Context
import com.zalsavik.addons.mods.pe.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client for the addons server named by the base_url string resource.
 */
class NetworkingManager(private val context: Context) {

    fun getRetrofitInstance(): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
