/*
 * Connects the layout_row_promo_bundle views to BundleDetailBinding. The static tables tell
 * mapBindings which slot of a six-entry array each id or included layout fills, and the private
 * constructor casts those slots into the base's fields. A dirty-flag word tracks what needs
 * rebinding. Rebinding runs only the included header binding, which is tied to this one so that
 * invalidation and pending checks reach it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.arch.model.bundle.BundleViewState;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binding of layout layout_row_promo_bundle, written in the generated style for the mapper: it
 * finds the views
 * of
 * BundleDetailBinding by their ids and includes and keeps the variables the base declares.
 */
public class BundleDetailBindingImpl extends BundleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. Slot 0 is the root, slot 2 is layout_subfilter_data_bundles
        // included inside the root, and ids fill slots 1, 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_subfilter_data_bundles"}, new int[] {2}, new int[] {R.layout.layout_subfilter_data_bundles});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.emptyTextView, 3);
        sViewsWithIds.put(R.id.bundleItems, 4);
        sViewsWithIds.put(R.id.spinner, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation. Starting at -1 sets every bit until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BundleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BundleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor: root, header binding, emptyTextView,
        // bundleItems, spinner.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (SubfilterTabsBinding) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            );
        setContainedBinding(this.headerLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so this always returns false; the model is set only through
        // setModel.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BundleViewState model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
            // Flags are cleared under the lock before binding, so a setModel that arrives during
            // executeBindings marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerLayout);
    }
}
