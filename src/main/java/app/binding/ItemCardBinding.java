/*
 * Declares the abstract base for a card item binding. It exposes seventeen views and the included
 * ItemDetailBinding footerInclude as public final fields, and reserves four protected model slots
 * for a concrete subclass. Its constructor forwards the binding component, root and local field
 * count to ViewDataBinding and stores each reference exactly as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.calls.RecentContact;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView coverImage;
    public final FrameLayout coverFrame;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final FrameLayout badgeFrame;
    public final ImageView badgeImage;
    public final ConstraintLayout bodyLayout;
    public final FrameLayout footerFrame;
    /**
     * Unlike the other fields this is a binding object for an included layout, so its views are
     * reached through its own fields.
     */
    public final ItemDetailBinding footerInclude;
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView avatarImage;
    public final LinearLayout actionsLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    /**
     * The item and the three CallConstants values are protected with no setter here, so only
     * subclass code assigns them; until then they are null.
     */
    protected RecentContact itemModel;
    protected CallConstants.CallDirection headerModel;
    protected CallConstants.CallStatus footerModel;
    protected CallConstants.CallCategory actionModel;
    protected ItemCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView titleText, ImageView coverImage,
            FrameLayout coverFrame, ImageView iconLeft,
            ImageView iconRight, FrameLayout badgeFrame,
            ImageView badgeImage, ConstraintLayout bodyLayout,
            FrameLayout footerFrame, ItemDetailBinding footerInclude,
            ConstraintLayout rootLayout, ShapeableImageView avatarImage,
            LinearLayout actionsLayout, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour,
            TextView labelFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.coverFrame = coverFrame;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.badgeFrame = badgeFrame;
        this.badgeImage = badgeImage;
        this.bodyLayout = bodyLayout;
        this.footerFrame = footerFrame;
        this.footerInclude = footerInclude;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.actionsLayout = actionsLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
