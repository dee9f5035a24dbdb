/*
 * Declares the views of the account header and the ContactDetail it shows, for a subclass that
 * writes the contact's fields into them. The constructor only stores the views it is given.
 * badgeView and captionView may be null, so check them before use.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import contact.ContactDetail;

public abstract class AccountHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @Nullable
    public final ImageView badgeView;

    /**
     * Contact currently shown, read directly by the subclass on each rebind.
     */
    @Bindable
    protected ContactDetail viewModel;

    @Nullable
    public final TextView captionView;

    protected AccountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ShapeableImageView iconView, LinearLayout contentLayout, ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameter titleView is stored in captionView, so callers pass that text
        // view first among the views.
        this.captionView = titleView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
    }
}
