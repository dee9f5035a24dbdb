/*
 * Ties the history-usage filter layout's four radio buttons and their group to the fields of
 * RadioGroupBinding. The public constructor maps the view tree into six slots. The private
 * constructor hands slots 1 to 5 to the base constructor in the order its parameters expect, then
 * tags the root and schedules a first bind. No variable is set or observed here, so a bind pass
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout layout_subfilter_history_usage, written in the generated style for the
 * mapper: it finds the views
 * of
 * RadioGroupBinding by their ids and keeps the variables the base declares.
 */
public class LayoutSubfilterHistoryUsageBinding extends RadioGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers fix the casts in the private constructor. Slot 1, balanceTransactionButton,
        // becomes the first RadioButton argument, and slot 5, optionGroup, becomes the RadioGroup.
        sViewsWithIds.put(R.id.balanceTransactionButton, 1);
        sViewsWithIds.put(R.id.cancellTransactionButton, 2);
        sViewsWithIds.put(R.id.dataTransactionButton, 3);
        sViewsWithIds.put(R.id.blockedTransactionButton, 4);
        sViewsWithIds.put(R.id.optionGroup, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutSubfilterHistoryUsageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutSubfilterHistoryUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives only the child views in slots 1 to 5, while slot 0, the root, is kept
        // in this class.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings stays true until the scheduled
        // executeBindings clears it.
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
        // The result is reset to false at once, so every variable id is refused.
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
            mDirtyFlags = 0;
        }
    }
}
