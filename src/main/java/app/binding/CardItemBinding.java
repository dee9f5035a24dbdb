/*
 * Holds typed references to the views of one call list card, plus slots for the call data shown on
 * it. A subclass constructor hands the views in once, and they are kept in final public fields, so
 * callers reach them directly without a lookup. The four protected variables stay null until
 * something outside this class assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;
import app.calls.Call;

public abstract class CardItemBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final TextView amountText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout iconLayout;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView statusText;
    // variables
    @Nullable
    protected CallCategory category;
    @Nullable
    protected CallDirection directionHandler;
    @Nullable
    protected Call item;
    @Nullable
    protected CallStatus statusHandler;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView amountText
        , @NonNull FrameLayout container
        , @NonNull ImageView iconEnd
        , @NonNull ImageView iconImage
        , @NonNull FrameLayout iconLayout
        , @NonNull TextView dateText
        , @NonNull TextView descriptionText
        , @NonNull TextView numberText
        , @NonNull TextView statusText
        ) {
        // The parent constructor must run first. It records the binding component, the root view
        // and the number of locally observed fields that subclasses use for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.container = container;
        this.iconEnd = iconEnd;
        this.iconImage = iconImage;
        this.iconLayout = iconLayout;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.numberText = numberText;
        this.statusText = statusText;
    }
}
