/*
 * Concrete progress-list binding for a layout whose root is a RelativeLayout. It maps four views,
 * passes the progress bar, list and empty text to AbstractProgressListBinding, and keeps the root
 * itself. No variables are bound, so the flag set by invalidateAll only records that an empty pass
 * is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RelativeProgressListBinding extends AbstractProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1 to 3; slot 0 has no entry here and is the root, found by its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297463, 1);
        sViewsWithIds.put(2131297745, 2);
        sViewsWithIds.put(2131297242, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public RelativeProgressListBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RelativeProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: progress bar
        // from 3, list from 1, empty text from 2.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * A pass only clears the flag, which makes hasPendingBindings false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
