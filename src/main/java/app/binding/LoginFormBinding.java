/*
 * Binds a login form with a RelativeLayout root. mapBindings fills six slots, and the password
 * layout and field, the forgot-password and login buttons and the progress bar go to FormBinding2.
 * No variables are bound, so a binding pass only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFormBinding extends FormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View throwableElement) {
        this(bindingComponent, throwableElement, ViewDataBinding.mapBindings(bindingComponent, throwableElement, 6, sIncludes, sViewsWithIds));
    }

    static {
        // These slot numbers decide where each view lands in the array the private constructor
        // reads.
        sViewsWithIds.put(R.id.text_input_layout_password, 1);
        sViewsWithIds.put(R.id.edit_text_password, 2);
        sViewsWithIds.put(R.id.forgot_password_button, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.progress_bar_login, 5);
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: login button (4), forgot-password
        // button (3), password field (2), progress bar (5), password layout (1).
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[3]
                , (TextInputEditText) bindings[2]
                , (ProgressBar) bindings[5]
                , (TextInputLayout) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has resolved it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
        // Reports every id as set and keeps nothing, so generic setVariable calls do not reach the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
