/*
 * Concrete data binding for a settings layout of switches and a spinner, with no bound variables
 * or expressions. The constructor maps ten slots with mapBindings, keeps the ScrollView from slot
 * 0, and passes slots 1 to 9 to SwitchSettingsBinding. The dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Switch settings layout binding
 */
public class SettingsBinding2 extends SwitchSettingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts it = null;
    /**
     * Slots 1 to 9 are found by view id. Slot 0, the root, comes from the layout's binding tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.root_layout, 1);
        viewIdMap.put(R.id.dark_switch, 2);
        viewIdMap.put(R.id.mpesa_switch, 3);
        viewIdMap.put(R.id.airtel_switch, 4);
        viewIdMap.put(R.id.equity_switch, 5);
        viewIdMap.put(R.id.kcb_switch, 6);
        viewIdMap.put(R.id.amount_spinner, 7);
        viewIdMap.put(R.id.sms_switch, 8);
        viewIdMap.put(R.id.scheduler_switch, 9);
    }

    @NonNull
    private final ScrollView scrollView;

    /**
     * Starts at -1, becomes 0x1 on invalidateAll, and returns to 0 after each executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Creates an instance of {@code SettingsBinding2}.
     *
     * @param bindingComponent reference to data binding component
     * @param view             view of the data binder
     */
    public SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, it, viewIdMap));
    }

    /**
     * The casts follow SwitchSettingsBinding's parameter order, not slot order, so each slot is
     * tied to a field by its place in this call. Moving an id to another slot in the map means
     * updating this list.
     */
    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (Spinner) bindings[7],
                (Switch) bindings[5], (Switch) bindings[4],
                (Switch) bindings[6], (Switch) bindings[3],
                (Switch) bindings[2], (Switch) bindings[9],
                (Switch) bindings[8]);

        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);

        setRootTag(root);

        // Requests the first rebind, which only clears the flag because nothing is bound.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        return result;
    }

    /**
     * No observable fields are tracked, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * There is nothing to write to the views, so the pass only marks the binding as clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
