/*
 * Fills a favourite-contact row from a ContactDetail. The container is found by id and passed to
 * the base, while the root and the two text views are found by the binding tags the layout
 * carries. setVariable stores the item, sets the dirty bit and asks for a rebind; the scheduled
 * executeBindings then clears the bit and writes the contact's name and primary phone number. Only
 * one variable id is accepted, and no field is observed for changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;

/**
 * Binding of layout layout_favourite_contact, written in the generated style for the mapper: it
 * finds the views
 * of
 * ItemImageBinding by their ids and keeps the variables the base declares; the adapter's item
 * (variable 12) is the favourite contact, whose name and number the row shows.
 */
public class ItemImageBindingImpl extends ItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container needs an id entry. mapBindings fills slots 2 and 3 from the tags on
        // the bound text views, so the array still has 4 entries.
        sViewsWithIds.put(R.id.container, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Null until an item is set, and it can be set back to null.
     */
    @Nullable
    private contact.ContactDetail mItem;

    private long mDirtyFlags = -1L;

    public ItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass runs before any item is set, so it finds mItem null and only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (12 == variableId) {
            // Throws ClassCastException if an object of another type is passed for this id.
            this.mItem = (contact.ContactDetail) variable;
            synchronized(this) {
                // OR keeps any bit already pending; with one bit in use, the result is always 0x1.
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        } else {
            variableSet = false;
        }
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
            mDirtyFlags = 0;
        }
        // When mItem is null, for example after setVariable(12, null), the pass clears the flag
        // but leaves both texts as they were.
        if (mItem != null) {
            // The library adapter's setText writes only when the new text differs from what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mItem.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mItem.getPrimaryPhoneNumber());
        }
    }
}
