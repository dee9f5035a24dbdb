/*
 * Binding for a screen with an app bar, a toolbar, a tab layout and a view pager under a root
 * LinearLayout; it only finds the views and binds no data. mapBindings fills eight slots from the
 * ids in sViewsWithIds, and the constructor passes slots 1 to 7 to BaseTabsBinding in that class's
 * parameter order. invalidateAll sets bit 0x1 and requests a rebind, hasPendingBindings reports
 * any nonzero flag, and executeBindings just clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainTabsBinding extends BaseTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot; slot 0, the root, has no entry here.
        sViewsWithIds.put(2131296257, 1);
        sViewsWithIds.put(2131297667, 2);
        sViewsWithIds.put(2131296568, 3);
        sViewsWithIds.put(2131296506, 4);
        sViewsWithIds.put(2131297824, 5);
        sViewsWithIds.put(2131297601, 6);
        sViewsWithIds.put(2131297867, 7);
    }
    // views
    private final LinearLayout mboundView0;

    public MainTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseTabsBinding's constructor, not slot order: slot 4 (an
        // ImageView) comes second and the pager in slot 7 comes last.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (TabLayout) bindings[6]
            , (Toolbar) bindings[2]
            , (TextView) bindings[5]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Reports any id as set while storing nothing.
            return variableSet;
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
