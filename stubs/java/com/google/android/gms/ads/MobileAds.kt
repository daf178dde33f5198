// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served); this is not
// that library. initialize does nothing: there is no ad service behind this stand-in.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * There is no completion callback here, where the SDK also has an initialize overload that
     * reports when setup finishes.
     */
    @JvmStatic
    fun initialize(context: Context) {
    }
}
