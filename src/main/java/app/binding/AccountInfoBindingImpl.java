/*
 * Binds an AccountsDto to the account info layout by writing a display number into the name view.
 * setAccount records a dirty bit and requests a rebind. executeBindings later snapshots and clears
 * the dirty bits, checks the is_guest preference, and shows either the stored guest_number or the
 * account's own display number. The dirty-flag long is the only state shared between the setters
 * and the binding pass, and every method that touches it after construction does so under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;
import com.smile.common.preferences.SmilePreferences;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AccountInfoBindingImpl extends AccountInfoBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps layout view ids to slots in the bindings array built by mapBindings. Slot 0 (root) and
     * slot 1 (name) have no entry here.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131297830, 2);
        VIEW_ID_MAP.put(2131296866, 3);
        VIEW_ID_MAP.put(2131296864, 4);
        VIEW_ID_MAP.put(2131297767, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2. Bit 0x1
     * marks a new account. Bits 0x4 and 0x8 are only set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    private AccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass parameters: 4 avatar, 3 icon, 5 label, 1 name,
        // 2 detail.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (TextView) bindings[5], (AppCompatTextView) bindings[1], (TextView) bindings[2]);
        this.name.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setAccount((AccountsDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccount(@Nullable AccountsDto account) {
        this.account = account;
        // Synchronized so the new bit cannot be lost between the snapshot and the clear in
        // executeBindings.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        // Copying and clearing the flags together means a setAccount that arrives while the views
        // are updating re-marks the binding for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountsDto account = this.account;

        // Either 0x1 (new account) or 0x2 (invalidateAll) triggers a refresh. Example: after
        // invalidateAll the snapshot is 0x2, and 0x2 & 0x3 = 2, so the guest check runs. A zero
        // snapshot reads and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if(ViewDataBinding.safeUnbox(SmilePreferences.getSharedInstance().getBoolean("is_guest", false))) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        String displayNumber = null;
        // the account's own number is only needed for non-guest users (flag 0x4)
        String accountDisplayNumber = (dirtyFlags & 0x4L) != 0 && account != null ? account.getDisplayNumber() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A guest sees the stored guest_number, falling back to an empty string. Otherwise the
            // account number from above is used. Example: is_guest true sets 0x8 and not 0x4, so
            // accountDisplayNumber stays null and the preference value is shown. is_guest false
            // with a null account gives null.
            displayNumber = ViewDataBinding.safeUnbox(SmilePreferences.getSharedInstance().getBoolean("is_guest", false))
             ? SmilePreferences.getSharedInstance().getString("guest_number", "")
             : accountDisplayNumber;
        }
        // The name view is written only on a refresh pass, so a pass with no relevant bits leaves
        // its text unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, displayNumber);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True from setAccount or invalidateAll until the next executeBindings clears the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. 0x2 alone makes executeBindings
            // recompute everything from whatever account is stored.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public AccountInfoBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills 6 slots, one more than the highest index 5 in VIEW_ID_MAP.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, VIEW_ID_MAP));
    }

}
