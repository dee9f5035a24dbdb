/*
 * Shows a contact's name in a single TextView that is itself the layout root. setItem stores the
 * item, marks it dirty and schedules a rebind; executeBindings then reads the name and writes it
 * to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import contact.ContactDetail;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTextBindingImpl extends ItemTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // No id map is needed: the only view is the root, which lands in slot 0 of a one-slot
        // array.
        viewIds = null;
    }

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public ItemTextBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setItem((ContactDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ContactDetail Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 means the item changed and 0x2, set by invalidateAll, a full refresh;
            // executeBindings acts when either is set.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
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
            // Snapshot and clear under the lock so a concurrent setItem is kept for the next pass.
            this.dirtyFlags = 0;
        }

        String itemName = null;
        ContactDetail item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the name null, so the text view is cleared. Example:
                // setItem(null) sets 0x1, the 0x3 test passes and null is written, which empties
                // the view.
                if (item != null) {
                    itemName = item.getName();
                }

        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs outside the lock; TextViewBindingAdapter.setText skips the write when the text
            // is unchanged.
            TextViewBindingAdapter.setText(this.titleText, itemName);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
