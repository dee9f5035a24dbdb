/*
 * Binding for a main screen layout that hands an app bar, two image views, a ConstraintLayout, an
 * EditText, two RecyclerViews, a toolbar and a title to MainActivityBinding3, keeping the root
 * LinearLayout in this class. No data variable is bound. invalidateAll marks bit 0x1,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class MainActivityBinding4 extends MainActivityBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Covers slots 1 to 9. Slot 0, the root, is found without an id entry.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131296257, 1);
        VIEW_ID_MAP.put(2131297667, 2);
        VIEW_ID_MAP.put(2131296568, 3);
        VIEW_ID_MAP.put(2131296506, 4);
        VIEW_ID_MAP.put(2131297824, 5);
        VIEW_ID_MAP.put(2131296755, 6);
        VIEW_ID_MAP.put(2131297460, 7);
        VIEW_ID_MAP.put(2131297450, 8);
        VIEW_ID_MAP.put(2131296367, 9);
    }

    /**
     * The root LinearLayout from slot 0, not passed to the base class.
     */
    private final LinearLayout mboundView0;

    private long dirtyFlags = -1L;

    private MainActivityBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match MainActivityBinding3's parameters: 1 app bar, 9 and 4 images,
        // 3 ConstraintLayout, 6 EditText, 8 and 7 RecyclerViews, 2 toolbar, 5 title.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[9], (ImageView) bindings[4], (ConstraintLayout) bindings[3], (EditText) bindings[6], (RecyclerView) bindings[8], (RecyclerView) bindings[7], (Toolbar) bindings[2], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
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

    public MainActivityBinding4(DataBindingComponent component, View view) {
        // Ten slots, with indexes 0 to 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, INCLUDES, VIEW_ID_MAP));
    }

}
