/*
 * Builds a fresh Retrofit per call, reading the property at that moment, else using the public
 * Unsplash API host.
 */
package com.priletec.priletec.utils

/** Retrofit services for Unsplash; base URL from the priletec.unsplash.url system property. */
object UnsplashRetrofitService {
    fun <S> createService(serviceClass: Class<S>): S =
        retrofitFor("priletec.unsplash.url", "https://api.unsplash.com/").create(serviceClass)
}
