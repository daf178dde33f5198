// Stand-in for the Ananas image editor's editor screen (that library is not served); this is not
// that library and edits nothing. It has no UI: onCreate copies the source image file to the output
// path, sets RESULT_OK (RESULT_CANCELED if the copy fails) and finishes.
package iamutkarshtiwari.github.io.ananas.editimage

import android.app.Activity
import android.os.Bundle
import java.io.File

class EditImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val copied = try {
            val output = File(intent.getStringExtra(OUTPUT_PATH)!!)
            output.parentFile?.mkdirs()
            File(intent.getStringExtra(SOURCE_PATH)!!).copyTo(output, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
        setResult(if (copied) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    internal companion object {
        const val SOURCE_PATH = "source_path"
        const val OUTPUT_PATH = "output_path"
    }
}
