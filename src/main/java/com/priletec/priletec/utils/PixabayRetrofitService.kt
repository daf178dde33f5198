/*
 * Each call builds a new Retrofit, so setting the property beforehand redirects the services
 * created afterwards.
 */
package com.priletec.priletec.utils

/** Retrofit services for Pixabay; base URL from the priletec.pixabay.url system property. */
object PixabayRetrofitService {
    fun <S> createService(serviceClass: Class<S>): S =
        retrofitFor("priletec.pixabay.url", "https://pixabay.com/").create(serviceClass)
}
