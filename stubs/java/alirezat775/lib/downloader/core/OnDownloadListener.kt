// Stand-in for the alirezat775 downloader library's OnDownloadListener (that library is not
// served); this is not that library. The callbacks Downloader reports, always on the main looper;
// this stand-in never pauses or resumes, so it never calls onPause or onResume.
package alirezat775.lib.downloader.core

import java.io.File

interface OnDownloadListener {
    fun onStart()
    fun onPause()
    fun onResume()
    fun onProgressUpdate(percent: Int, downloadedSize: Int, totalSize: Int)
    fun onCompleted(file: File?)
    fun onFailure(reason: String?)
    fun onCancel()
}
