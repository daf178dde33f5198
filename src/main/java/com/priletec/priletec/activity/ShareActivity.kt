/*
 * Reads an image URI from the launching intent, displays it, and on each button tap turns its file
 * path into a content URI and offers that to other apps as a JPEG through a chooser.
 */
package com.priletec.priletec.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider

import com.example.photoscanner.baseclass.BaseIntroActivity
import com.priletec.priletec.R
import com.priletec.priletec.databinding.ActivityShareBinding

import java.io.File

/**
 * Shows the image that BlurActivity saved and sends it on through the system's share chooser.
 */
class ShareActivity : BaseIntroActivity<ActivityShareBinding>() {

    private lateinit var imageUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_share)
        // If the extra under this resource key is missing, !! throws and onCreate fails.
        imageUri = intent.getParcelableExtra(getString(R.string.label_share_image_image_uri_intent))!!
        binding.imageViewShareImage.setImageURI(imageUri)
        binding.buttonShare.setOnClickListener { shareImage() }
    }

    /** Other apps get the file through the FileProvider, with read access granted. */
    private fun shareImage() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        // getUriForFile throws IllegalArgumentException unless the authority names a declared
        // FileProvider whose paths cover this file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.priletec.priletec", File(imageUri.path!!)))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }
}
