/*
 * Builds the filter tabs binding from a layout whose root is the horizontal scroll view. The
 * constructor maps twenty slots and hands them to the parent's fields; no expressions are bound,
 * so the bind cycle only sets and clears one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubfilterTabsBindingImpl extends SubfilterTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // Slots 1 to 12 hold the radio group and the eleven radio buttons; slot 0 is the root and
        // needs no entry.
        viewIds = new SparseIntArray();
        viewIds.put(2131297415, 1);
        viewIds.put(2131297371, 2);
        viewIds.put(2131297380, 3);
        viewIds.put(2131297375, 4);
        viewIds.put(2131297374, 5);
        viewIds.put(2131297381, 6);
        viewIds.put(2131297376, 7);
        viewIds.put(2131297387, 8);
        viewIds.put(2131297372, 9);
        viewIds.put(2131297388, 10);
        viewIds.put(2131297378, 11);
        viewIds.put(2131297370, 12);
        // The sections and message use symbolic ids and fill slots 13 to 19, the last ones in the
        // array.
        viewIds.put(R.id.titleSection, 13);
        viewIds.put(R.id.filterSection, 14);
        viewIds.put(R.id.bundleSection, 15);
        viewIds.put(R.id.extraSection, 16);
        viewIds.put(R.id.sectionX, 17);
        viewIds.put(R.id.notesSection, 18);
        viewIds.put(R.id.message, 19);
    }

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public SubfilterTabsBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Twenty slots: the root plus nineteen mapped ids; the count must grow with any new entry
        // in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIds));
    }

    private SubfilterTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order: tabRadio1 reads slot 12, tabRadio2 slot 2
        // and tabRadio3 slot 9, so a field and its id entry must be changed together.
        super(bindingComponent, root, 0, (HorizontalScrollView) bindings[0], (RadioButton) bindings[12], (RadioButton) bindings[2], (RadioButton) bindings[9], (RadioButton) bindings[5], (RadioButton) bindings[4], (RadioButton) bindings[7], (RadioButton) bindings[11], (RadioButton) bindings[3], (RadioButton) bindings[6], (RadioButton) bindings[8], (RadioButton) bindings[10], (RadioGroup) bindings[1],
                (LinearLayout) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (TextView) bindings[19]);
        // Only the root's tag is cleared; every other view here is found by id.
        this.filterScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any variable id and stores nothing.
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
