/*
 * Declares three GET calls whose JSON bodies Gson maps to model types. Each returns an unstarted
 * Call that the caller executes or enqueues. Paths are relative, so they resolve under the base
 * URL of whichever Retrofit created the proxy.
 */
package com.priletec.priletec.interface_

import com.priletec.priletec.model.PixabayImageList
import com.priletec.priletec.model.SplashSearchResponse
import com.priletec.priletec.model.UnsplashPhoto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit calls of the Pixabay and Unsplash services; each service's own Retrofit base URL
 * decides which one a call reaches.
 */
interface UserApi {
    @GET("api/")
    fun getPixabayImages(
        @Query("key") key: String,
        @Query("q") q: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<PixabayImageList>

    /**
     * The key travels as the client_id query parameter; page and per_page select the slice of the
     * list.
     */
    @GET("photos")
    fun getUnsplashPhotos(
        @Query("client_id") key: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<List<UnsplashPhoto>>

    @GET("search/photos")
    fun getUnsplashSearchPhotos(
        @Query("client_id") key: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<SplashSearchResponse>
}
