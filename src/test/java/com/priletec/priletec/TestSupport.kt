/*
 * Lets the tests drive Robolectric's paused main looper while real worker threads run. waitUntil
 * idles the looper and polls every 20 ms, and the activity, grid and Blur helpers build on it to
 * wait for intents or cells that background work produces. Blur's input is a PNG in
 * filesDir/tempimages passed as a URI extra. blurIntent builds that shape, and
 * assertBlurGetsCopyOf checks it on the intents Home starts.
 */
package com.priletec.priletec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.priletec.priletec.activity.BlurActivity
import java.io.File
import java.time.Duration

/** Runs the main looper until [done] holds, letting worker threads (HTTP, executors, Glide) finish. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    // The deadline uses the wall clock because idle() runs the looper tasks already due without
    // advancing its clock, and the sleep gives other threads real time. done() is checked before
    // the timeout, so a condition met on the last pass still returns.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Lets the app's delayed main-thread work (1 s captures, the splash delay) run. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Gives the host a Wi-Fi network, or none. */
fun setWifi(on: Boolean) {
    val cm = RuntimeEnvironment.getApplication()
        .getSystemService(ConnectivityManager::class.java)!!
    // Clearing the active network info leaves the app with no connection.
    if (!on) return shadowOf(cm).setActiveNetworkInfo(null)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    // The capabilities are tied to the current active network, so code that asks for the active
    // network's capabilities sees Wi-Fi.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** The next activity [from] started, waiting for it when a worker thread starts it. */
fun nextStarted(from: Activity): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so the intent is kept on the pass that
    // finds one.
    waitUntil { shadowOf(from).nextStartedActivity.also { intent = it } != null }
    return intent!!
}

/** Starts the activity an intent names, as the system would. */
fun <T : Activity> launch(intent: Intent, type: Class<T>): T {
    assertNotNull(intent.component)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** FileProvider keeps each authority's roots in a static cache that outlives a test's own files folder: clear it. */
fun clearFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** The intent Home starts BlurActivity with, on [photo] saved as filesDir/tempimages/photo.png. */
fun blurIntent(photo: Bitmap): Intent {
    val app = RuntimeEnvironment.getApplication()
    // The path is always the same, so each call overwrites the previous photo.
    val file = File(app.filesDir, "tempimages/photo.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The extra is a java.net.URI, stored as a Serializable. assertBlurGetsCopyOf reads either a
    // URI or its text through toString.
    return Intent(app, BlurActivity::class.java)
        .putExtra(app.getString(R.string.label_blur_image_image_uri_intent), file.toURI())
}

/** Starts BlurActivity as Home does, on [photo], past its first capture. */
fun startBlur(photo: Bitmap): BlurActivity {
    val activity = Robolectric.buildActivity(BlurActivity::class.java, blurIntent(photo)).setup().get()
    idleFor(1000)
    return activity
}

/** Taps the photo of the grid cell at [position] once it is laid out. */
fun tap(list: RecyclerView, position: Int) {
    // The holder is null until a layout pass has placed that position.
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imageViewItemAlbumPhoto)!!.performClick()
}

/** Checks that [intent] opens BlurActivity on a temp copy of [source] (the extra is a URI or its text). */
fun assertBlurGetsCopyOf(home: Activity, intent: Intent, source: File) {
    assertEquals(BlurActivity::class.java.name, intent.component!!.className)
    val copy = File(URI(intent.extras!!.get(home.getString(R.string.label_blur_image_image_uri_intent)).toString()))
    // The copy must sit directly in tempimages and equal the source byte for byte, so a re-encoded
    // image fails.
    assertEquals(File(home.filesDir, "tempimages"), copy.parentFile)
    assertArrayEquals(source.readBytes(), copy.readBytes())
}
