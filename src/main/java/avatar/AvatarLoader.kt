package avatar

import android.graphics.BitmapFactory
import android.widget.ImageView

/** Shows a contact's stored photo bytes in an image view. */
object AvatarLoader {
    fun loadBytes(bytes: ByteArray, view: ImageView) {
        view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    fun clearImage(view: ImageView) {
        view.setImageDrawable(null)
    }
}
