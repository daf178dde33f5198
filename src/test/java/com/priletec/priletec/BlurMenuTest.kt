/*
 * Robolectric tests that drive the blur screen through its icons and drawer and check the intents
 * and dialogs that result. Each test starts the screen on an 80x60 red bitmap and taps a control.
 * It then reads the next started activity from the shadow's queue, which empties as it is read, or
 * the latest shown dialog. Result flows are completed by building the target activity from the
 * captured intent and feeding its result back.
 */
package com.priletec.priletec

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.priletec.priletec.activity.BlurActivity
import com.priletec.priletec.activity.HomeActivity
import com.priletec.priletec.activity.ShareActivity
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.InputStream

/** Blur's edit and share icons, its drawer menu and the present icon's dialog. */
@RunWith(RobolectricTestRunner::class)
class BlurMenuTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only compared against: the editor's output must be a file other than this one.
     */
    private val source = File(app.filesDir, "tempimages/photo.png")

    private fun startBlur(): BlurActivity {
        clearFileProviderRoots()
        // The 80 px width is what the edited file is later checked against.
        return startBlur(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
    }

    /**
     * Closes the stream itself; an undecodable stream yields null, which the callers' !! turns
     * into a failure.
     */
    private fun decode(input: InputStream): Bitmap? = input.use { BitmapFactory.decodeStream(it) }

    /**
     * The dialog is taken before idling, so the triggering call must show it directly; the showing
     * check runs after 100 ms of idle time.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { idleFor(100); assertTrue(it.isShowing) }

    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<View>(id)!!.performClick()

    @Test
    fun editorResultRestartsBlurWithTheEditedFile() {
        val blur = startBlur()
        blur.binding.imageViewBlurEdit.performClick()
        // Taking the start request removes it from the queue, so the later nextStartedActivity
        // sees only the restart.
        val forResult = shadowOf(blur).nextStartedActivityForResult
        // setup runs the editor through its start-up, and whatever result code and data it has set
        // by then are what Blur receives.
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, forResult.intent).setup().get()
        shadowOf(blur).receiveResult(forResult.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        val restart = shadowOf(blur).nextStartedActivity
        assertEquals(BlurActivity::class.java.name, restart.component!!.className)
        val edited = restart.getParcelableExtra<Uri>(app.getString(R.string.label_blur_image_image_uri_intent))!!
        assertNotEquals(Uri.fromFile(source), edited)
        // Width 80 matches the source bitmap, so the edit kept the picture's size.
        assertEquals(80, decode(File(edited.path!!).inputStream())!!.width)
        assertTrue(blur.isFinishing)

        val again = launch(restart, BlurActivity::class.java)
        // One second of idle time runs the restarted screen's queued work before the bottom bar is
        // checked.
        idleFor(1000)
        assertTrue(again.binding.linearLayoutBottomBlur.isShown)
    }

    @Test
    fun shareSavesTheScratchViewAndShareScreenSendsItThroughAChooser() {
        val blur = startBlur()
        blur.binding.imageViewBlurShare.performClick()
        val open = shadowOf(blur).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, open.component!!.className)
        val saved = open.getParcelableExtra<Uri>(app.getString(R.string.label_share_image_image_uri_intent))!!
        // The saved file is as wide as the scratch view, not the 80 px source, so the share path
        // saves the view itself.
        assertEquals(blur.binding.imageViewBlurImage.width, decode(File(saved.path!!).inputStream())!!.width)

        val share = launch(open, ShareActivity::class.java)
        assertNotNull(share.binding.imageViewShareImage.drawable)
        share.binding.buttonShare.performClick()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        // The mask isolates the grant flag, so other flags on the send intent do not matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The content URI's authority is the package name, and reading it back through the
        // resolver proves the provider serves the file.
        assertEquals("com.priletec.priletec", stream.authority)
        assertNotNull(decode(app.contentResolver.openInputStream(stream)!!))
    }

    @Test
    fun drawerSharesTheAppStartsOverAndRatesWithAWebFallback() {
        val blur = startBlur()
        val menu = blur.binding.navigationViewDrawerBlur.menu
        menu.performIdentifierAction(R.id.item_share_app, 0)
        val chooser = shadowOf(blur).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)

        menu.performIdentifierAction(R.id.item_start_over, 0)
        var dialog = latestDialog()
        click(dialog, R.id.textViewDialogStartOverCancel)
        assertFalse(dialog.isShowing)
        // Cancel must close the dialog without starting anything.
        assertNull(shadowOf(blur).nextStartedActivity)
        menu.performIdentifierAction(R.id.item_start_over, 0)
        dialog = latestDialog()
        click(dialog, R.id.textViewDialogStartOverOk)
        assertFalse(dialog.isShowing)
        val home = shadowOf(blur).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Only the CLEAR_TOP bit is checked, so other flags may accompany it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Only what a registered app handles can start: the web page first, then the market too.
        shadowOf(app).checkActivities(true)
        val web = Uri.parse(app.getString(R.string.label_url_2_rate) + app.packageName)
        val market = Uri.parse(app.getString(R.string.label_url_1_rate) + app.packageName)
        for (uri in listOf(web, market)) {
            // Registers a resolvable activity for exactly this VIEW intent; with checkActivities
            // on, an intent that nothing resolves throws instead of starting.
            val handler = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "x"; name = "x.A" } }
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, uri), handler)
            menu.performIdentifierAction(R.id.item_rate_review, 0)
            assertEquals(uri, shadowOf(blur).nextStartedActivity.data)
            // Exactly one start per tap: the chosen URI and nothing after it.
            assertNull(shadowOf(blur).nextStartedActivity)
        }
    }

    @Test
    fun presentIconShowsConfettiDialogWhoseSubmitOpensTheFormAndBackCloses() {
        val blur = startBlur()
        blur.binding.imageViewBlurPresent.performClick()
        var dialog = latestDialog()
        // The confetti must already be running once the dialog is up.
        assertTrue(dialog.findViewById<KonfettiView>(R.id.konfettiView)!!.isActive())
        click(dialog, R.id.imageViewDialogSubmitEffectBack)
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(blur).nextStartedActivity)

        blur.binding.imageViewBlurPresent.performClick()
        dialog = latestDialog()
        click(dialog, R.id.buttonDialogSubmitEffetsSubmitEffects)
        val view = shadowOf(blur).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse(app.getString(R.string.label_submit_effects_url)), view.data)
        assertFalse(dialog.isShowing)
    }
}
