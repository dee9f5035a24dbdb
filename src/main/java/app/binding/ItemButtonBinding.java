/*
 * Abstract binding for a button item layout holding a label, icon, MovingButton, frame, image,
 * container, badge, overlay and caption, with no data variable. The two static inflate methods
 * build it from a LayoutInflater; the one-argument form delegates to the two-argument form with
 * the default binding component.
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
import com.thefinestartist.movingbutton.MovingButton;

public abstract class ItemButtonBinding extends ViewDataBinding {

    public final TextView label;
    public final ImageView icon;
    public final MovingButton button;
    public final FrameLayout frame;
    public final ShapeableImageView image;
    public final LinearLayout container;
    public final ImageView badge;
    public final FrameLayout overlay;
    public final TextView caption;

    /**
     * Only stores the nine view references after ViewDataBinding is set up; nothing is bound here.
     */
    protected ItemButtonBinding(Object bindingComponent, View root, int localFieldCount, TextView label, ImageView icon, MovingButton button, FrameLayout frame, ShapeableImageView image, LinearLayout container, ImageView badge, FrameLayout overlay, TextView caption) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.icon = icon;
        this.button = button;
        this.frame = frame;
        this.image = image;
        this.container = container;
        this.badge = badge;
        this.overlay = overlay;
        this.caption = caption;
    }

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the fixed layout resource with no parent and attachToParent false, so the
        // caller must attach the returned root view itself. The cast assumes that layout yields an
        // ItemButtonBinding.
        return ((ItemButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131492982, null, false, component));
    }
}
