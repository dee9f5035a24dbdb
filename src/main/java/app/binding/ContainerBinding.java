/*
 * Binding for a layout whose only bound view is a root LinearLayout, with no view fields passed to
 * EmptyStateBinding. It declares no data variable. invalidateAll sets one dirty bit, and
 * executeBindings clears it without touching a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends EmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * With a null id map, mapBindings locates only the root, in a single slot.
     */
    private static final SparseIntArray VIEW_ID_MAP = null;

    private final LinearLayout mboundView0;

    private long dirtyFlags = -1L;

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout, and its tag is cleared once it is mapped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so the pass only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used. hasPendingBindings returns true until the next
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ContainerBinding(DataBindingComponent component, View view) {
        // One slot, for the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, INCLUDES, VIEW_ID_MAP));
    }

}
