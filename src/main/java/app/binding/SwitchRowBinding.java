/*
 * Binding for a settings row with a Switch, two LinearLayouts and three text views under a root
 * LinearLayout. setVariable routes id 22 to setItem, which stores the CallSettingDetail in the
 * inherited model field but neither sets flags nor requests a rebind. executeBindings only clears
 * the flags, so this class does not carry the stored item to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calls2.CallSettingDetail;

public class SwitchRowBinding extends SettingsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297017, 1);
        sViewsWithIds.put(2131297795, 2);
        sViewsWithIds.put(2131297024, 3);
        sViewsWithIds.put(2131297821, 4);
        sViewsWithIds.put(2131297820, 5);
        sViewsWithIds.put(2131296515, 6);
    }
    // views
    private final LinearLayout mboundView0;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwitchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Switch in slot 6 comes first in SettingsItemBinding's parameter order; the other
        // slots follow as 1, 3, 2, 5 and 4.
        super(bindingComponent, root, 0
            , (Switch) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; any nonzero value makes hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value that is not a CallSettingDetail fails at the cast.
        if (22 == variableId) {
            setItem((CallSettingDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CallSettingDetail Item) {
        this.model = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
