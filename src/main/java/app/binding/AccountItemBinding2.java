/*
 * Binds one account entry to a linear-layout row. The row's text view shows the account's display
 * number, and its image view is visible only for the selected account. setAccounts, or setVariable
 * with id 2, stores the AccountsDto, sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the dirty bits under the lock. If either the variable bit or the full-rebind
 * bit is set, it reads the account and writes the text and visibility to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AccountItemBinding2 extends AccountsBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    
    private final android.widget.TextView mboundView1;
    
    private final android.widget.ImageView mboundView2;
    
    private final android.widget.LinearLayout mboundView0;
    
    /**
     * Dirty bits: 0x1 means the account variable changed and 0x2 means a full rebind. Starting at
     * -1 sets every bit, so hasPendingBindings reports true until invalidateAll in the constructor
     * narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;
    
    public AccountItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three binding slots: 0 is the root layout, 1 the text view and 2 the image view. With no
        // id table, these views are found through their tags, which the constructor clears
        // afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AccountItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        // 2 is the id of the account variable
        if (2 == variableId) {
            setAccounts((com.smile.common.models.AccountsDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccounts(@Nullable com.smile.common.models.AccountsDto Accounts) {
        this.accounts = Accounts;
        synchronized(this) {
            // OR-ing in 0x1 keeps any pending 0x2 from invalidateAll, so a full rebind is not
            // narrowed to a variable-only one.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Reading and zeroing under the same lock means a setAccounts call made during this
            // pass leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountDisplayNumber = null;
        com.smile.common.models.AccountsDto account = null;
        boolean accountIsSelectedAccount = false;
        int accountIsSelectedAccountViewGONEViewVISIBLE = 0;

        account = accounts;
        // Mask 0x3 covers both the variable bit and the full-rebind bit. For example, after
        // setAccounts alone the flags are 0x1, and 0x1 & 0x3 = 1, so the row is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null account leaves the number null and the flag false, so the text is cleared
                // and the image view set to GONE.
                if (account != null) {
                    // read account.displayNumber
                    accountDisplayNumber = account.getDisplayNumber();
                    // read account.isSelectedAccount
                    accountIsSelectedAccount = account.isSelectedAccount();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(accountIsSelectedAccount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read account.isSelectedAccount ? View.VISIBLE : View.GONE
                accountIsSelectedAccountViewGONEViewVISIBLE = ((accountIsSelectedAccount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, accountDisplayNumber);
            this.mboundView2.setVisibility(accountIsSelectedAccountViewGONEViewVISIBLE);
        }
    }
}
