/*
 * Exposes the views of a camera preview card: the live preview surface, its container, four corner
 * images, an avatar, and an info column with three text lines, plus a ContactDetail item slot.
 * Static inflate methods create the concrete binding for the layout, and the item itself is stored
 * by the implementation's setter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import contact.ContactDetail;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    public final PreviewView cameraPreview;


    public final FrameLayout previewContainer;


    public final ImageView topLeftImage;


    public final ImageView topRightImage;


    public final ImageView bottomLeftImage;


    public final ImageView bottomRightImage;


    public final ShapeableImageView avatarImage;


    public final LinearLayout infoLayout;


    public final TextView titleText;


    public final TextView subtitleText;


    public final TextView captionText;


    /**
     * Last item handed to the setter in the implementation; it stays null until one is set.
     */
    protected ContactDetail mItem;

    protected CameraPreviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PreviewView cameraPreview, FrameLayout previewContainer,
            ImageView topLeftImage, ImageView topRightImage, ImageView bottomLeftImage,
            ImageView bottomRightImage, ShapeableImageView avatarImage, LinearLayout infoLayout,
            TextView titleText, TextView subtitleText, TextView captionText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;


        this.previewContainer = previewContainer;


        this.topLeftImage = topLeftImage;


        this.topRightImage = topRightImage;


        this.bottomLeftImage = bottomLeftImage;


        this.bottomRightImage = bottomRightImage;


        this.avatarImage = avatarImage;


        this.infoLayout = infoLayout;


        this.titleText = titleText;


        this.subtitleText = subtitleText;


        this.captionText = captionText;

    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view to a container itself.
     */
    public static CameraPreviewBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CameraPreviewBinding inflateWithComponent(LayoutInflater inflater,
            Object bindingComponent) {
        // inflateInternal inflates the layout resource and builds the binding class registered for
        // it; the cast fails if that resource is registered to a different binding.
        return (CameraPreviewBinding) ViewDataBinding.inflateInternal(inflater, 2131493079, null, false, bindingComponent);
    }
}
