// Stand-in for the device's MediaStore images table (authority "media") under Robolectric: a
// read-only ContentProvider over the files of one folder. Not MediaStore.
package com.priletec.stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.MediaColumns
import java.io.File

/**
 * Rows are the files of [folder]: _id = position in the name-sorted listing + 1, _data = path,
 * date_added = lastModified in seconds, display_name = file name. Register with
 * Robolectric.setupContentProvider(DeviceImagesProvider::class.java, "media").
 */
class DeviceImagesProvider : ContentProvider() {
    companion object {
        var folder: File? = null
    }

    override fun onCreate() = true

    /** Honours the projection, the selection "_id=?", a trailing id in [uri] and "date_added DESC". */
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val ids = listOfNotNull(uri.lastPathSegment?.toLongOrNull(), selectionArgs?.get(0)?.toLong().takeIf { selection == "_id=?" })
        var rows = folder?.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()
            .mapIndexed { i, f -> i + 1L to f }.filter { (id, _) -> ids.all { it == id } }
        if (sortOrder.equals(MediaColumns.DATE_ADDED + " DESC", ignoreCase = true))
            rows = rows.sortedByDescending { it.second.lastModified() }
        val columns = projection ?: arrayOf(MediaColumns._ID, MediaColumns.DATA, MediaColumns.DATE_ADDED, MediaColumns.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        // Only these four columns exist, and asking for any other, such as MIME_TYPE or WIDTH,
        // throws, where MediaStore serves them.
        for ((id, f) in rows) cursor.addRow(columns.map {
            when (it) {
                MediaColumns._ID -> id
                MediaColumns.DATA -> f.path
                MediaColumns.DATE_ADDED -> f.lastModified() / 1000
                MediaColumns.DISPLAY_NAME -> f.name
                else -> throw IllegalArgumentException("Unknown column $it")
            }
        })
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    /**
     * Nothing is ever written: insert throws and delete and update report 0 rows, where MediaStore
     * inserts, deletes and updates rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedOperationException()
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
