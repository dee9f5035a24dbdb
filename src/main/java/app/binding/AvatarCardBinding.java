/*
 * Holds final references to one avatar image and four text views of a single inflated layout, so
 * callers reach these views as fields instead of looking them up by id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;


    public final TextView titleText;


    public final TextView subtitleText;


    public final TextView dateText;


    public final TextView statusText;

    protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView avatarImage, TextView titleText, TextView subtitleText,
            TextView dateText, TextView statusText) {
        // The superclass constructor must run first with the root view and local field count; each
        // view field is then set once and never reassigned.
        super( _bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;


        this.titleText = titleText;


        this.subtitleText = subtitleText;


        this.dateText = dateText;


        this.statusText = statusText;

    }
}
