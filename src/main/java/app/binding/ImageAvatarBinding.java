/*
 * Abstract holder for a layout with a plain ImageView and a ShapeableImageView; it stores both
 * references, which subclasses pass in from their mapped views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageAvatarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView mImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView mAvatar;

    protected ImageAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView mImage
        , com.google.android.material.imageview.ShapeableImageView mAvatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = mImage;
        this.mAvatar = mAvatar;
    }
}
