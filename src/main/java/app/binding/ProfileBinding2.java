/*
 * Holds the views of a layout with name, email and phone texts, an avatar inside a frame, edit and
 * photo image buttons, and two linear layouts. The constructor only stores the views. Only
 * actionsLayout and contentLayout are non-null; every other field needs a null check. The static
 * inflate methods create the layout and return it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {
    @Nullable
    public final TextView nameView;

    @Nullable
    public final ImageView editButton;

    @Nullable
    public final TextView emailView;

    @Nullable
    public final TextView phoneView;

    @Nullable
    public final ShapeableImageView avatarView;

    @Nullable
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @Nullable
    public final ImageView photoButton;

    @Nullable
    public final FrameLayout avatarFrame;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Arguments are matched by position. Several share a type (three TextViews, two ImageViews,
     * three LinearLayouts), so a swap compiles but fills the wrong fields.
     */
    protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, ImageView editButton, TextView emailView, TextView phoneView, ShapeableImageView avatarView, LinearLayout infoLayout, LinearLayout actionsLayout, ImageView photoButton, FrameLayout avatarFrame, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.editButton = editButton;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.actionsLayout = actionsLayout;
        this.photoButton = photoButton;
        this.avatarFrame = avatarFrame;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component set through
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates a fixed layout with no parent and without attaching it, so the caller must add
        // the returned root view itself.
        return ViewDataBinding.<ProfileBinding2>inflateInternal(inflater, 2131492981, null, false, component);
    }
}
