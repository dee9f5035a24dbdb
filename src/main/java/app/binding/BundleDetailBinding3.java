/*
 * Binds a BundleDetail to a layout of one image and five text views, and refreshes its text when a
 * new bundle is set. setBundleDetail stores the object, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings later reads and clears the flags under the lock.
 * If either bit is set, it pulls the name, validity label, formatted price and description from
 * the bundle and writes them to four text views. The flag word is the only state the setters share
 * with the binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.BundleDetail;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BundleDetailBinding3 extends BundleDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding tag to their array slots, so mapBindings places
        // those views at indexes 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296405, 5);
        sViewsWithIds.put(2131297773, 6);
    }

    private BundleDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 is the root, slots 1 to 4 are tagged views, and slots 5 and 6 are found by id, so
        // these casts must agree with the seven-slot array built by the public constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[6]);
        // The binding tags are only needed to locate the views, and clearing them leaves each
        // view's tag free for other use.
        this.mTitle.setTag(null);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mSubtitle.setTag((Object) null);
        this.mPrice.setTag((Object) null);
        this.mValidity.setTag((Object) null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, which replaces the all-ones initial flag value with bit
        // 2.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 5 belongs to this layout; any other id returns false so the caller can
        // tell it was not applied.
        if (5 != variableId) {
            return false;
        }
        setBundleDetail((BundleDetail) variable);
        return true;
    }

    @Override
    public void setBundleDetail(@Nullable BundleDetail bundleDetail) {
        this.mBundleDetail = bundleDetail;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set here cannot be
        // lost between that read and the reset.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String subtitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BundleDetail bundleDetail = this.mBundleDetail;
        String price = null;
        String validity = null;
        String name = null;
        String description = null;
        // Bit 1 (new bundle) or bit 2 (invalidateAll) triggers the refresh. For example, flags 1
        // gives 1 & 3 = 1 and the views are written, while flags 0 skips every view write.
        if ((dirtyFlags & 3) != 0) {
            if (bundleDetail != null) {
                name = bundleDetail.getName();
                validity = bundleDetail.getValidityLabel();
                price = bundleDetail.getFormattedPrice();
                description = bundleDetail.getDescription();
            }
            // Wraps the validity label in parentheses, so "X" becomes "(X)". With a null bundle,
            // validity stays null and Java string concatenation yields "(null)".
            subtitle = ("(" + validity) + ")";
        } else {
            subtitle = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, price);
            TextViewBindingAdapter.setText(this.mSubtitle, subtitle);
            TextViewBindingAdapter.setText(this.mPrice, description);
            TextViewBindingAdapter.setText(this.mValidity, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public BundleDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
}
