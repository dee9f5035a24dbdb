/*
 * Binds a form containing a phone input and a progress bar to a RecoverPasswordViewState. The
 * state's username is written into one input field, and its loading flag shows or hides the
 * progress bar. setViewModel, called directly or through setVariable, stores the state, marks bit
 * 0 dirty and requests a rebind; invalidateAll instead marks bit 1 for a full refresh.
 * executeBindings later takes and clears the flags under a lock and, when either bit is set, reads
 * the state and updates both views. The other views are only located by id and handed to the
 * superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.password.RecoverPasswordViewState;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.smile.common.widgets.IntlPhoneInput;

public class PhoneFormBinding extends PhoneInputBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are the root, the bound input and the progress bar, all found by tag. The
        // seven ids here fill slots 3 to 9, giving the 10 entries that mapBindings allocates.
        sViewsWithIds.put(R.id.topAppBar, 3);
        sViewsWithIds.put(R.id.carrier_button, 4);
        sViewsWithIds.put(R.id.username_label, 5);
        sViewsWithIds.put(R.id.username_field, 6);
        sViewsWithIds.put(R.id.username_layout, 7);
        sViewsWithIds.put(R.id.password_layout, 8);
        sViewsWithIds.put(R.id.sign_button, 9);
    }
    // views
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    private final ProgressBar progressBar;

    public PhoneFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhoneFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[9]
            , (ImageButton) bindings[4]
            , (IntlPhoneInput) bindings[6]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[5]
            , (Toolbar) bindings[3]
            );
        // This input and the progress bar receive values from executeBindings, so their lookup
        // tags are cleared once mapping is done.
        this.passwordInput.setTag(null);
        this.rootView = (NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh. executeBindings still rereads the state, because its
                // test covers both bit 0 and bit 1.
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
        // Only the view model's variable id is accepted. Any other id returns false, telling the
        // caller the variable does not belong to this layout, and a value of the wrong type throws
        // ClassCastException.
        if (19 == variableId) {
            setViewModel((RecoverPasswordViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecoverPasswordViewState viewModel) {
        // Null is allowed here. The next executeBindings then hides the progress bar and passes a
        // null username to the input.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
            // Copying and clearing under the lock means a flag set while the rest of this method
            // runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUsername = null;
        boolean viewModelLoading = false;
        RecoverPasswordViewState viewModel = this.mViewModel;

        // Mask 0x3 covers bit 0 (new state) and bit 1 (full refresh). For example, right after
        // construction the flags are 0x2, so the state is read; with no state set, the username
        // stays null and loading stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            // Bits 2 and 3 only record which visibility branch was taken in the local copy, and
            // nothing later reads them.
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
        if ((dirtyFlags & 0x3L) != 0) {
            // The username goes into the field held as passwordInput.
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // leaves the cursor alone while the user types.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelUsername);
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
