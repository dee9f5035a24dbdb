/*
 * Hands LinearRowsBindingBase the ten views of the Contact us rows layout, eight rows and two
 * texts, taken from an eleven-slot array that mapBindings fills from the view tree. Unlike the
 * other bindings, this one keeps no field for the root; slot 0 is cast to View only to clear its
 * tag. After tagging the root with this binding, it requests a first bind, which clears the dirty
 * flag since no variable exists.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout view_linear_rows (the Contact us rows of SupportFragment), written in the
 * generated style for the mapper: it finds the rows and texts by their ids.
 */
public class LinearRowsBindingImpl extends LinearRowsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order is not row order. summaryText sits at 9, between row7 at 8 and row8 at 10,
        // and the constructor's casts follow these slots.
        sViewsWithIds.put(R.id.topRow, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.row2, 3);
        sViewsWithIds.put(R.id.row3, 4);
        sViewsWithIds.put(R.id.row4, 5);
        sViewsWithIds.put(R.id.row5, 6);
        sViewsWithIds.put(R.id.row6, 7);
        sViewsWithIds.put(R.id.row7, 8);
        sViewsWithIds.put(R.id.summaryText, 9);
        sViewsWithIds.put(R.id.row8, 10);
    }

    private long mDirtyFlags = -1L;

    public LinearRowsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LinearRowsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor's parameter list. Two LinearLayout rows
        // swapped here would still compile but would bind the wrong rows.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
                (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8],
                (TextView) bindings[9], (LinearLayout) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the pass that resets it.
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
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables, resetting the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }
}
