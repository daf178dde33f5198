/*
 * Both paths are computed once at construction; nothing here creates the folders.
 */
package com.priletec.priletec.utils

import android.content.Context
import java.io.File

/** Folders for temp images and downloaded filters on API 24 and lower (app's external files dir). */
class Utils(context: Context) {
    /**
     * A null external files dir makes both paths relative, just the folder names.
     */
    private val root = context.getExternalFilesDir(null)
    val TEMP_IMAGE_PATH: String = File(root, "tempimages").path
    val FILTER_IMAGE_PATH: String = File(root, "filters").path
}
