/*
 * Declares the views of the account footer row and the RecentContact it shows, for a subclass that
 * copies the contact's data into them. The constructor only stores the views it is given.
 * frameLayout and captionView may be null, so check them before use.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.calls.RecentContact;

public abstract class AccountFooterBinding extends ViewDataBinding {
    @Nullable
    public final FrameLayout frameLayout;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final LinearLayout contentLayout;

    @Nullable
    public final TextView captionView;

    /**
     * Row currently shown; the subclass reads it, and the contact inside it, on each rebind.
     */
    @Bindable
    protected RecentContact viewModel;

    protected AccountFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ShapeableImageView avatarView, LinearLayout contentLayout, TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.captionView = captionView;
    }
}
