/*
 * Binds a BundleViewState to a tab screen, showing a progress bar while its loading flag is true
 * and hiding it otherwise. setBundle stores the state in the bundle field, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings snapshots and clears the bits under
 * the instance lock. If either bit is present, it reads loading and sets the progress bar's
 * visibility, the only view this class writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smile.arch.model.bundle.BundleViewState;

import app.otp.model.ViewState;

public class TabsBinding3 extends TabsBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the tab strip to slot 2 and the pager to slot 3. Slots 0 and 1, the root and the
     * progress bar, have no id entries.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131297601, 2);
        VIEW_ID_MAP.put(2131297867, 3);
    }

    private final RelativeLayout mboundView0;
    private final ProgressBar mboundView1;

    /**
     * Bit 0x1 marks a new bundle and 0x2 a full invalidation. Bits 0x4 and 0x8 appear only on the
     * local copy during a pass.
     */
    private long dirtyFlags = -1L;

    private TabsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the TabLayout and ViewPager reach TabsBinding2. The root and progress bar are kept
        // in this class.
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (ViewPager) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one handled. Any other id returns false.
        if (6 == variableId) {
            setBundle((BundleViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBundle(@Nullable BundleViewState bundle) {
        this.bundle = bundle;
        // Synchronized so it cannot interleave with the snapshot and clear in executeBindings and
        // lose the bit.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        // Taking and clearing the flags together means a setBundle during the view update re-marks
        // the binding for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so the whole pass works on one state object even if setBundle
        // replaces it meanwhile.
        ViewState bundle = this.bundle;
        int boundViewVISIBLEboundViewGONE = 0;

        // Example: after setBundle the snapshot is 0x1, and 0x1 & 0x3 = 1, so loading is read. A
        // zero snapshot skips both blocks and leaves the progress bar as it was.
        if ((dirtyFlags & 0x3L) != 0) {

                boolean viewStateLoading = false;
                // A null bundle counts as not loading, which hides the progress bar.
                if (bundle != null) {
                    viewStateLoading = bundle.getLoading();
                }

                // Bits 0x8 and 0x4 only record the branch taken; nothing later reads them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewStateLoading) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // the progress bar is only shown while loading
                boundViewVISIBLEboundViewGONE = viewStateLoading ? View.VISIBLE : View.GONE;
        }
        // Example: loading true gives VISIBLE, while loading false or a null bundle gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(boundViewVISIBLEboundViewGONE);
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
            // Replaces any pending bits with 0x2, which is enough to force a refresh on the next
            // pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public TabsBinding3(DataBindingComponent component, View view) {
        // Four slots, with indexes 0 to 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_ID_MAP));
    }

}
