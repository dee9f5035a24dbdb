/*
 * Binds a sort options layout. mapBindings fills five slots, and the four radio buttons and the
 * radio group in slot 0 go to OptionsBinding. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SortOptionsBinding extends OptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    public SortOptionsBinding(DataBindingComponent bindingComponent, View throwableElement) {
        this(bindingComponent, throwableElement, ViewDataBinding.mapBindings(bindingComponent, throwableElement, 5, sIncludes, sViewsWithIds));
    }

    static {
        // Slot 0 is left for the radio group root; the ids fill slots 1 to 4.
        sViewsWithIds.put(R.id.descending_option, 1);
        sViewsWithIds.put(R.id.ascending_option, 2);
        sViewsWithIds.put(R.id.transaction_date_option, 3);
        sViewsWithIds.put(R.id.amount_option, 4);
    }

    private SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives descending (1), ascending (2), amount (4) and transaction date
        // (3) in that order, then the group.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RadioGroup) bindings[0]
        );
        // optionGroup is an inherited field; its tag is cleared now that mapBindings has used it.
        this.optionGroup.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks work pending until executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
