/*
 * Concrete binding for an input dialog layout with no binding variables. The layout holds a
 * TextInputLayout with its edit text, a clear icon, two buttons and a progress bar. mapBindings
 * fills a seven-slot array from the root view, placing each id at the slot given in sViewsWithIds
 * and the root at slot 0. The private constructor then passes those views to the
 * InputDialogBinding constructor. executeBindings only clears the dirty flag, so
 * hasPendingBindings stays true from construction until the first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormInputBinding extends InputDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 6, so the size 7 passed to mapBindings leaves room for the root at slot
     * 0. Adding a view id means updating both this table and that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.input_layout, 1);
        sViewsWithIds.put(R.id.input_dialog_editText, 2);
        sViewsWithIds.put(R.id.input_dialog_clear, 3);
        sViewsWithIds.put(R.id.dialog_button_left, 4);
        sViewsWithIds.put(R.id.dialog_button_right, 5);
        sViewsWithIds.put(R.id.dialog_progressbar, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FormInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FormInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        return true;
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
