// Stand-in for the Unsplash photo picker library's data class UnsplashUser, which is not served: the
// author of a photo (only name) as a Parcelable. Not the library.
package com.unsplash.pickerandroid.photopicker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnsplashUser(val name: String?) : Parcelable
