/*
 * Binds the voucher screen by mapping its root and the four views EditCodeBinding exposes.
 * setModel stores the view state, sets dirty bit 0x1 and requests a rebind. executeBindings only
 * clears the flags, however, so the model reaches no view through this class and is only read back
 * through getModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatButton;
import android.widget.EditText;
import android.widget.ImageView;
import voucher2.VoucherViewState;

/**
 * Binding of layout voucher_fragment, written in the generated style for the mapper: it finds
 * the views
 * of
 * EditCodeBinding by their ids and keeps the variables the base declares.
 */
public class EditCodeBindingImpl extends EditCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must match the casts in the private constructor. Slot 3 is cast to
        // ImageView for contactsButton and slot 4 to AppCompatButton for redeemButton.
        sViewsWithIds.put(R.id.numberInput, 1);
        sViewsWithIds.put(R.id.voucherInput, 2);
        sViewsWithIds.put(R.id.contactsButton, 3);
        sViewsWithIds.put(R.id.redeemButton, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public EditCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll uses bit 0x2 while setModel uses 0x1, which keeps the two causes
            // apart; hasPendingBindings treats either as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The result is false for every id, so the model can only be set through setModel, never
        // through setVariable.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable VoucherViewState model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
