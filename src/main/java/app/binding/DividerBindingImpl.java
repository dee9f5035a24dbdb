/*
 * Binds a layout made of a LinearLayout root and one divider view: the constructor maps both into
 * a two-slot array, and with nothing bound the bind cycle only sets and clears a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerBindingImpl extends DividerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The divider's id is mapped to slot 1; slot 0 belongs to the root.
        viewIds.put(2131296966, 1);
    }
    // views
    private final LinearLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public DividerBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private DividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0, (View) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id and stores nothing.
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
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full refresh; executeBindings resets it to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
