// Stand-in for the Ananas image editor's ImageEditorIntentBuilder (that library is not served);
// this is not that library. The feature switches are accepted and ignored; build() gives an Intent
// for the stand-in EditImageActivity carrying the source and output paths.
package iamutkarshtiwari.github.io.ananas.editimage

import android.content.Context
import android.content.Intent

class ImageEditorIntentBuilder(
    private val context: Context, private val sourcePath: String?, private val outputPath: String?
) {
    fun withAddText() = this
    fun withPaintFeature() = this
    fun withFilterFeature() = this
    fun withCropFeature() = this
    fun withRotateFeature() = this
    fun withSaturationFeature() = this
    fun withBeautyFeature() = this
    fun withStickerFeature() = this
    fun withBrightnessFeature() = this
    fun forcePortrait(force: Boolean) = this
    fun setSupportActionBarVisibility(visible: Boolean) = this

    /**
     * Null paths go into the Intent unchecked, where the library's build() throws when the source
     * or output path is missing.
     */
    fun build(): Intent = Intent(context, EditImageActivity::class.java)
        .putExtra(EditImageActivity.SOURCE_PATH, sourcePath)
        .putExtra(EditImageActivity.OUTPUT_PATH, outputPath)
}
