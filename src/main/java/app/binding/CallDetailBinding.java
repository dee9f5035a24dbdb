/*
 * Abstract holder for the call-initiation screen layout: it exposes text, icon and layout views,
 * an avatar image and a nested binding for an included card, plus a nullable contact model field.
 * The two inflate overloads inflate R.layout.fragment_audio_call_initiation through
 * inflateInternal, with the default component when none is given. There is no parent parameter, so
 * the caller must attach the returned root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CallDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView mName;
    @NonNull
    public final android.widget.TextView mTime;
    @NonNull
    public final android.widget.ImageView mStatusIcon;
    /**
     * A nested binding object, not a view; it carries the views of an included layout and has its
     * own rebind cycle.
     */
    @NonNull
    public final ImageGridBinding mCallCard;
    @NonNull
    public final android.widget.ImageView mDirectionIcon;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView mAvatar;
    @NonNull
    public final android.widget.LinearLayout mRoot;
    @NonNull
    public final android.widget.TextView mDuration;
    @NonNull
    public final android.widget.TextView mNote;

    /**
     * Nothing in this class writes this field, so it stays null unless a subclass assigns it.
     */
    @Nullable
    protected app.db.Contact mViewModel;

    protected CallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mName
        , android.widget.TextView mTime
        , android.widget.ImageView mStatusIcon
        , ImageGridBinding mCallCard
        , android.widget.ImageView mDirectionIcon
        , com.google.android.material.imageview.ShapeableImageView mAvatar
        , android.widget.LinearLayout mRoot
        , android.widget.TextView mDuration
        , android.widget.TextView mNote
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mName = mName;
        this.mTime = mTime;
        this.mStatusIcon = mStatusIcon;
        this.mCallCard = mCallCard;
        this.mDirectionIcon = mDirectionIcon;
        this.mAvatar = mAvatar;
        this.mRoot = mRoot;
        this.mDuration = mDuration;
        this.mNote = mNote;
    }
    /**
     * Delegates with the default component.
     */
    public static CallDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CallDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so layout parameters come from the
        // layout's own defaults and the root is not added anywhere.
        return (CallDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_call_initiation, null, false, component);
    }
}
