/*
 * Robolectric tests of the blur screen's painting, blur styles and effect categories, driven
 * through its binding's views. Painting tests compare view captures pixel by pixel around finger
 * drags across a checkerboard photo. Effect tests run against a stub server and wait for lists and
 * filters with settle. They check which GPUImage filter the GPUImageView holds, whether a download
 * dialog appeared and what was cached.
 */
package com.priletec.priletec

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.drawToBitmap
import com.priletec.priletec.activity.BlurActivity
import com.priletec.stubs.StubServer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

/** A 40x30 one-pixel black/white checker, which a blur visibly changes. */
private fun checker(): Bitmap {
    val bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
    // Even x+y gives black and odd gives white, so (0,0) is black and (1,0) white; blurring mixes
    // neighbours towards grey.
    for (x in 0 until 40) for (y in 0 until 30) bmp.setPixel(x, y, if ((x + y) % 2 == 0) Color.BLACK else Color.WHITE)
    return bmp
}

private fun startBlur() = startBlur(checker())

/** A finger drawn across [v] at height [y]. */
private fun drag(v: View, y: Float) {
    // Down at x 20, moves to 160 and 300, up at 300, all at height y, covering x 20..300 of the
    // 320 px wide view.
    for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 160f,
            MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
}

/** Whether two colours differ by more than [tolerance] in some channel. */
private fun differ(a: Int, b: Int, tolerance: Int = 40) =
    listOf(16, 8, 0).any { Math.abs((a shr it and 255) - (b shr it and 255)) > tolerance }

/** The blurred capture painted by finger, blur styles, stroke size and intensity, erase. */
@RunWith(RobolectricTestRunner::class)
class BlurTest {
    @Test
    fun dragPaintsBlurUnderTheStrokeOnly_sizeWidensIt_eraseRestoresTheOriginal() {
        val a = startBlur()
        val v = a.binding.imageViewBlurImage
        assertTrue(a.binding.linearLayoutBottomBlur.isShown)
        val welcome = a.window.decorView.findViewById<TextView>(R.id.snackbar_text)!!
        assertEquals(a.getString(R.string.welcome_toast), welcome.text.toString())
        assertEquals(320 * 240, v.width * v.height) // the photo's shape, filling the zoom area's width
        val before = v.drawToBitmap()

        drag(v, 60f) // default size 40: rows 40..80
        a.binding.imageViewBlurBlur.performClick()
        a.binding.textViewBlurSize.performClick()
        a.binding.seekBarBlurSize.progress = 100
        drag(v, 180f) // rows 130..230
        var now = v.drawToBitmap()
        assertTrue(differ(before.getPixel(100, 60), now.getPixel(100, 60)))
        assertTrue(differ(before.getPixel(100, 212), now.getPixel(100, 212)))
        // Row 92 lies between the two strokes, below 80 and above 130, so it must match exactly,
        // with zero tolerance.
        assertFalse(differ(before.getPixel(100, 92), now.getPixel(100, 92), 0))

        a.binding.imageViewBlurErase.performClick()
        // The erase stroke, 100 px wide, covers rows 10..110. It restores the first stroke's
        // pixels but leaves the second stroke, which starts at row 130.
        drag(v, 60f)
        now = v.drawToBitmap()
        assertFalse(differ(before.getPixel(100, 60), now.getPixel(100, 60)))
        assertFalse(differ(before.getPixel(108, 68), now.getPixel(108, 68)))
        assertTrue(differ(before.getPixel(100, 180), now.getPixel(100, 180)))
    }

    @Test
    fun eachStyleSetsItsFilter_intensityReappliesTheActiveStyle() {
        val a = startBlur()
        a.binding.imageViewBlurBlur.performClick()
        val styles = listOf(a.binding.imageViewBlurStyle1 to GPUImageGaussianBlurFilter::class.java,
            a.binding.imageViewBlurStyle2 to GPUImagePixelationFilter::class.java,
            a.binding.imageViewBlurStyle3 to GPUImageZoomBlurFilter::class.java,
            a.binding.imageViewBlurStyle4 to GPUImageBoxBlurFilter::class.java,
            a.binding.imageViewBlurStyle5 to GPUImageBilateralBlurFilter::class.java)
        for ((button, filter) in styles) {
            button.performClick()
            // Each style gets a second of idle time before its filter class is compared.
            idleFor(1000)
            assertEquals(filter, a.binding.gpuImageView.filter.javaClass)
        }
        a.binding.imageViewBlurStyle4.performClick()
        idleFor(1000)
        a.binding.textViewBlurIntensity.performClick()
        a.binding.seekBarBlurIntensity.progress = 8
        idleFor(1000)
        // Intensity 8 must reach the box blur chosen just before, as its vertical texel offset
        // ratio.
        assertEquals(8f, (a.binding.gpuImageView.filter as GPUImageBoxBlurFilter).verticalTexelOffsetRatio)
    }
}

