/*
 * Binds a panel layout holding a text view, a plain view and a recycler view. They are passed to
 * EmptyStateBindingBase in its constructor order. Like the other variable-free bindings here, it
 * starts dirty, and a rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPanelBindingImpl extends EmptyStateBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    static {
        // Slot 1 is the text view, slot 2 the plain View and slot 3 the RecyclerView, as cast in
        // the private constructor.
        sViewsWithIds.put(2131297725, 1);
        sViewsWithIds.put(2131296690, 2);
        sViewsWithIds.put(2131297455, 3);
    }

    public RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind once every field is assigned.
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
        // No observed fields exist, so this always returns false.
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
