/*
 * Starts the app the way a launcher would, with StubServer up and Wi-Fi on. It then builds each
 * activity the previous one started, idling 1 s each time, until one starts nothing, and saves
 * that last activity's window as a PNG.
 */
package com.priletec.priletec

import android.app.Activity
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.priletec.stubs.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Not a test: the README's start command (mvn test -Dtest=StartApp). Starts the app from its launcher activity
 * with the stand-in server up, follows the screens it opens by itself and writes the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start()
        setWifi(true)
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            // asSubclass throws if the component is not an Activity. The intent itself is passed
            // on so that its extras reach the new activity.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            idleFor(1000)
            intent = shadowOf(activity).nextStartedActivity
        }
        File("target/screen.png").outputStream().use {
            // activity is null only if the package has no launch intent, and in that case this
            // line throws.
            activity!!.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Reached ${activity!!.javaClass.simpleName}; wrote target/screen.png")
        server.stop()
    }
}
