/*
 * Finds a container and three text views (title, value and prompt) and hands them to the parent
 * class. No variables are bound, so apart from construction a binding pass only resets the single
 * refresh flag under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class TextPairBinding extends LabelRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.prompt, 3);
    }
    private long mDirtyFlags = -1L;

    public TextPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container at 0, then title, value and prompt at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the container, the slots are passed in reverse order: prompt (3), value (2), title
        // (1).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // container is the parent's field for slot 0. Clearing its tag removes the marker the
        // mapping step used to find it.
        this.container.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // Nothing is bound from data, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
