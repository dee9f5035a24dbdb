/*
 * Binds a form inside a scroll view to an OtpGenerationViewState. setViewModel records the state,
 * sets dirty bit 1 and requests a rebind. executeBindings then copies the phone number into the
 * input field and shows or hides a progress bar based on the state's submitButtonEnabled value.
 * invalidateAll sets bit 2, so the first pass runs before any state is supplied. A twelve-slot
 * array from mapBindings feeds the constructor, which hands ten views to FormBinding3 and keeps
 * the scroll root and progress bar itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.otp3.OtpGenerationViewState;

public class FormScrollBinding extends FormBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Progress bar held in slot 2; it is the only view whose visibility this binding changes.
     */
    @NonNull
    private final ProgressBar mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine untagged views are located by id and fill slots 3 through 11 of the bindings array.
        sViewsWithIds.put(2131296619, 3);
        sViewsWithIds.put(2131297711, 4);
        sViewsWithIds.put(2131297653, 5);
        sViewsWithIds.put(2131296557, 6);
        sViewsWithIds.put(2131297753, 7);
        sViewsWithIds.put(2131296574, 8);
        sViewsWithIds.put(2131296493, 9);
        sViewsWithIds.put(2131296930, 10);
        sViewsWithIds.put(2131296500, 11);
    }

    private FormScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 (the input field) is the only view passed up that carries a binding tag; the
        // others come from the id map. Each cast must match the view type at its slot.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[9], (AppCompatTextView) bindings[11], (MaterialCheckBox) bindings[6], (TextView) bindings[8], (RelativeLayout) bindings[3], (TextInputEditText) bindings[1], (LinearLayout) bindings[10], (TextInputLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[7]);
        this.inputField.setTag((Object) null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 17 is the only variable id this layout accepts; any other id returns false.
        if (17 == variableId) {
            setViewModel((OtpGenerationViewState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // app.binding.FormBinding3
    public void setViewModel(@Nullable OtpGenerationViewState viewModel) {
        this.viewModel = viewModel;
        // Locked so this bit cannot be lost while executeBindings is reading and clearing the
        // flags.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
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
        int loadingVisibility;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OtpGenerationViewState viewModel = this.viewModel;
        int i = 0;
        String phoneNumber = null;
        boolean showButtonLoading = false;
        // Runs when the state was replaced (bit 1) or everything was invalidated (bit 2).
        if ((dirtyFlags & 3) != 0) {
            // A null state leaves the phone number null and the flag false, which hides the
            // progress bar.
            if (viewModel != null) {
                phoneNumber = viewModel.getPhoneNumber();
                showButtonLoading = viewModel.getSubmitButtonEnabled();
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= showButtonLoading ? 8 : 4;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. A true flag leaves 0 and shows the bar, and
            // false gives 8, which removes the bar from layout.
            if (!showButtonLoading) {
                i = 8;
            }
            loadingVisibility = i;
        } else {
            loadingVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.inputField, phoneNumber);
            // Both writes happen only when a dirty bit was set, so a pass with clean flags leaves
            // the views untouched.
            this.mboundView2.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public FormScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the two tagged views and the nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
}
