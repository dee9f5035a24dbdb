/*
 * Binds a layout whose only mapped view is its LinearLayout root, and accepts one variable, a
 * SimDeviceDto. setSimDevice only stores the value in the inherited field. invalidateAll and
 * executeBindings set and clear a dirty bit, and no view is updated from the device data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimDeviceItemBinding extends SimDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table and no includes are needed because only the root, at slot 0, is mapped,
        // hence the array size of 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mRoot;

    /**
     * All bits set initially, so the binding is pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public SimDeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimDeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; nothing else in this class sets a bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only accepted variable; any other id returns false, and a value of another
        // type throws ClassCastException.
        if (12 == variableId) {
            setSimDevice((com.smile.common.models.SimDeviceDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSimDevice(@Nullable com.smile.common.models.SimDeviceDto SimDevice) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mSimDevice = SimDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared and nothing is bound, so a pass has no visible effect.
            this.dirtyFlags = 0;
        }
    }
}
