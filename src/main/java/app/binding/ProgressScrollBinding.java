/*
 * Binds a scrolling screen's progress bar to a view state's loading flag; the other views are only
 * located and handed to ActionButtonBinding. setViewModel, called directly or through setVariable,
 * stores the state, marks bit 0 dirty and requests a rebind, while invalidateAll marks bit 1.
 * executeBindings then takes and clears the flags under a lock. If either bit is set, it shows the
 * bar while loading and hides it otherwise.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewState;
import app.otp.model.ViewState;

public class ProgressScrollBinding extends ActionButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // There are five slots: the root at 0, the bound progress bar at 1 (found by tag), and the
        // three ids here at 2 to 4.
        sViewsWithIds.put(R.id.version_view, 2);
        sViewsWithIds.put(R.id.text_view, 3);
        sViewsWithIds.put(R.id.space_view, 4);
    }
    // views
    @NonNull
    private final NestedScrollView rootView;

    public ProgressScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootView = (NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        // The progress bar receives its visibility from executeBindings, so its lookup tag is
        // cleared once mapping is done.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted, and the value must be a LoginViewState or the cast
        // throws. Any other id returns false.
        if (26 == variableId) {
            setViewModel((LoginViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewState viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 is set unconditionally, so replacing the state, even with the same object or
            // with null, always schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoading = false;
        ViewState viewModel = this.mViewModel;

        // For example, after setViewModel with a state whose loading is true, the flags are 0x1,
        // the mask 0x3 matches and the bar becomes VISIBLE. With a null state, loading stays false
        // and the bar becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            // Bits 2 and 3 mark the chosen branch in the local copy only and are not read again.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewModel.loading ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // Visibility is written only when bit 0 or bit 1 was set, so a pass that starts with
        // neither bit leaves the bar untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.loading ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
