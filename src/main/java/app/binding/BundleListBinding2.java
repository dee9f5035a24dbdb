/*
 * Shows a bundle list screen's loading bar from a view state and hosts an included sub-filter
 * header binding. The public constructor maps seven slots, with the included layout at slot 2, and
 * registers the header as a contained binding. setModel and invalidateAll raise dirty bits and
 * request a rebind. executeBindings updates the loading bar and then always runs the header's
 * pending bindings. hasPendingBindings and invalidateAll also forward to the header, which keeps
 * this binding and its header in step.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BundleListBinding2 extends BundleDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The included layout named here sits at slot 2 under the root at index 0 and is built as
        // its own binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_subfilter_data_bundles"}, new int[]{2}, new int[]{R.layout.layout_subfilter_data_bundles});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_list, 3);
        sViewsWithIds.put(R.id.no_results_text, 4);
        sViewsWithIds.put(R.id.bundle_recycler, 5);
        sViewsWithIds.put(R.id.retry_btn, 6);
    }

    /**
     * Bit 0x2 marks a new model and 0x4 marks a full rebind; mask 0x6 in executeBindings covers
     * both.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar loadingBar;

    public BundleListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BundleListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[3], (app.binding.SubfilterTabsBinding) bindings[2], (android.widget.TextView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[4]);
        // Links the included header to this binding as its container, so the two are bound
        // together.
        setContainedBinding(this.headerLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted, and other ids return false. A value of another type fails the
        // cast.
        if (6 == variableId) {
            setModel((com.smile.arch.model.bundle.BundleViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.smile.arch.model.bundle.BundleViewState Bundle) {
        this.model = Bundle;
        synchronized (this) {
            // The bit is raised under the lock that executeBindings uses to read and clear the
            // same field.
            dirtyFlags |= 0x2L;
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a model set while binding is in progress
            // causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean bundleLoading = false;
        app.otp.model.ViewState bundle = this.model;
        int loadingBarVISIBLEGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves loading false, so the bar is hidden.
                if (bundle != null) {
                    // read bundle.loading
                    bundleLoading = bundle.getLoading();
                }
            // Bits 0x8 and 0x10 only record the chosen branch in the local copy.
            if ((dirtyFlags & 0x6L) != 0) {
                if(bundleLoading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read bundle.loading ? View.VISIBLE : View.GONE
            loadingBarVISIBLEGONE = ((bundleLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            // Example: loading true gives View.VISIBLE, and false gives View.GONE.
            this.loadingBar.setVisibility(loadingBarVISIBLEGONE);
        }
        // Runs outside the mask check, so the header's own pending changes are applied even when
        // this model has not changed.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as pending here, since this binding's executeBindings
        // is what applies it.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so a full rebind also refreshes the included layout.
        headerLayout.invalidateAll();
        requestRebind();
    }
}
