/*
 * Binds a list screen layout that embeds a separate horizontal line layout and has no data
 * variables of its own. The constructor maps the views, hands them to FragmentListBinding2 and
 * registers the embedded line binding as a child. From then on, invalidating, checking for pending
 * work and executing bindings all pass down to that child. One dirty flag marks a requested
 * rebind; executing bindings clears it and then runs the child's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ContentListBinding extends FragmentListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has ten slots: the root at 0, the included line layout at 1 and eight
        // id-tagged views at 2 to 9. setIncludes declares that the root in slot 0 contains the one
        // include, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_line_horizontal"},
            new int[] {1},
            new int[] {R.layout.layout_line_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.back_text, 3);
        sViewsWithIds.put(R.id.main_text, 4);
        sViewsWithIds.put(R.id.input_field, 5);
        sViewsWithIds.put(R.id.primary_list, 6);
        sViewsWithIds.put(R.id.add_image, 7);
        sViewsWithIds.put(R.id.secondary_list, 8);
        sViewsWithIds.put(R.id.add_text, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LineHorizontalBinding layoutLineHorizontal;

    public ContentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[5]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[4]
            );
        this.layoutLineHorizontal = (LineHorizontalBinding) bindings[1];
        // Registers the line binding as contained in this one, so any rebind request it makes is
        // routed through this binding.
        setContainedBinding(this.layoutLineHorizontal);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh also redraws the included layout.
        layoutLineHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller waiting for this binding
        // also waits for the line.
        if (layoutLineHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables in this layout; every id is accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this layout's own, of which there are none, so
        // both are current when this method returns.
        executeBindingsOn(layoutLineHorizontal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
