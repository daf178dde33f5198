/*
 * Queries MediaStore's external image table for the DATA column only, ordered by DATE_ADDED
 * descending, and collects each row's path.
 */
package com.priletec.priletec.utils

import android.content.Context
import android.provider.MediaStore

/** Lists the device's images from MediaStore. */
object ImagesGallery {
    /** File paths of all images, newest first. */
    fun listOfImages(context: Context): ArrayList<String> {
        val list = ArrayList<String>()
        // A null cursor yields an empty list; use closes the cursor even if reading fails.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
            null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { while (it.moveToNext()) list.add(it.getString(0)) }
        return list
    }
}
