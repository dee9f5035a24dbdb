/*
 * Binds the dialer layout by mapping 23 views: the root at slot 0 and 22 ids at slots 1 to 22.
 * These are passed in slot order to the MainListBinding constructor. No variable or observed field
 * is handled, so a binding pass only clears the dirty flag and never changes a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binding of layout layout_dialer, written in the generated style for the mapper: it finds the
 * views
 * of
 * MainListBinding by their ids and keeps the variables the base declares.
 */
public class CropLayoutBindingImpl extends MainListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot mapBindings fills for it, and the slot numbers must match
        // the casts in the private constructor. For example, keyStar goes to slot 15 and is passed
        // as the fifteenth view after the field count. Changing one side alone hands views to the
        // wrong fields or fails a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backIcon, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(R.id.rightIcon, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.clearIcon, 5);
        sViewsWithIds.put(R.id.key1, 6);
        sViewsWithIds.put(R.id.key2, 7);
        sViewsWithIds.put(R.id.key3, 8);
        sViewsWithIds.put(R.id.key4, 9);
        sViewsWithIds.put(R.id.key5, 10);
        sViewsWithIds.put(R.id.key6, 11);
        sViewsWithIds.put(R.id.key7, 12);
        sViewsWithIds.put(R.id.key8, 13);
        sViewsWithIds.put(R.id.key9, 14);
        sViewsWithIds.put(R.id.keyStar, 15);
        sViewsWithIds.put(R.id.key0, 16);
        sViewsWithIds.put(R.id.keyPound, 17);
        sViewsWithIds.put(R.id.section13, 18);
        sViewsWithIds.put(R.id.rvBundlesList, 19);
        sViewsWithIds.put(R.id.titleText, 20);
        sViewsWithIds.put(R.id.subtitleText, 21);
        sViewsWithIds.put(R.id.footerText, 22);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CropLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is one more than the highest slot, 22, so the array has room for the root
        // plus every mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private CropLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing in this layout is observed. If a layout
        // puts a view of another type at one of these ids, the cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (RecyclerView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag the root carried for mapping before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Every id is rejected, so the method returns false whatever is passed.
        boolean variableSet = true;
        variableSet = false;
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
            // Clearing the flags is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
