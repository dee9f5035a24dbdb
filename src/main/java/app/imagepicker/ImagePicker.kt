package app.imagepicker

import androidx.fragment.app.Fragment
import i9.a_2

class ImagePicker {
    fun openGalleryPicker(fragment: Fragment) {
        a_2
            .a.d(fragment)
            .g()
            .f(1024)
            .i(200, 200)
            .k()
    }

    /**
     * Same chain as the gallery picker plus the e() call.
     */
    fun openCameraPicker(fragment: Fragment) {
        a_2
            .a.d(fragment)
            .g()
            .e()
            .f(1024)
            .i(200, 200)
            .k()
    }
}
