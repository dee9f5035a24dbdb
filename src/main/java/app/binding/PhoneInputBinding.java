/*
 * Drives a phone-entry screen's progress bar from an OTP generation state. setPhoneState, or
 * setVariable with id 1, stores the state in the inherited state field, sets dirty bit 1 and
 * requests a rebind. executeBindings reads and clears the bits under the lock, then shows the bar
 * while the state reports loading and hides it otherwise. An image button, a button, an
 * IntlPhoneInput, a TextInputLayout, a toolbar and a text view are found by id and passed to
 * PhoneInputBaseBinding without any bound values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.smile.common.widgets.IntlPhoneInput;

import app.otp.model.ViewState;
import app.otp3.OtpGenerationViewState;

public class PhoneInputBinding extends PhoneInputBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297667, 2);
        sViewsWithIds.put(2131296511, 3);
        sViewsWithIds.put(2131297646, 4);
        sViewsWithIds.put(2131296746, 5);
        sViewsWithIds.put(2131297834, 6);
        sViewsWithIds.put(2131296476, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ProgressBar progressBar;

    private long dirtyFlags = -1L;

    public PhoneInputBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eight views are mapped: slots 0 and 1, the root layout and the progress bar, are found
        // by binding tag, and slots 2 to 7 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PhoneInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[3]
                , (AppCompatButton) bindings[7]
                , (IntlPhoneInput) bindings[5]
                , (TextInputLayout) bindings[4]
                , (Toolbar) bindings[2]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPhoneState((OtpGenerationViewState) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhoneState(@Nullable OtpGenerationViewState phoneState) {
        // state is inherited from PhoneInputBaseBinding. The lock around the flag update matches
        // the one in executeBindings, so a change made during a pass survives to the next pass.
        this.state = phoneState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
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
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // The stored state is read once into a local, so a single pass works from one value even
        // if setPhoneState runs again meanwhile.
        @Nullable ViewState otpGenerationViewStateModel = this.state;

        // Mask 3 joins the state bit (1) and the invalidation bit (2) set by invalidateAll.
        long stateChanged = dirtyFlagsLocal & 3;
        int stateLoadingVF = 0;

        if (stateChanged != 0) {
            boolean softStateLoading;
            if (otpGenerationViewStateModel != null) {
                softStateLoading = otpGenerationViewStateModel.getLoading();
            } else {
                softStateLoading = false;
            }
            if (stateChanged != 0) {
                if (softStateLoading) {
                    dirtyFlagsLocal |= 8;
                } else {
                    dirtyFlagsLocal |= 4;
                }
            }
            // Visibility stays 0 (View.VISIBLE) while loading and becomes 8 (View.GONE) otherwise.
            // A null state counts as not loading, so after setPhoneState(null) the bar is hidden.
            if (!softStateLoading) {
                stateLoadingVF = 8;
            }
        }

        if ((dirtyFlagsLocal & 3) != 0) {
            progressBar.setVisibility(stateLoadingVF);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
