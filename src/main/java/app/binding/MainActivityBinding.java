/*
 * Binds the main screen layout, which has no bound variables. It resolves 14 view slots, hands
 * slots 1 to 13 (app bar, motion layout, search field, action menu, tabs, view pager and several
 * icons) to MainBinding and keeps the root itself. Its dirty-flag cycle only tracks whether a pass
 * is pending, and executeBindings clears the flag without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainActivityBinding extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public MainActivityBinding(DataBindingComponent bindingComponent, View view) {
        // Every view other than the root is found by resource id through sViewsWithIds, in slots 1
        // to 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (MotionLayout) bindings[2],
            (ImageView) bindings[13], (EditText) bindings[9], (ImageView) bindings[3], (ImageView) bindings[10],
            (ActionMenuView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[4], (View) bindings[7],
            (TabLayout) bindings[11], (TextView) bindings[6], (ViewPager) bindings[12]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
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
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because the only state tracked is whether a pass is pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Each put pairs a view resource id with the slot index that the private constructor casts
        // and passes on.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296386, 1);
        sViewsWithIds.put(2131296607, 2);
        sViewsWithIds.put(2131296905, 3);
        sViewsWithIds.put(2131296902, 4);
        sViewsWithIds.put(2131296918, 5);
        sViewsWithIds.put(2131297824, 6);
        sViewsWithIds.put(2131297021, 7);
        sViewsWithIds.put(2131296920, 8);
        sViewsWithIds.put(2131296768, 9);
        sViewsWithIds.put(2131296909, 10);
        sViewsWithIds.put(2131297599, 11);
        sViewsWithIds.put(2131297853, 12);
        sViewsWithIds.put(2131296615, 13);
    }
}
