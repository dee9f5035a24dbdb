/*
 * Base class for a contact card binding. It holds final references to the container, image frame,
 * avatar image, header and three text views, plus a nullable ContactDetail that CardDetailBinding
 * stores and binds. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps the view references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import contact.ContactDetail;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final FrameLayout frame;
    public final ShapeableImageView image;
    public final ConstraintLayout header;
    public final TextView title;
    public final TextView subtitle;
    public final TextView footer;
    /**
     * Stays null until CardDetailBinding.setData assigns it. A null value makes every bound text
     * null and leaves the info label visible.
     */
    @Nullable
    protected ContactDetail data;

    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, FrameLayout frame, ShapeableImageView image, ConstraintLayout header, TextView title, TextView subtitle, TextView footer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.frame = frame;
        this.image = image;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
