/*
 * Binds a menu layout whose ten views are found by id: mostly LinearLayout rows, plus two text
 * views. They are passed to MenuItemsBindingBase in its parameter order. The root is tagged with
 * this binding and marked dirty. No variables are declared, so executeBindings does nothing beyond
 * clearing the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MenuItemsBindingImpl extends MenuItemsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    static {
        // Each id maps to one slot from 1 to 10. Slot 0 is the root, found through its binding
        // tag.
        sViewsWithIds.put(2131296610, 1);
        sViewsWithIds.put(2131297527, 2);
        sViewsWithIds.put(2131297585, 3);
        sViewsWithIds.put(2131297525, 4);
        sViewsWithIds.put(2131296646, 5);
        sViewsWithIds.put(2131297895, 6);
        sViewsWithIds.put(2131297528, 7);
        sViewsWithIds.put(2131297524, 8);
        sViewsWithIds.put(2131297526, 9);
        sViewsWithIds.put(2131297530, 10);
    }

    public MenuItemsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots hold the root plus the ten mapped views. A view missing from the inflated
        // layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MenuItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters receive slots 1, 5, 8, 4, 9, 2, 7, 10, 3 and 6, in that order. Most are
        // LinearLayout, so a swapped slot would still compile.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
        );
        mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root.
        mRootLayout.setTag(null);

        setRootTag(root);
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
        // No observable fields are registered, so no change is ever reported back.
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
