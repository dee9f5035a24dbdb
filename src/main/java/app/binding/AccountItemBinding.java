/*
 * Binds one account to a row whose root is a LinearLayout holding a single TextView that shows the
 * account's display name. The constructor locates both views once through mapBindings. setAccount
 * then stores the model, sets dirty bit 0x1 and requests a rebind, and executeBindings later
 * copies the name into the text view. The dirty-flag field is shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and it is read or written only while holding the
 * object's lock, since setters may run on a different thread from the binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;

public class AccountItemBinding extends AccountSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 means the account changed and bit 0x2 means a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public AccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 the name TextView. No id map and
        // no included layouts are given, so both are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the mapping step used to find these views, so the views' tags are free
        // for other uses.
        this.rootLayout.setTag(null);
        this.accountName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs in, the refresh-all bit, which discards any pending
                // 0x1 bit. The mask 0x3 still matches, so the account is rebound anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false so the caller knows the value
        // was not applied.
        switch (variableId) {
            case 2 :
                setAccount((com.smile.common.models.AccountsDto) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable AccountsDto account) {
        this.account = account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 2, the same id setVariable maps to this setter, so observers of the account
        // property are told of the change.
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
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setAccount that runs during the
            // pass therefore sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.smile.common.models.AccountsDto account = this.account;
        java.lang.String accountDisplayName = null;

        // Either the account bit or the refresh-all bit triggers the read. A null account leaves
        // the name null, which then clears the text view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (account != null) {
                    // read account.displayName
                    accountDisplayName = account.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, accountDisplayName);
        }
    }
}
