/*
 * Finds the eight views of the balance screen once, when the binding is built, and exposes them as
 * final fields. mapBindings walks the inflated tree and puts each view whose id appears in
 * sViewsWithIds into the slot number paired with it, with the root in slot 0. The private
 * constructor then casts those slots into the fields. The layout has no variables, so setVariable
 * declines every id, and executeBindings only clears the dirty flag set by the constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout fragment_balance (the share hub of app.balance2.BalanceFragment), written in
 * the generated style for the mapper: it finds the views the screen reads by their ids.
 */
public class FragmentBalanceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 8, and slot 0 is kept for the root, so the array from mapBindings
        // needs the 9 entries requested in the public constructor. Adding a view needs a new pair
        // here, a larger count and a new cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.balance_value, 2);
        sViewsWithIds.put(R.id.balance_label, 3);
        sViewsWithIds.put(R.id.tabs_container, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView balanceValue;
    @NonNull
    public final TextView balanceLabel;
    @NonNull
    public final LinearLayout tabsContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Nonzero means a binding pass is pending. It starts at -1 so it reads as dirty even before
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange never has an id to handle.
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout; a different widget at one of these ids
        // throws ClassCastException while the binding is built.
        this.titleText = (TextView) bindings[1];
        this.balanceValue = (TextView) bindings[2];
        this.balanceLabel = (TextView) bindings[3];
        this.tabsContainer = (LinearLayout) bindings[4];
        this.tabLayout = (TabLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        this.contentContainer = (LinearLayout) bindings[7];
        this.contentLayout = (FrameLayout) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one pass; hasPendingBindings reports true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance monitor guards every write to the flag, so a set on one thread cannot
        // interleave with the clear in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: the layout declares no variables, and this tells the caller the id is not
        // one of them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass; hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
