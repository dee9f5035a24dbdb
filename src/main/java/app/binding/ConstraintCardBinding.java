/*
 * Holds the eight views of a contact card and the contact detail bound to them, for a subclass to
 * fill. The constructor keeps each view it is passed. A subclass's setDetails must store a value
 * before getDetails returns anything but null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import contact.ContactDetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of CallDetailsBinding (not mapped; ContactsFragment binds layout constraint_card to it),
 * written in the generated style: the card views in the order CallDetailsBinding passes them
 * (container and icon as ContactsFragment uses them), and its variable details.
 */
public abstract class ConstraintCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView type;

    /**
     * Marked bindable so the binding can announce changes to it. It stays null until a subclass's
     * setDetails stores a value.
     */
    @Bindable
    protected ContactDetail mDetails;

    /**
     * Arguments are assigned by position. A subclass that swaps two views of the same type, such
     * as title and subtitle, binds them to the wrong fields without any error.
     */
    protected ConstraintCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, FrameLayout avatarFrame, ImageView icon, ShapeableImageView avatar, ConstraintLayout header, TextView subtitle, TextView title, TextView type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatarFrame = avatarFrame;
        this.icon = icon;
        this.avatar = avatar;
        this.header = header;
        this.subtitle = subtitle;
        this.title = title;
        this.type = type;
    }

    public abstract void setDetails(@Nullable ContactDetail details);

    @Nullable
    public ContactDetail getDetails() {
        return mDetails;
    }
}
