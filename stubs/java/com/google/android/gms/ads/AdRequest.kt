// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads is not served); this is not
// that library. It carries nothing: Builder().build() only gives a request for AdView.loadAd.
package com.google.android.gms.ads

class AdRequest private constructor() {
    /**
     * This Builder has only build(), where the SDK's Builder also sets keywords and other
     * targeting.
     */
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
