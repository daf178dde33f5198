// Stand-in for the Unsplash photo picker library's data class UnsplashUrls, which is not served: the
// image URLs of a photo (only small and regular) as a Parcelable. Not the library.
package com.unsplash.pickerandroid.photopicker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnsplashUrls(val small: String?, val regular: String?) : Parcelable
