/*
 * Binds the voice number screen's ten views into ActionPanelBinding and holds an AccountViewState.
 * The public constructor maps eleven slots, with the root at 0. The private constructor hands
 * slots 1 to 10 to the base in its parameter order, tags the root and invalidates. Dirty bit 0x1
 * records a new view model and bit 0x2 a full invalidation, and executeBindings clears both
 * together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.AccountViewState;

/**
 * Binding of layout fragment_voice_recharge (the voice number screen, airtime.recharge.VoiceNumberFragment),
 * written in the generated style for the mapper: it finds the views of ActionPanelBinding by their ids and
 * keeps the view model; no view takes a value from it.
 */
public class ProgressOverlayBinding extends ActionPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from the action button at 1 to the footer text at 10, and the private
        // constructor's casts depend on this numbering. For example, slot 9, inputField, must be
        // an AppCompatEditText.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.detailText, 7);
        sViewsWithIds.put(R.id.extraText, 8);
        sViewsWithIds.put(R.id.inputField, 9);
        sViewsWithIds.put(R.id.footerText, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProgressOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProgressOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, kept apart from the 0x1 bit that setViewModel raises.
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
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountViewState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is ORed in, not assigned, so a pending 0x2 from invalidateAll survives; for
            // example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // This schedules a pass, so hasPendingBindings stays true until that pass runs and clears
        // the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are dropped in one step under the lock.
            mDirtyFlags = 0;
        }
    }
}
