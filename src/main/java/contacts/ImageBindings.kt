package contacts

import avatar.AvatarLoader
import androidx.databinding.BindingAdapter
import com.google.android.material.imageview.ShapeableImageView

@BindingAdapter("app:imageBytes")
fun bindImageBytes(imgView: ShapeableImageView, imageByte: ByteArray?) {
    // An empty array clears the view, so a reused view does not keep an earlier avatar; the
    // bindings pass null while their row has no contact.
    if (imageByte != null && imageByte.isNotEmpty())
        AvatarLoader.loadBytes(imageByte, imgView)
    else
        AvatarLoader.clearImage(imgView)
}
