/*
 * Abstract holder for the bundle row layout: it exposes six view references and a nullable
 * bundle-detail model that a concrete subclass fills in. The inflate overloads inflate
 * R.layout.layout_row_bundle through ViewDataBinding.inflateInternal and cast the result to this
 * type. The three-argument form passes the default component. getBundleDetail only returns what
 * the subclass's setBundleDetail stored, so the binding code lives in that subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BundleDetailBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView mIcon;
    @NonNull
    public final android.widget.TextView mTitle;
    @NonNull
    public final android.widget.TextView mSubtitle;
    @NonNull
    public final android.widget.TextView mPrice;
    @NonNull
    public final android.widget.TextView mValidity;
    @NonNull
    public final android.widget.TextView mDescription;

    /**
     * Stays null until a subclass stores a model; getBundleDetail returns it unchanged, so callers
     * must handle null.
     */
    @Nullable
    protected com.smile.common.models.BundleDetail mBundleDetail;

    protected BundleDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView mIcon
        , android.widget.TextView mTitle
        , android.widget.TextView mSubtitle
        , android.widget.TextView mPrice
        , android.widget.TextView mValidity
        , android.widget.TextView mDescription
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = mIcon;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mPrice = mPrice;
        this.mValidity = mValidity;
        this.mDescription = mDescription;
    }
    /**
     * The concrete binding decides how the model reaches the six views; this class only declares
     * the hook.
     */
    public abstract void setBundleDetail(@Nullable com.smile.common.models.BundleDetail bundleDetail);

    @Nullable
    public com.smile.common.models.BundleDetail getBundleDetail() {
        return mBundleDetail;
    }
    /**
     * Delegates with the default component.
     */
    public static BundleDetailBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    public static BundleDetailBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (BundleDetailBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.layout_row_bundle, root, attachToRoot, component);
    }
}
