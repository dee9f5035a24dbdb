/*
 * Binds a header section layout that has no binding expressions. The constructor maps six slots:
 * slot 0 is the tagged root LinearLayout and slots 1 to 5 come from view ids. It hands slots 1 to
 * 5 to FavouriteContactsBinding in the order 1, 2, 4, 3, 5. The dirty flags only track whether a
 * rebind is pending, since executeBindings just clears them and touches no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderSectionBinding extends FavouriteContactsBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot that mapBindings fills for that id; for example, R.id.numpad_grid
        // lands in slot 3.
        sViewsWithIds.put(R.id.lbl_title, 1);
        sViewsWithIds.put(R.id.latest_calls_grid, 2);
        sViewsWithIds.put(R.id.numpad_grid, 3);
        sViewsWithIds.put(R.id.lbl_favourite, 4);
        sViewsWithIds.put(R.id.view_history, 5);
    }

    private final LinearLayout com;

    /**
     * Starts with all bits set, so a pending binding is reported until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public HeaderSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
        );
        this.com = (LinearLayout) bindings[0];
        this.com.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
