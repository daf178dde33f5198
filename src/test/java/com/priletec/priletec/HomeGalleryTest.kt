/*
 * Robolectric tests of HomeActivity's device-image paths. device() writes two small PNGs into a
 * cache folder and registers DeviceImagesProvider on that folder under the media authority. home()
 * grants the chosen permissions before building the activity. A grid tap, a system-picker result
 * and a camera capture must each end in BlurActivity receiving a byte-identical copy in
 * filesDir/tempimages. A denied permission, a deleted file or an undecodable image must instead
 * toast or start nothing. The shared helpers idle the main looper until background copies finish,
 * so each assertion runs after the work it checks.
 */
package com.priletec.priletec

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.WindowManager
import com.priletec.priletec.activity.HomeActivity
import com.priletec.stubs.DeviceImagesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The device gallery grid, the system picker and the camera, each handing a temp copy to Blur. */
@RunWith(RobolectricTestRunner::class)
class HomeGalleryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(app.cacheDir, "device").apply { mkdirs() }

    /** Two real images on the stand-in device: a.png (id 1, newest) and b.png (id 2). */
    @Before
    fun device() {
        // This runs first so that FileProvider URIs made later in this test resolve against this
        // test's files folder, not against one cached by an earlier test.
        clearFileProviderRoots()
        listOf("a" to Color.RED, "b" to Color.BLUE).forEachIndexed { i, (name, color) ->
            val bmp = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            // a (i = 0) gets 2_000_000_000_000 ms and b gets 1_000_000 ms (1000 s) less, which
            // makes a the newest.
            File(dir, "$name.png").apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
                .setLastModified(2_000_000_000_000L - i * 1000_000)
        }
        DeviceImagesProvider.folder = dir
        Robolectric.setupContentProvider(DeviceImagesProvider::class.java, "media")
    }

    /**
     * Permissions are granted before the activity is built, so Home's checks during setup already
     * see them. With none granted, Home's own request stays pending for the test to answer.
     */
    private fun home(vararg granted: String): HomeActivity {
        shadowOf(app).grantPermissions(*granted)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun gridListsDeviceImages_tapCopiesToTempAndOpensBlur_missingFileToasts() {
        val home = home(Manifest.permission.READ_EXTERNAL_STORAGE)
        val grid = home.binding.recyclerViewHomeGallery
        assertEquals(2, grid.adapter!!.itemCount)
        // Because position 1 holds b.png, the grid puts the newer a.png first.
        tap(grid, 1)
        assertBlurGetsCopyOf(home, nextStarted(home), File(dir, "b.png"))

        // The grid was built while a.png existed, so cell 0 is still there but its file is gone.
        File(dir, "a.png").delete()
        tap(grid, 0)
        assertEquals(home.getString(R.string.label_file_not_exists), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun deniedPermissionsToast() {
        val home = home()
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        var asked = shadowOf(home).lastRequestedPermission
        // This answers the request Home made at startup with a denial.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        assertEquals(home.getString(R.string.label_permission_denied), ShadowToast.getTextOfLatestToast())
        assertNull(home.binding.recyclerViewHomeGallery.adapter)

        // The toasts are cleared so the next assertion can only pass on a toast from the camera
        // denial.
        ShadowToast.reset()
        home.binding.imageViewHomeGalleryCamera.performClick()
        asked = shadowOf(home).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        assertEquals(home.getString(R.string.label_permission_denied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun systemPickerResultOpensBlurWithACopy() {
        val home = home(Manifest.permission.READ_EXTERNAL_STORAGE)
        home.binding.imageViewHomeGalleryGallery.performClick()
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Media id 2 is b.png, as device() sets it up.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/2")))
        assertBlurGetsCopyOf(home, nextStarted(home), File(dir, "b.png"))
    }

    @Test
    fun cameraPhotoOpensBlur() {
        val home = home(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        home.binding.imageViewHomeGalleryCamera.performClick()
        val capture = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The capture intent carries a content URI under the app's own authority. The test plays
        // the camera by writing a.png's bytes through that URI before returning RESULT_OK.
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.priletec.priletec", output.authority)
        home.contentResolver.openOutputStream(output)!!.use { it.write(File(dir, "a.png").readBytes()) }
        // There is no data intent, so Home has to read the file it named in EXTRA_OUTPUT.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null)
        assertBlurGetsCopyOf(home, nextStarted(home), File(dir, "a.png"))
    }

    @Test
    fun undecodablePickOnSamsungLiftsTheProgressDialog() {
        File(dir, "b.png").writeText("not an image")
        val maker = Build.MANUFACTURER
        // Build.MANUFACTURER is a static field, so it is set by reflection and put back in
        // finally, even when an assertion fails.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "samsung")
        try {
            val home = home(Manifest.permission.READ_EXTERNAL_STORAGE)
            val touchable = { home.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
            tap(home.binding.recyclerViewHomeGallery, 1)
            // The dialog shows as soon as the tap is handled. The wait below then needs it gone
            // and the window touchable again.
            assertTrue(home.progressbarDialog.isShowing)
            waitUntil { !home.progressbarDialog.isShowing && touchable() }
            assertNull(shadowOf(home).nextStartedActivity)

            home.binding.imageViewHomeGalleryGallery.performClick()
            val pick = shadowOf(home).nextStartedActivityForResult.intent
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/2")))
            assertTrue(home.progressbarDialog.isShowing)
            waitUntil { !home.progressbarDialog.isShowing && touchable() }
            assertEquals(Intent.ACTION_PICK, shadowOf(home).nextStartedActivity.action)
            assertNull(shadowOf(home).nextStartedActivity)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)
        }
    }
}
