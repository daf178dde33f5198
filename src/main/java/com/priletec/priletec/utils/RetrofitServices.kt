package com.priletec.priletec.utils

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a Gson Retrofit for the base URL in system property [property] (else [default]); callbacks
 * run on the main looper, as the callers touch views.
 */
internal fun retrofitFor(property: String, default: String): Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty(property, default))
    .addConverterFactory(GsonConverterFactory.create())
    .callbackExecutor(Handler(Looper.getMainLooper())::post)
    .build()
