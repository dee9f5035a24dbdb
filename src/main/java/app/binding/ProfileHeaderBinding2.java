/*
 * Abstract holder for a profile header layout with three header containers, a content container,
 * an avatar image, a progress bar and name and status texts. It carries no model or binding logic
 * of its own. A subclass passes in the mapped views, and callers use the public final fields to
 * reach them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout mHeaderOne;
    @NonNull
    public final android.widget.RelativeLayout mHeaderTwo;
    @NonNull
    public final android.widget.RelativeLayout mHeaderThree;
    @NonNull
    public final android.widget.LinearLayout mContent;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView mAvatar;
    @NonNull
    public final android.widget.ProgressBar mProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mNameText;
    @NonNull
    public final android.widget.TextView mStatusText;

    protected ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout mHeaderOne
        , android.widget.RelativeLayout mHeaderTwo
        , android.widget.RelativeLayout mHeaderThree
        , android.widget.LinearLayout mContent
        , com.google.android.material.imageview.ShapeableImageView mAvatar
        , android.widget.ProgressBar mProgress
        , androidx.appcompat.widget.AppCompatTextView mNameText
        , android.widget.TextView mStatusText
        ) {
        // Each reference is stored once and is never reassigned; the caller supplies them in
        // constructor order.
        super(_bindingComponent, _root, _localFieldCount);
        this.mHeaderOne = mHeaderOne;
        this.mHeaderTwo = mHeaderTwo;
        this.mHeaderThree = mHeaderThree;
        this.mContent = mContent;
        this.mAvatar = mAvatar;
        this.mProgress = mProgress;
        this.mNameText = mNameText;
        this.mStatusText = mStatusText;
    }
}
