/*
 * Binds a FilterHistoryModel's loading flag to a filter history screen that has one included child
 * layout. mapBindings fills fourteen slots: 0 is the root, 1 the cancel button, 2 a progress bar,
 * 3 the included sharing binding, and 4–13 views found through the id table. While loading, the
 * cancel button is disabled and the progress bar visible; otherwise the reverse. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the child binding, so the child is
 * refreshed together with this screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.history.FilterHistoryModel;

public class FilterHistoryBinding extends FilterHistoryBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout is placed at slot 3 under root index 0. Fourteen is the total slot
        // count, matching the count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_subfilter_history_sharing"},
            new int[] {3},
            new int[] {R.layout.layout_subfilter_history_sharing});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers drive the casts in the constructor. For example, slot 9 becomes
        // submitButton and slot 13 titleText.
        sViewsWithIds.put(R.id.percent_history_chart, 4);
        sViewsWithIds.put(R.id.historyButton, 5);
        sViewsWithIds.put(R.id.history_category, 6);
        sViewsWithIds.put(R.id.subcategory_button, 7);
        sViewsWithIds.put(R.id.percent_subcategory_chart, 8);
        sViewsWithIds.put(R.id.apply_filter_button, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.total_spend_word, 11);
        sViewsWithIds.put(R.id.history_item_last_one_month, 12);
        sViewsWithIds.put(R.id.amount_standard_record, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    /**
     * Bits: 0x2 is the filter history variable and 0x4 a full rebind. The initial -1 marks
     * everything pending until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;
    
    public FilterHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FilterHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 9 is
        // the submit button, slot 1 the cancel button and slot 3 the included binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (FilterOptionsBaseBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.cancelButton.setTag(null);
        // Registers the included binding as a child of this one, so its rebinds go through this
        // binding.
        setContainedBinding(this.sharingBinding);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well keeps it from showing stale values after a full rebind of
        // this screen.
        sharingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this screen, even when this binding's
        // own bits are clear.
        if (sharingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the id of the filter history variable
        if (13 == variableId) {
            setFilterHistory((FilterHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterHistory(@Nullable FilterHistoryModel FilterHistory) {
        this.filterHistory = FilterHistory;
        synchronized(this) {
            // OR-ing keeps any pending 0x4 from invalidateAll, so a full rebind is not narrowed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoading = false;
        app.otp.model.ViewState viewModel = filterHistory;
        boolean viewModelIsLoadingCancelButtonIsEnabled = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // Mask 0x6 covers the variable bit 0x2 and the full-rebind bit 0x4. For example, after
        // setFilterHistory alone the flags are 0x2, and 0x2 & 0x6 = 2, so the views are updated.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no model, the flag stays false, so the cancel button is enabled and the
                // progress bar set to GONE.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getLoading();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isLoading ? false : true
                viewModelIsLoadingCancelButtonIsEnabled = ((viewModelIsLoading) ? (false) : (true));
                // read viewModel.isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelButton.setEnabled(viewModelIsLoadingCancelButtonIsEnabled);
            this.mboundView2.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // Runs after this screen's own views are written, so the child binding's pending changes
        // are applied in the same pass.
        executeBindingsOn(sharingBinding);
    }
}
