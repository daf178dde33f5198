/*
 * Relays download events to a BlurActivity. Cancel, pause and failure each close the activity's
 * download dialog, and progress updates rewrite the dialog's percentage text. A completed download
 * is copied to filterFile, handed with className to the activity's blur filter, and then the
 * dialog closes.
 */
package com.priletec.priletec.activity

import alirezat775.lib.downloader.core.OnDownloadListener

import android.util.Log

import java.io.File

import kotlin.io.copyTo

class BlurDownloadListener(
    private val activity: BlurActivity,
    private val filterFile: File?,
    private val className: String
) : OnDownloadListener {
    override fun onCancel() {
        Log.i("downloder", "cancel")
        activity.dialogDownload.dismiss()
    }

    override fun onCompleted(file: File?) {
        Log.i("downloder", "completed")
        // Overwrites any file already at filterFile. A null filterFile, or a null file, throws here
        // before the filter runs.
        file?.copyTo(filterFile!!, true)
        activity.applyFilterBlur(file!!, className)
        activity.dialogDownload.dismiss()
    }

    override fun onFailure(reason: String?) {
        Log.i("downloder", "failure $reason")
        activity.dialogDownload.dismiss()
    }

    override fun onPause() {
        Log.i("downloder", "pause")
        activity.dialogDownload.dismiss()
    }

    override fun onProgressUpdate(percent: Int, downloadedSize: Int, totalSize: Int) {
        Log.i("downloder", "progress: $percent")
        // The text is set inside runOnUiThread because views may only be changed on the main
        // thread, and this callback is not assumed to arrive there.
        activity.runOnUiThread() {
            activity.bindingDialogDownloadProgressBinding.textViewPercentageDialogDownload.text =
                "$percent %"
        }
    }

    override fun onResume() {
        Log.i("downloder", "resume")
    }

    override fun onStart() {
        Log.i("downloder", "OnStart")
    }
}
