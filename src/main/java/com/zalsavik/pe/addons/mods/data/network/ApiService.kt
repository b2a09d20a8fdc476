/*
 * Retrofit turns getAddons into a suspending GET on addons, sending its four arguments as query
 * parameters and decoding an AddonsResponse.
 */
package com.zalsavik.pe.addons.mods.data.network

import com.zalsavik.pe.addons.mods.data.model.response.AddonsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("addons")
    suspend fun getAddons(
        @Query("sort") sort: String,
        @Query("category") category: String,
        @Query("query") query: String,
        @Query("page") page: Int
    ): AddonsResponse
}
