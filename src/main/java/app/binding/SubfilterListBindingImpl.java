/*
 * Binds a list screen that embeds the filter tabs as an included layout. The constructor maps four
 * slots and registers the included binding as a child, and the bind, pending and invalidate calls
 * each forward to that child after handling this binding's own single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SubfilterListBindingImpl extends SubfilterListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The layout included under the root, slot 0, becomes a child binding in slot 1.
        includes
                .setIncludes(0, new String[] {"layout_subfilter_data_bundles"}, new int[] {1}, new int[] {2131493106});
        // The list and the empty text are found by id and take slots 2 and 3.
        viewIds = new SparseIntArray();
        viewIds.put(2131297442, 2);
        viewIds.put(2131297173, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public SubfilterListBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private SubfilterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed up; slot 3 is the empty text and slot 2 the list, the reverse
        // of the parameter order.
        super(bindingComponent, root, 1, (SubfilterTabsBinding) bindings[1], (TextView) bindings[3], (RecyclerView) bindings[2]);
        setContainedBinding(subfilterBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id and stores nothing.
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
            dirtyFlags = 0;
        }
        // This layout binds nothing itself, so a pass only clears the flags and then runs the
        // child's pending bindings.
        ViewDataBinding.executeBindingsOn(subfilterBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (subfilterBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the parent also forces the child to refresh fully.
        subfilterBinding.invalidateAll();
        requestRebind();
    }
}
