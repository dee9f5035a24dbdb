/*
 * Binds the transfers history screen by mapping the root, a progress bar and eleven id views. The
 * radio group at slot 6 is wrapped in a TransactionTypeBinding before everything goes to the base.
 * setViewModel, or setVariable with id 13, stores the model, marks bit 0x1, announces the change
 * and requests a rebind. executeBindings then shows the progress bar while the model reports
 * loading and hides it otherwise.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.history.FilterHistoryModel;

/**
 * Binding of layout history_purchase_fragment (the transfers history screen), written in the
 * generated style for the mapper: the views by id, the type selector's radio group as its own
 * binding, and the progress bar shown while the view model is loading.
 */
public class FilterResultBindingImpl extends FilterBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 12 are filled by id. Slot 1, the progress bar, is not listed; the constructor
        // reads it from bindings[1] and clears its tag, as it does for the root.
        sViewsWithIds.put(R.id.fromDateLayout, 2);
        sViewsWithIds.put(R.id.fromDateText, 3);
        sViewsWithIds.put(R.id.toDateLayout, 4);
        sViewsWithIds.put(R.id.toDateText, 5);
        sViewsWithIds.put(R.id.typeGroup, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.resultsLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.emptyView, 10);
        sViewsWithIds.put(R.id.searchButton, 11);
        sViewsWithIds.put(R.id.downloadButton, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    private long mDirtyFlags = -1L;

    public FilterResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FilterResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio group at slot 6 is wrapped in a new TransactionTypeBinding sharing this
        // binding's component, so typeSelector is a binding object rather than the raw group. The
        // other slots are cast to the types the base constructor declares.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , new TransactionTypeBinding(bindingComponent, (android.widget.RadioGroup) bindings[6])
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation and bit 0x1 a new view model; executeBindings
            // tests both through the mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (13 == variableId) {
            setViewModel((FilterHistoryModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterHistoryModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of property 13 on this binding learn that the model changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setViewModel during the pass sets
            // its bit again and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterHistoryModel model = viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model counts as not loading. For example, after invalidateAll with no model
            // set, the flags are 0x2, the mask matches and the bar is set to GONE. Once a model
            // whose getLoading returns true is set, flag 0x1 leads to VISIBLE.
            boolean loading = model != null && model.getLoading();
            mboundView1.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
