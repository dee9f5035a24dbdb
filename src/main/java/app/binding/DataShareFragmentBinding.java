/*
 * Binds the data share form. It maps the root, the submit button and four id views, and wraps the
 * included data plans layout in its own binding. setViewState marks the binding dirty and requests
 * a rebind; executeBindings then enables or disables the submit button from that state. The
 * selected bundle is only stored and read back.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout data_share_fragment (the data share form), written in the generated style for
 * the mapper: the submit button is enabled by the view state's submitButtonEnabled.
 */
public class DataShareFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, the submit button, is absent from this table. The constructor still reads it
        // from bindings[1] and clears its tag, as it does for the root.
        sViewsWithIds.put(com.smile.R.id.account_select, 2);
        sViewsWithIds.put(com.smile.R.id.bundle_select, 3);
        sViewsWithIds.put(com.smile.R.id.data_plans, 4);
        sViewsWithIds.put(com.smile.R.id.et_data_volume, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView accountSelect;
    @NonNull
    public final android.widget.TextView bundleSelect;
    @NonNull
    public final LayoutDataPlansBinding dataPlans;
    @NonNull
    public final android.widget.EditText etDataVolume;
    @NonNull
    public final android.widget.Button submitButton;
    @Nullable
    private datashare.DataShareViewState mViewState;
    @Nullable
    private com.smile.common.models.UnitCredit mSelectedBundle;

    private long mDirtyFlags = -1L;

    public DataShareFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the submit button at 1 and the four id views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DataShareFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.accountSelect = (android.widget.TextView) bindings[2];
        this.bundleSelect = (android.widget.TextView) bindings[3];
        // The view at slot 4 is the included layout's root. It is wrapped through
        // LayoutDataPlansBinding.bind rather than cast, which gives access to that layout's own
        // views.
        this.dataPlans = LayoutDataPlansBinding.bind((View) bindings[4]);
        this.etDataVolume = (android.widget.EditText) bindings[5];
        this.submitButton = (android.widget.Button) bindings[1];
        this.submitButton.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Setting bit 0x1 and requesting a rebind schedules executeBindings, which applies the new
     * state. Passing null leaves the button as it was.
     */
    public void setViewState(@Nullable datashare.DataShareViewState viewState) {
        this.mViewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public datashare.DataShareViewState getViewState() {
        return mViewState;
    }

    /**
     * Only the field changes; no dirty bit is set and no rebind is requested.
     */
    public void setSelectedBundle(@Nullable com.smile.common.models.UnitCredit selectedBundle) {
        this.mSelectedBundle = selectedBundle;
    }

    @Nullable
    public com.smile.common.models.UnitCredit getSelectedBundle() {
        return mSelectedBundle;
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
        // Copied to a local so that the null check and the call below use the same value.
        datashare.DataShareViewState viewState = mViewState;
        if (viewState != null) {
            // For example, a state whose getSubmitButtonEnabled returns false disables the button;
            // with a null state the button keeps its last enabled value.
            this.submitButton.setEnabled(viewState.getSubmitButtonEnabled());
        }
    }
}