/** Runs the main looper, its clock moving, until [done] holds. */
private fun settle(done: () -> Boolean) = waitUntil { idleFor(20); done() }

/**
 * Fails the test unless the item at that position is laid out and holds the view.
 */
private fun item(list: RecyclerView, position: Int, id: Int) =
    list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!

/**
 * Reads every adapter item, so all of them must be laid out at once.
 */
private fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map { (item(list, it, id) as TextView).text.toString() }

/** Effect categories from the database; Core children blur, other children download and blend. */
@RunWith(RobolectricTestRunner::class)
class EffectsTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun coreChildBlurs_otherChildDownloadsCachesAndBlends_failedDownloadClosesItsDialog() {
        setWifi(true)
        val a = startBlur()
        val names = a.binding.recyclerViewBlurFilterName
        val children = a.binding.recyclerViewBlurFilterChild
        a.binding.imageViewBlurFilter.performClick()
        assertTrue(a.binding.constraintLayoutFilterItems.isShown)
        // Waits until both lists show their items: three categories and Core's four children.
        settle { names.childCount == 3 && children.childCount == 4 }
        assertEquals(listOf("Core", "Light", "Texture"), texts(names, R.id.textViewItemFilterName))
        assertEquals(listOf("Blur", "Box Blur", "Pixellate", "Zoom Blur"), texts(children, R.id.textViewItemFilterChildName))
        item(children, 1, R.id.imageViewItemFilterChildImage).performClick()
        idleFor(1000)
        // Child 1, Box Blur, is a Core effect, so it applies a blur filter without downloading.
        assertTrue(a.binding.gpuImageView.filter is GPUImageBoxBlurFilter)

        item(names, 1, R.id.textViewItemFilterName).performClick()
        settle { children.childCount == 3 }
        item(children, 0, R.id.imageViewItemFilterChildImage).performClick() // Glow, a screen blend
        settle { a.binding.gpuImageView.filter is GPUImageScreenBlendFilter }
        // The finished download left its dialog at 100 % and closed it, and the file landed under
        // filters in the app's files dir.
        assertEquals("100 %", a.bindingDialogDownloadProgressBinding.textViewPercentageDialogDownload.text.toString())
        assertFalse(a.dialogDownload.isShowing)
        assertTrue(File(a.filesDir, "filters/Glow.png").isFile)
        val dialog = a.dialogDownload
        val blend = a.binding.gpuImageView.filter
        idleFor(1000)

        server.stop()
        // With the server down, Glow must still apply, as a fresh filter object but without a new
        // download dialog, so it comes from the saved file.
        item(children, 0, R.id.imageViewItemFilterChildImage).performClick()
        settle { a.binding.gpuImageView.filter !== blend }
        val cached = a.binding.gpuImageView.filter
        assertTrue(cached is GPUImageScreenBlendFilter)
        assertSame(dialog, a.dialogDownload) // from the cache, no download
        idleFor(1000)

        item(children, 2, R.id.imageViewItemFilterChildImage).performClick() // Sunset, soft light
        // Sunset is not cached and the server is gone: a new dialog appears and closes, the
        // previous filter stays and no file is written.
        settle { a.dialogDownload !== dialog && !a.dialogDownload.isShowing }
        idleFor(1000)
        assertSame(cached, a.binding.gpuImageView.filter)
        assertFalse(File(a.filesDir, "filters/Sunset.png").exists())
    }

    @Test
    fun categoriesArrivingAfterTheScreenIsDestroyedAreNotApplied() {
        setWifi(true)
        val answer = CountDownLatch(1)
        val database = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request blocks on the latch, so the answer can only arrive after the screen is
        // destroyed.
        database.createContext("/") { ex ->
            answer.await()
            val body = File("stubs/data/database/categories.json").readBytes()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.write(body)
            ex.close()
        }
        database.start()
        // Port 0 picked a free port, and the property points the database calls of the screen
        // started next at it.
        System.setProperty("priletec.database.url", "http://127.0.0.1:${database.address.port}/")
        val blur = Robolectric.buildActivity(BlurActivity::class.java, blurIntent(checker())).setup()
        blur.pause().stop().destroy()
        val main = shadowOf(Looper.getMainLooper())
        main.idle()
        answer.countDown()
        val end = System.currentTimeMillis() + 15000
        // Polls for up to 15 s, without advancing the main looper, until the response handler
        // posts work to it.
        while (main.isIdle && System.currentTimeMillis() < end) Thread.sleep(20) // the answer is posted
        main.idle()
        database.stop(0)
        // The late categories must not reach the destroyed screen's filter list.
        assertTrue(blur.get().filterList.isEmpty())
    }
}
