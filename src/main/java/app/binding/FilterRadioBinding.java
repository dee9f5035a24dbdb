/*
 * Binding for a horizontally scrolling sort row with a radio group and two options. It binds no
 * data, so its dirty-flag methods only track whether a pass is pending. The public constructor
 * maps four slots, passes the group and both buttons to the base class, keeps the scroll view,
 * then schedules a pass that merely clears the flags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FilterRadioBinding extends SortOptionsBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The group and both options fill slots 1 to 3; slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.sort_group, 1);
        sViewsWithIds.put(R.id.option_two, 2);
        sViewsWithIds.put(R.id.option_one, 3);
    }

    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.HorizontalScrollView scrollView;

    public FilterRadioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterRadioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RadioButton) bindings[3], (android.widget.RadioButton) bindings[2], (android.widget.RadioGroup) bindings[1]);
        // The root scroll view is the one view kept here, and its tag is cleared once it is held.
        this.scrollView = (android.widget.HorizontalScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are bound here. The method returns true for every id without storing
        // anything.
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
        // Nothing is bound, so a pass only clears the flags, which makes hasPendingBindings false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
