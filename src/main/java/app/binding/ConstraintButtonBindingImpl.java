/*
 * Concrete ButtonTextBinding for a layout rooted at a ConstraintLayout. It finds the text view and
 * the button by id, passes them in the order the base constructor expects, and starts dirty. No
 * variables are bound, so a rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintButtonBindingImpl extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        // Slot 1 becomes the text view and slot 2 the button, matching the casts in the private
        // constructor.
        sViewsWithIds.put(2131297394, 1);
        sViewsWithIds.put(2131296482, 2);
    }

    public ConstraintButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConstraintButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        mRootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and asks the runtime to schedule a rebind.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
