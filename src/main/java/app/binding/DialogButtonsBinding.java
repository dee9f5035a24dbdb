/*
 * Binding for a dialog button panel that passes the root LinearLayout, two AppCompatButtons and
 * two text views to ButtonPanelBase and binds no data. invalidateAll sets the single dirty bit,
 * and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogButtonsBinding extends ButtonPanelBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Covers slots 1 to 4. The root at slot 0 has no id entry.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131297770, 1);
        VIEW_ID_MAP.put(2131297742, 2);
        VIEW_ID_MAP.put(2131296482, 3);
        VIEW_ID_MAP.put(2131296475, 4);
    }

    private long dirtyFlags = -1L;

    private DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes the ButtonPanelBase fields: 0 root layout, 4 and 3 the buttons, 2
        // and 1 the text views.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (AppCompatButton) bindings[4], (AppCompatButton) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, and nothing is stored.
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
        // There are no expressions, so the pass only marks the binding as up to date.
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

    public DialogButtonsBinding(DataBindingComponent component, View view) {
        // Five slots: the root plus four id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_ID_MAP));
    }

}
