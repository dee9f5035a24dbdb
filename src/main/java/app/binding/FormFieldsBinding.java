/*
 * Binds a registration view state onto a sign-up form: three text inputs, a terms checkbox and a
 * loading progress bar. setViewModel and invalidateAll raise bits 1 and 2 in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, reads the state once, and writes
 * every bound view only when one of the bits was set. A null state clears the texts, unchecks the
 * box and hides the progress bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.registration.RegisterViewState;

public class FormFieldsBinding extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    private final ProgressBar loadingBar;

    private final NestedScrollView scrollRoot;

    public FormFieldsBinding(DataBindingComponent bindingComponent, View view) {
        // Maps 14 view slots: 0 is the scroll root, 1 to 5 are found by binding tag, and 6 to 13
        // are found by resource id through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private FormFieldsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the FormBinding constructor in its parameter order, so reordering either
        // side would misassign the views.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[12], (AppCompatTextView) bindings[13],
            (MaterialCheckBox) bindings[4], (TextView) bindings[11], (TextInputEditText) bindings[3],
            (TextInputEditText) bindings[2], (TextInputEditText) bindings[1], (TextInputLayout) bindings[9],
            (TextInputLayout) bindings[8], (TextInputLayout) bindings[7], (TextView) bindings[6],
            (TextView) bindings[10]);

        // Clears the binding tags that mapBindings used to find the bound inputs, checkbox, root
        // and progress bar.
        this.termsCheckBox.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.loadingBar = (ProgressBar) bindings[5];
        this.loadingBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (20 == i) {
            setViewModel((RegisterViewState) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RegisterViewState registerViewModel) {
        this.viewModel = registerViewModel;
        synchronized (this) {
            // Bit 1 lies inside mask 3, so the next executeBindings rewrites all five bound views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass works from one state even if setViewModel runs
        // meanwhile.
        RegisterViewState viewState = viewModel;
        long stateDirty = dirtyFlags & 3L;
        String email = null;
        boolean termsAccepted = false;
        String password;
        String confirmPassword;
        int loadingVisibility;
        if (stateDirty != 0L) {
            boolean loading;
            // A null state yields null texts, an unchecked box and loading false, which hides the
            // progress bar.
            if (viewState != null) {
                loading = viewState.getLoading();
                password = viewState.getPassword();
                confirmPassword = viewState.getConfirmPassword();
                email = viewState.getId();
                termsAccepted = viewState.getTermOfUseAccepted();
            } else {
                password = null;
                confirmPassword = null;
                email = null;
                termsAccepted = false;
                loading = false;
            }
            if (stateDirty != 0L) {
                // Bits 8 and 4 only record which branch was taken; nothing later in this method
                // reads them.
                dirtyFlags |= loading ? 8L : 4L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so loading true shows the bar and false
            // removes it from the layout.
            loadingVisibility = loading ? 0 : 8;
        } else {
            password = null;
            confirmPassword = null;
            loadingVisibility = 0;
        }
        // Without a dirty bit, the views keep their current content and the defaults above are
        // never written.
        if ((dirtyFlags & 3L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, termsAccepted);
            TextViewBindingAdapter.setText(this.usernameInput, email);
            TextViewBindingAdapter.setText(this.passwordInput, password);
            TextViewBindingAdapter.setText(this.confirmInput, confirmPassword);
            this.loadingBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, which drops a pending bit 1; both bits lie inside
            // mask 3, so every view is still rewritten.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        // Slots 6 to 13 hold views reached by id that have no bound value; they are only handed to
        // FormBinding.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297711, 6);
        sViewsWithIds.put(2131297656, 7);
        sViewsWithIds.put(2131297647, 8);
        sViewsWithIds.put(2131297644, 9);
        sViewsWithIds.put(2131297753, 10);
        sViewsWithIds.put(2131296574, 11);
        sViewsWithIds.put(2131296493, 12);
        sViewsWithIds.put(2131296500, 13);
    }
}
