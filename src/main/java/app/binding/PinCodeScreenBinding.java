/*
 * Binds an OtpVerificationViewState to a PIN entry screen. The PIN view shows the state's PIN
 * code, and a progress bar's visibility follows the state's submit button flag. setViewModel, or
 * setVariable with id 18, stores the state in the superclass field viewModel, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under the lock and writes both
 * views when 0x1 or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PinCodeScreenBinding extends PinCodeBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six views are found by id into slots 3–8. Slot 0 (the root) and slots 1 and 2 (the PIN
        // view and progress bar) are found through their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.pinCodeTitleTV, 5);
        sViewsWithIds.put(R.id.codeDescriptionTV, 6);
        sViewsWithIds.put(R.id.pinCodeTV, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public PinCodeScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PinCodeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 4 is back_button, 8
        // submit_button, 1 the PinCodeView, 6 codeDescriptionTV, 2 the progress bar, 3 toolbar, 5
        // pinCodeTitleTV and 7 pinCodeTV.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.smile.common.widgets.PinCodeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // pinCodeView and progressBar are superclass fields set in the super call, so their tags
        // can only be cleared after it returns.
        this.pinCodeView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 18 is the id of the view model variable
        if (18 == variableId) {
            setViewModel((app.otp3.OtpVerificationViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.otp3.OtpVerificationViewState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any pending full-rebind bit 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
        // Taking and clearing the bits in one locked step means a setViewModel call made during
        // this pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSubmitButtonEnable = false;
        java.lang.String viewModelOtpPinCode = null;
        int viewModelSubmitButtonEnableViewVISIBLEViewGONE = 0;
        app.otp3.OtpVerificationViewState viewModel = this.viewModel;

        // For example, after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so both
        // views are written. The same holds for 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state, the PIN text is cleared and the flag stays false, so the
                // progress bar is set to GONE.
                if (viewModel != null) {
                    // read viewModel.submitButtonEnable
                    viewModelSubmitButtonEnable = viewModel.getSubmitButtonEnable();
                    // read viewModel.otpPinCode
                    viewModelOtpPinCode = viewModel.getOtpPinCode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubmitButtonEnable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.submitButtonEnable ? View.VISIBLE : View.GONE
                viewModelSubmitButtonEnableViewVISIBLEViewGONE = ((viewModelSubmitButtonEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.pinCodeView, viewModelOtpPinCode);
            this.progressBar.setVisibility(viewModelSubmitButtonEnableViewVISIBLEViewGONE);
        }
    }
}
