// Stand-in for com.github.dhaval2404:imagepicker (served only from JitPack, not Maven Central): the
// builder members the app calls. start() asks the system for an image (camera or gallery) with the
// library's request code; crop, compression and size limits are recorded, as options of the request.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

class ImagePicker {
    class Builder(private val fragment: Fragment) {
        var crop = false
        var cameraOnly = false
        var maxSizeKb = 0
        var maxWidth = 0
        var maxHeight = 0

        fun crop(): Builder = apply { crop = true }
        fun cameraOnly(): Builder = apply { cameraOnly = true }
        fun galleryOnly(): Builder = apply { cameraOnly = false }
        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize }
        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }

        fun start() {
            val intent = if (cameraOnly) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            intent.putExtra("extra.crop", crop).putExtra("extra.image_max_size", maxSizeKb.toLong())
                .putExtra("extra.max_width", maxWidth).putExtra("extra.max_height", maxHeight)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64

        /** The picked image's path: the library's "extra.file_path", else a file: result's path. */
        @JvmStatic
        fun getFilePath(data: Intent?): String? =
            data?.getStringExtra("extra.file_path") ?: data?.data?.takeIf { it.scheme == "file" }?.path

        @JvmStatic
        fun getFile(data: Intent?): java.io.File? = getFilePath(data)?.let { java.io.File(it) }

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra("extra.error") ?: "Unknown Error!"

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)
    }
}
