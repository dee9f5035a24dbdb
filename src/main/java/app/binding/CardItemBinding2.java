/*
 * Binding for a card item layout that maps ten view slots onto the fields of ProfileBinding2 and
 * binds no data. invalidateAll sets its dirty flag and executeBindings clears it without touching
 * any view, so a rebind only resets the pending state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class CardItemBinding2 extends ProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Covers slots 1 to 9. Slot 0, the root LinearLayout, is found without an id entry.
        VIEW_ID_MAP.put(2131296947, 1);
        VIEW_ID_MAP.put(2131296903, 2);
        VIEW_ID_MAP.put(2131296277, 3);
        VIEW_ID_MAP.put(2131296608, 4);
        VIEW_ID_MAP.put(2131296609, 5);
        VIEW_ID_MAP.put(2131297405, 6);
        VIEW_ID_MAP.put(2131296946, 7);
        VIEW_ID_MAP.put(2131297404, 8);
        VIEW_ID_MAP.put(2131296301, 9);
    }

    private long dirtyFlags = -1L;

    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match ProfileBinding2's constructor parameters, with the root
        // LinearLayout from slot 0 passed last.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (ShapeableImageView) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (ImageView) bindings[8], (FrameLayout) bindings[6], (LinearLayout) bindings[0]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since there are no expressions to evaluate.
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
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
            // Bit 0x1 is the only flag this binding uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public CardItemBinding2(DataBindingComponent component, View view) {
        // Ten slots: the root at 0 plus the nine id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, INCLUDES, VIEW_ID_MAP));
    }

}
