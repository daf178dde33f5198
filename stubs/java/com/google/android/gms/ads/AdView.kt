// Stand-in for the Google Mobile Ads SDK's AdView banner (play-services-ads is not served); this is
// not that library. A plain empty View that layouts can inflate; loadAd shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Loads and shows nothing, where the SDK's loadAd fetches and displays a banner.
     */
    fun loadAd(request: AdRequest) {
    }
}
