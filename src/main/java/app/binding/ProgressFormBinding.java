/*
 * Binds a LoginViewState to a scrolling login form holding an email field, a password field and a
 * progress bar. setForm stores the state, marks bit 0x1 and requests a rebind; invalidateAll marks
 * 0x2. executeBindings runs when either bit is set (mask 0x3). It then copies email and password
 * into the text inputs and shows the progress bar only while the state reports loading. The other
 * mapped views are passed to the AbstractFormBinding constructor and never written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginViewState;

public class ProgressFormBinding extends AbstractFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 10 are found by id; slots 1 to 3 (the two inputs and the progress bar) are
        // found by binding tag, and slot 0 is the root, giving 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_in_button, 4);
        sViewsWithIds.put(R.id.forgot_password_button, 5);
        sViewsWithIds.put(R.id.login_email_input, 6);
        sViewsWithIds.put(R.id.login_password_input, 7);
        sViewsWithIds.put(R.id.title_description, 8);
        sViewsWithIds.put(R.id.login_form, 9);
        sViewsWithIds.put(R.id.login_layout, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mScrollView;
    @NonNull
    private final android.widget.ProgressBar mProgressBar;

    /**
     * Starts with all bits set so the binding is pending until the first pass clears it.
     */
    private long dirtyFlags = -1L;

    public ProgressFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProgressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so the view updates only when setForm or invalidateAll marks a
        // bit, not when fields inside the state change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mProgressBar = (android.widget.ProgressBar) bindings[3];
        this.mProgressBar.setTag(null);
        setRootTag(root);
        // Marks 0x2 so the first pass writes the views even before any state is set, leaving both
        // fields null and the progress bar hidden.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; the form bit 0x1 comes only from setForm.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 26 is the only variable; any other id returns false, and a value that is not a
        // LoginViewState throws ClassCastException.
        if (26 == variableId) {
            setForm((LoginViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable LoginViewState Form) {
        this.Form = Form;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both causes are handled in one pass.
            dirtyFlags |= 0x1L;
        }
        // The same id 26 used by setVariable, so observers of the form property are told of the
        // change.
        notifyPropertyChanged(26);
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
        // Copy and clear under the lock so a setForm arriving during the pass triggers another
        // pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewState form = this.Form;
        int mProgressBarFormState = 0;
        String formEmail = null;
        boolean formState = false;
        String formPassword = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null state leaves email and password null and loading false, so the fields
                // receive null text and the bar is hidden.
                if (form != null) {
                    // read form.password
                    formPassword = form.getPassword();
                    // read form.email
                    formEmail = form.getEmail();
                    // read form.state
                    formState = form.getLoading();
                }




                // Bits 0x8 and 0x4 only record the loading branch in the local copy and never
                // affect the views.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(formState) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read form.state ? View.VISIBLE : View.GONE
                mProgressBarFormState = formState ? View.VISIBLE : View.GONE;
        }
        // Both text fields and the bar are written together, so a state change always overwrites
        // whatever the user has typed in the inputs.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, formEmail);
            TextViewBindingAdapter.setText(this.passwordInput, formPassword);
            this.mProgressBar.setVisibility(mProgressBarFormState);
        }
    }
}
