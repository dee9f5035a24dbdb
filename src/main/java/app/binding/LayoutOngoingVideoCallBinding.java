/*
 * Binds only the root LinearLayout of the ongoing-video-call layout. mapBindings finds the root by
 * its tag in a single slot, the tag is cleared, and setRootTag links this binding to the root. No
 * variable is accepted and no field is observed, so the one pass the constructor requests only
 * sets the dirty flag back to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_ongoing_video_call, written in the generated style for the mapper: no
 * code reads a
 * view or sets a variable of this layout, so it binds only its root.
 */
public class LayoutOngoingVideoCallBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id; only the root is bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Nonzero means a pass is pending; -1 covers the time before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutOngoingVideoCallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutOngoingVideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Until the scheduled pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id gives false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions, so resetting the flag is all it does.
            mDirtyFlags = 0;
        }
    }
}
