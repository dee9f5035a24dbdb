/*
 * Binds a sharing toolbar layout that includes the sharing popup layout at slot 1. It maps
 * fourteen other views by id and passes fifteen values to ToolbarBindingBase. It registers
 * searchBar as a contained binding and forwards invalidateAll, hasPendingBindings and
 * executeBindings to it. The outer binding therefore counts as pending while either it or
 * searchBar has work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SharingToolbarBindingImpl extends ToolbarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Sixteen entries match the array size. The include is declared on slot 0, the root, and
        // places the included binding at slot 1; the int arrays give its slot and layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] { "layout_sharing_popup" }, new int[] { 1 }, new int[] { 2131493098 });
        sViewsWithIds = new SparseIntArray();
        // Slots 2 through 15 are found by view id. Slot 1 is filled by the include, not by this
        // map.
        sViewsWithIds.put(2131296257, 2);
        sViewsWithIds.put(2131297667, 3);
        sViewsWithIds.put(2131296568, 4);
        sViewsWithIds.put(2131296506, 5);
        sViewsWithIds.put(2131296991, 6);
        sViewsWithIds.put(2131297466, 7);
        sViewsWithIds.put(2131296919, 8);
        sViewsWithIds.put(2131296918, 9);
        sViewsWithIds.put(2131297531, 10);
        sViewsWithIds.put(2131297497, 11);
        sViewsWithIds.put(2131297464, 12);
        sViewsWithIds.put(2131296955, 13);
        sViewsWithIds.put(2131297092, 14);
        sViewsWithIds.put(2131297506, 15);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    public SharingToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SharingToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the bindings without an include pass 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.ActionMenuView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (ImagePairBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.EditText) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[10]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // Links searchBar to this binding so its rebinds run through this one. It needs the field
        // assigned by super, so it must come after the constructor call.
        setContainedBinding(searchBar);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. searchBar is invalidated too, so both refresh in
            // the same pass.
            mDirtyFlags = 2;
        }
        searchBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag, outside the lock.
        if (searchBar.hasPendingBindings()) {
            return true;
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
        // Runs searchBar's bindings as part of this binding's pass, after its own flag is cleared.
        executeBindingsOn(searchBar);
    }
}
