// Stand-in for the alirezat775 downloader library's Downloader (that library is not served); this
// is not that library. download() fetches the URL over HTTP (HttpURLConnection) on a worker thread
// into <cacheDir>/downloads/<last path segment of the URL>, reporting onStart, onProgressUpdate as
// the percent (from Content-Length) changes, then onCompleted(file), or onFailure(reason) on any
// error or non-200 answer. cancelDownload() stops it, removes the partial file and reports onCancel;
// no other callback follows. Every callback is posted to the main looper.
package alirezat775.lib.downloader

import alirezat775.lib.downloader.core.OnDownloadListener
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class Downloader private constructor(
    private val context: Context, private val url: String, private val listener: OnDownloadListener?
) {
    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var cancelled = false

    class Builder(private val context: Context, private val url: String) {
        private var listener: OnDownloadListener? = null
        fun downloadListener(listener: OnDownloadListener): Builder = apply { this.listener = listener }
        fun build(): Downloader = Downloader(context, url, listener)
    }

    fun download() {
        Thread {
            val file = File(File(context.cacheDir, "downloads"), Uri.parse(url).lastPathSegment ?: "download")
            try {
                report { onStart() }
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != 200) throw Exception("HTTP ${connection.responseCode} for $url")
                    val total = connection.contentLength
                    file.parentFile!!.mkdirs()
                    var done = 0
                    var percent = -1
                    connection.inputStream.use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (!cancelled) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                val now = if (total > 0) (done * 100L / total).toInt() else 0
                                if (now != percent) {
                                    percent = now
                                    report { onProgressUpdate(now, done, total) }
                                }
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                if (cancelled) file.delete() else report { onCompleted(file) }
            } catch (e: Exception) {
                file.delete()
                report { onFailure(e.message ?: e.toString()) }
            }
        }.start()
    }

    fun cancelDownload() {
        cancelled = true
        main.post { listener?.onCancel() }
    }

    /** Posts a callback to the main looper; it is dropped if the download was cancelled by then. */
    private fun report(call: OnDownloadListener.() -> Unit) {
        main.post { if (!cancelled) listener?.call() }
    }
}
