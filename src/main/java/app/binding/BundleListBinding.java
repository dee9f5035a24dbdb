/*
 * Binds a list layout with a RelativeLayout root. mapBindings fills four slots, and the container,
 * header and progress bar are handed to ItemListBinding. No variables are bound, so
 * executeBindings only resets the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BundleListBinding extends ItemListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout mRoot;
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 1.
     * hasPendingBindings reports true while it is non-zero.
     */
    private long mDirtyFlags = -1L;

    public BundleListBinding(DataBindingComponent bindingComponent, View throwableElement) {
        this(bindingComponent, throwableElement, ViewDataBinding.mapBindings(bindingComponent, throwableElement, 4, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds.put(R.id.bundle_container, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    private BundleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header_layout view in slot 2 is cast to TextView, so that id must name a TextView in
        // the inflated layout or the cast throws.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which clears the flag set just above.
        this.requestRebind();
    }
}
