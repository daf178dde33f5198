/*
 * Concatenates the prefix and the key with no separator added, reading the property anew on each
 * call.
 */
package com.priletec.priletec.utils

import android.content.Context

/** URL of an object in the effects bucket: the priletec.effects.url system property plus [key]. */
object AwsUtil {
    fun getUrl(context: Context, key: String): String = System.getProperty("priletec.effects.url", "") + key
}
