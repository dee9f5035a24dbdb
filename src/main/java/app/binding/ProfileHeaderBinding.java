/*
 * Holds the views of a profile header as public fields: root, avatar container and image, info
 * container, and name, email, phone and status text views. A protected ContactDetail is kept for
 * subclasses; no setter is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import contact.ContactDetail;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final FrameLayout avatarContainer;
    public final ShapeableImageView avatarImage;
    public final ConstraintLayout infoContainer;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView statusText;

    /**
     * Has no accessor here, so it is reachable only from subclasses or this package.
     */
    protected ContactDetail viewModel;
    /**
     * The image argument is stored as avatarImage and namtText as nameText; the other arguments
     * keep their names.
     */
    protected ProfileHeaderBinding(Object bindingComponent, View throwableElement, int n, ConstraintLayout root, FrameLayout avatarContainer, ShapeableImageView image, ConstraintLayout infoContainer, TextView namtText, TextView emailText, TextView phoneText, TextView statusText) {
        super(bindingComponent, throwableElement, n);
        this.root = root;
        this.avatarContainer = avatarContainer;
        this.avatarImage = image;
        this.infoContainer = infoContainer;
        this.nameText = namtText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.statusText = statusText;
    }
}
