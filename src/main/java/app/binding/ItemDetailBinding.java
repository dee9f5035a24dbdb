/*
 * Abstract binding for an item layout with four images (three inside frames) around a large
 * ShapeableImageView, three main text views, a footer row of four text views, and a
 * ConstraintLayout root. It carries a nullable RecentContact set through the abstract setItem,
 * plus CallDirection, CallStatus and CallCategory fields that only a subclass can assign.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;
import app.calls.RecentContact;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final FrameLayout frameTop;
    public final ImageView imageTop;
    public final ImageView imageLeft;
    public final FrameLayout frameLeft;
    public final ImageView imageRight;
    public final FrameLayout frameRight;
    public final ImageView imageBottom;
    public final ConstraintLayout root;
    public final ShapeableImageView imageLarge;
    public final TextView textPrimary;
    public final TextView textSecondary;
    public final TextView textTertiary;
    public final LinearLayout footerLayout;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    /**
     * Assigned through setItem, which a subclass implements.
     */
    @Nullable
    protected RecentContact mItem;
    /**
     * mItemState holds a CallDirection, mItemMeta a CallStatus and mItemActions a CallCategory.
     * Nothing in this class assigns any of them.
     */
    @Nullable
    protected CallDirection mItemState;
    @Nullable
    protected CallStatus mItemMeta;
    @Nullable
    protected CallCategory mItemActions;

    protected ItemDetailBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameTop, ImageView imageTop, ImageView imageLeft, FrameLayout frameLeft, ImageView imageRight, FrameLayout frameRight, ImageView imageBottom, ConstraintLayout root1, ShapeableImageView imageLarge, TextView textPrimary, TextView textSecondary, TextView textTertiary, LinearLayout footerLayout, TextView textA, TextView textB, TextView textC, TextView textD) {
        super(bindingComponent, root, localFieldCount);
        this.frameTop = frameTop;
        this.imageTop = imageTop;
        this.imageLeft = imageLeft;
        this.frameLeft = frameLeft;
        this.imageRight = imageRight;
        this.frameRight = frameRight;
        this.imageBottom = imageBottom;
        // The ConstraintLayout for the root field arrives as root1, separate from the View root
        // handed to ViewDataBinding.
        this.root = root1;
        this.imageLarge = imageLarge;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.footerLayout = footerLayout;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
    }

    /**
     * @param Item The Item value initializer.
     */
    public abstract void setItem(@Nullable RecentContact Item);

}
