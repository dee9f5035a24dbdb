/*
 * Binding for a list screen that passes a RelativeLayout, a progress bar, a RecyclerView and a
 * text view to ProgressListBinding, keeping the ConstraintLayout root in this class. It declares
 * no data variable. invalidateAll sets one dirty bit, and executeBindings clears it without
 * updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListLoadingBinding extends ProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Covers slots 1 to 4. The root at slot 0 has no id entry.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131297268, 1);
        VIEW_ID_MAP.put(2131296999, 2);
        VIEW_ID_MAP.put(2131297458, 3);
        VIEW_ID_MAP.put(2131297809, 4);
    }

    /**
     * The root ConstraintLayout from slot 0. It is kept here because it is not passed to
     * ProgressListBinding.
     */
    private final ConstraintLayout mboundView0;

    private long dirtyFlags = -1L;

    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match ProgressListBinding's parameters: 2 RelativeLayout, 1
        // ProgressBar, 3 RecyclerView, 4 TextView.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ProgressBar) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled without storing a value.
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

    public ListLoadingBinding(DataBindingComponent component, View view) {
        // Five slots: the root at 0 plus four id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_ID_MAP));
    }

}
