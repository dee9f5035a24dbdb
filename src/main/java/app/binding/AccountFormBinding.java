/*
 * Binds a password view state onto a profile-style form: two text inputs get the state's two
 * password strings, and a progress bar follows the submit flag. The public constructor maps the
 * layout into a ten-slot view array, and the private one hands those views to the base class and
 * schedules a full bind. setViewModel and invalidateAll only record dirty bits and request a
 * rebind, and executeBindings later reads the state and writes the views. The dirtyFlags field is
 * shared by all of them and is only touched under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountFormBinding extends EditProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each listed id is placed at the given slot of the array mapBindings returns. The other
        // slots of the ten are filled from the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 4);
        sViewsWithIds.put(R.id.avatar_edit_btn, 5);
        sViewsWithIds.put(R.id.name_layout, 6);
        sViewsWithIds.put(R.id.email_layout, 7);
        sViewsWithIds.put(R.id.close_text, 8);
        sViewsWithIds.put(R.id.save_button, 9);
    }

    /**
     * Bit 0x1 means the view state changed and bit 0x2 means everything must be rebound. The
     * all-ones start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public AccountFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AccountFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[9], (android.widget.ImageButton) bindings[5], (com.google.android.material.textfield.TextInputEditText) bindings[2], (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[7], (com.google.android.material.textfield.TextInputLayout) bindings[6], (androidx.appcompat.widget.Toolbar) bindings[4], (android.widget.TextView) bindings[8]);
        // These tags were only needed to find the views during mapping, so they are cleared once
        // the views are held.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets the full-pass bit and requests a pass, so the first frame shows values from the
        // view state, or defaults if none is set yet.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 21 is accepted, and any other id returns false. A value of another type fails
        // the cast with ClassCastException, while null is accepted and clears the bound state.
        if (21 == variableId) {
            setViewModel((app.password.SetPasswordViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.password.SetPasswordViewState ViewModels) {
        this.viewModel = ViewModels;
        synchronized (this) {
            // The bit is raised under the lock because executeBindings reads and clears the same
            // field.
            dirtyFlags |= 0x1L;
        }
        // Id 21 is the same id setVariable dispatches on, so property observers see this change
        // under that id.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setViewModel call that arrives while the
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String viewModelConfirmPassword = null;

        java.lang.String viewModelNewPassword = null;

        boolean viewModelSubmitButtonEnabled = false;
        int progressBarVISIBLEGONE = 0;

        app.password.SetPasswordViewState viewModel = this.viewModel;

        // Mask 0x3 covers both the state-changed bit and the rebind-all bit. With neither set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null state the strings stay null and the flag stays false, so the inputs get
            // null text and the progress bar is hidden.
            if (viewModel != null) {
                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel.getConfirmPassword();
                // read viewModel.submitButtonEnabled
                viewModelSubmitButtonEnabled = viewModel.getSubmitButtonEnabled();
                // read viewModel.newPassword
                viewModelNewPassword = viewModel.getNewPassword();
            }
            // Bits 0x4 and 0x8 only record the chosen branch in the local copy; they are never
            // written back to the field.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubmitButtonEnabled) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.submitButtonEnabled ? View.VISIBLE : View.GONE
            progressBarVISIBLEGONE = ((viewModelSubmitButtonEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            // The confirm-password string goes to nameInput and the new-password string goes to
            // emailInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelConfirmPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelNewPassword);
            // Example: submitButtonEnabled true gives View.VISIBLE, and false gives View.GONE.
            this.progressBar.setVisibility(progressBarVISIBLEGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the 0x2 set at construction, means a pass is still
            // owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, since 0x2 alone makes every step of
            // executeBindings run.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
