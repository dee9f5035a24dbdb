/*
 * Holds six text views in a LinearLayout row and takes no data variables. The constructor maps the
 * views once by id and passes them to the TextGroupBinding constructor. After that, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit, so text is set by
 * callers through the inherited fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextRowBinding extends TextGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the six ids take slots 1 to 6, hence the array size of 7; the
        // slot order here differs from the id names' numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_one, 1);
        sViewsWithIds.put(R.id.text_three, 2);
        sViewsWithIds.put(R.id.text_five, 3);
        sViewsWithIds.put(R.id.text_two, 4);
        sViewsWithIds.put(R.id.text_four, 5);
        sViewsWithIds.put(R.id.text_six, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mRoot;

    /**
     * All bits set initially, so the binding is pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public TextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 6, 5, 4, 1, 3, 2, so mTextOne gets text_six, mTextTwo text_four,
        // mTextThree text_two, mTextFour text_one, mTextFive text_five and mTextSix text_three.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist: every id returns true and nothing is stored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Only the flags are reset; no view is written, so a rebind just ends the pending
            // state.
            this.dirtyFlags = 0;
        }
    }
}
