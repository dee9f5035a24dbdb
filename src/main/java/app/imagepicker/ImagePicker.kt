/*
 * Starts the public ImagePicker library from a fragment, choosing either the gallery or the camera
 * as the source. Both paths crop the image, pass 1024 to compress and cap the result at 200 by
 * 200.
 */
package app.imagepicker

import androidx.fragment.app.Fragment

class ImagePicker {
    fun openGalleryPicker(fragment: Fragment) {
        com.github.dhaval2404.imagepicker.ImagePicker
            .with(fragment)
            .crop()
            .galleryOnly()
            .compress(1024)
            .maxResultSize(200, 200)
            .start()
    }

    /**
     * Same chain as the gallery picker, with cameraOnly() in place of galleryOnly().
     */
    fun openCameraPicker(fragment: Fragment) {
        com.github.dhaval2404.imagepicker.ImagePicker
            .with(fragment)
            .crop()
            .cameraOnly()
            .compress(1024)
            .maxResultSize(200, 200)
            .start()
    }
}
