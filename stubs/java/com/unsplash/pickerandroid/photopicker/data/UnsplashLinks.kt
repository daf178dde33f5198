// Stand-in for the Unsplash photo picker library's data class UnsplashLinks, which is not served: the
// web links of a photo (only html) as a Parcelable. Not the library.
package com.unsplash.pickerandroid.photopicker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnsplashLinks(val html: String?) : Parcelable
