// Robolectric shadow standing in for GPUImageView's OpenGL renderer (Robolectric has no OpenGL, and
// the real constructor throws without it); this is a stand-in, not the gpuimage library, which stays
// in the build. It keeps the image and filter; capture() returns a copy of the image, softened by a
// plain scale-down-and-up pass when the filter is any real effect (not a plain GPUImageFilter). No
// filter is really rendered.
package jp.co.cyberagent.android.gpuimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import java.io.File
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

@Implements(GPUImageView::class)
class ShadowGPUImageView : ShadowViewGroup() {
    @RealObject
    private lateinit var view: GPUImageView
    private var image: Bitmap? = null
    private var filter: GPUImageFilter = GPUImageFilter()

    @Implementation
    fun __constructor__(context: Context, attrs: AttributeSet?) {}

    /**
     * The scale type is ignored here, where the real view uses it to fit the image into its
     * surface.
     */
    @Implementation
    fun setScaleType(scaleType: GPUImage.ScaleType) {}

    @Implementation
    fun setImage(bitmap: Bitmap?) { image = bitmap }

    @Implementation
    fun setImage(uri: Uri) {
        image = view.context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    /** Decodes through a plain stream: decodeFile's own stream fails to close under Robolectric on JDK 17. */
    @Implementation
    fun setImage(file: File) { image = file.inputStream().use { BitmapFactory.decodeStream(it) } }

    @Implementation
    fun setFilter(filter: GPUImageFilter) { this.filter = filter }

    @Implementation
    fun getFilter(): GPUImageFilter = filter

    @Implementation
    fun capture(): Bitmap {
        // The result has the image's size, where the real capture reads back the rendered view at
        // the view's size.
        val copy = image!!.copy(Bitmap.Config.ARGB_8888, true)
        if (filter.javaClass == GPUImageFilter::class.java) return copy
        val small = Bitmap.createScaledBitmap(copy, maxOf(1, copy.width / 4), maxOf(1, copy.height / 4), true)
        return Bitmap.createScaledBitmap(small, copy.width, copy.height, true)
    }
}
