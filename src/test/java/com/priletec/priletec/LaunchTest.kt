/*
 * Walks the launch flow. launchSplash builds SplashActivity and advances the main looper 1 s so
 * its delayed start fires, and each started intent is then built with launch. A fresh app must go
 * through IntroActivity, whose Skip on page 2 opens Home. The second splash in the same test must
 * open Home directly, so the first run leaves state that this app instance keeps.
 */
package com.priletec.priletec

import android.view.View
import com.priletec.priletec.activity.HomeActivity
import com.priletec.priletec.activity.IntroActivity
import com.priletec.priletec.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Splash -> intro on the first launch, Skip -> home, splash -> home later. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(1000)
        return splash
    }

    @Test
    fun firstLaunchShowsIntroWhoseSkipOpensHome_laterLaunchesOpenHome() {
        val splash = launchSplash()
        val intro = launch(nextStarted(splash), IntroActivity::class.java)
        assertTrue(splash.isFinishing)
        assertEquals(2, intro.binding.tabLayoutIntro.tabCount)

        intro.binding.viewPagerIntro.currentItem = 1
        // Skip lives in page 2's layout, which exists only once the pager has built that page,
        // hence the wait and the findViewById.
        waitUntil { intro.findViewById<View>(R.id.textViewIntro2Skip)?.isShown == true }
        intro.findViewById<View>(R.id.textViewIntro2Skip)!!.performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted(intro).component!!.className)
        assertTrue(intro.isFinishing)

        val again = launchSplash()
        assertEquals(HomeActivity::class.java.name, nextStarted(again).component!!.className)
        assertTrue(again.isFinishing)
    }
}
