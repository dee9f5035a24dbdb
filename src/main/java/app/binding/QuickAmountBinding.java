/*
 * Binds the airtime recharge layout into SettingsFormBinding, including the layout_quick_amount
 * layout as the child binding radioSettings. mapBindings fills six slots, with the included
 * layout's binding at 2. The private constructor passes those slots to the base, links the child,
 * tags the root and invalidates both bindings. setViewModel raises bit 0x1 and invalidateAll bit
 * 0x2. executeBindings uses either bit to recompute whether the save button is enabled, then runs
 * the child's own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.recharge.AccountViewState;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.widget.ImageView;

/**
 * Binding of layout fragment_airtime_recharge, written in the generated style for the mapper: it
 * finds the views
 * of
 * SettingsFormBinding by their ids and includes and keeps the variables the base declares.
 */
public class QuickAmountBinding extends SettingsFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0, the root. Its tag, its slot 2 and its layout resource
        // are given in matching arrays, so mapBindings puts a binding object for it, not a plain
        // view, in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_quick_amount"}, new int[] {2}, new int[] {R.layout.layout_quick_amount});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saveButton, 1);
        // Slot 2 is taken by the include, so the ids skip from 1 to 3.
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.emailInput, 4);
        sViewsWithIds.put(R.id.passwordInput, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public QuickAmountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuickAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (RadioSelectorBinding) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[5]
            );
        // Links radioSettings to this binding as its containing binding.
        setContainedBinding(this.radioSettings);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rebinds the included layout.
        radioSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child pass counts as pending here, so anyone checking this binding also waits
        // on the included layout.
        if (radioSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountViewState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is ORed in so a pending 0x2 survives; for example, 0x2 becomes 0x3, and the
            // next pass still sees both bits.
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setViewModel during the rest
            // of the pass sets a fresh bit that schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the check below sees one value even if setViewModel runs
        // meanwhile.
        AccountViewState viewModel = this.viewModel;
        // The continue button is enabled while the typed number and amount are payable.
        if ((dirtyFlags & 0x3L) != 0) {
            // After setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the enabled state
            // is recomputed. A null view model disables the button, as does getPayEnabled
            // returning false.
            this.saveButton.setEnabled(viewModel != null && viewModel.getPayEnabled());
        }
        // Runs the included binding's pending work in the same pass, after this layout's own view.
        executeBindingsOn(radioSettings);
    }
}
