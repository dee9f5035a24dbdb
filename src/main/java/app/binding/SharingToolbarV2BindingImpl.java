/*
 * Concrete SharingToolbarBinding that includes the sharing popup at slot 1 and maps fourteen views
 * by id. All are passed in the base constructor's order. The popup binding is registered as
 * contained, and invalidateAll, hasPendingBindings and executeBindings cover both it and this
 * binding. Nothing else is bound, so executeBindings only clears the flag and runs the popup's
 * bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SharingToolbarV2BindingImpl extends SharingToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 0, the root, carries the include, whose binding lands at slot 1. The last array
        // gives the included layout's resource id.
        sIncludes.setIncludes(0, new String[] { "layout_sharing_popup" }, new int[] { 1 }, new int[] { 2131493098 });
        sViewsWithIds = new SparseIntArray();
        // The slot set differs from SharingToolbarBindingImpl's from slot 6 on, so a slot number
        // means something only within this class.
        sViewsWithIds.put(2131296257, 2);
        sViewsWithIds.put(2131297667, 3);
        sViewsWithIds.put(2131296568, 4);
        sViewsWithIds.put(2131296506, 5);
        sViewsWithIds.put(2131297824, 6);
        sViewsWithIds.put(2131297668, 7);
        sViewsWithIds.put(2131296918, 8);
        sViewsWithIds.put(2131297531, 9);
        sViewsWithIds.put(2131297497, 10);
        sViewsWithIds.put(2131297464, 11);
        sViewsWithIds.put(2131297783, 12);
        sViewsWithIds.put(2131296955, 13);
        sViewsWithIds.put(2131297093, 14);
        sViewsWithIds.put(2131297506, 15);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    public SharingToolbarV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SharingToolbarV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to: appBar 2, backgroundImage 5, container 4, menuView 8, sharingPopup 1,
        // popupContainer 13, searchInput 14, recyclerView 11, bottomBar 10, imageLeft 15,
        // imageRight 9, toolbar 3, toolbarSecondary 7, titleText 12 and subtitleText 6.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.ActionMenuView) bindings[8]
                , (ImagePairBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.EditText) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
        );
        // Must follow super, which assigns sharingPopup. It ties the popup's rebinds to this
        // binding.
        setContainedBinding(sharingPopup);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The popup is invalidated before requestRebind, so the scheduled pass finds both
            // dirty.
            mDirtyFlags = 2;
        }
        sharingPopup.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding stays pending while the popup still has work, even after its own flag
        // is 0.
        if (sharingPopup.hasPendingBindings()) {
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
        // Clears this binding's flag first, then runs the popup's bindings in the same pass.
        executeBindingsOn(sharingPopup);
    }
}
