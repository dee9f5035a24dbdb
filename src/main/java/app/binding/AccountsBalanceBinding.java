/*
 * Shows an account's display number and formatted balance in two text views. setAccounts, or
 * setVariable with id 2, stores the model in the inherited accounts field, sets a dirty bit and
 * requests a rebind. executeBindings later reads and clears the bits under the lock and writes
 * both texts. invalidateAll and the initial flags force the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;
import com.smile.common.models.BalanceDetail;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AccountsBalanceBinding extends AbstractAccountsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout balanceContainer;

    @NonNull
    private final TextView balanceText;

    /**
     * Bit 1 marks a new accounts value and bit 2 a full invalidation; starting at -1 sets every
     * bit, so the first pass always runs.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final TextView availableText;

    public AccountsBalanceBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountsBalanceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.balanceContainer = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is captured. setRootTag then links the
        // root view back to this binding, and invalidateAll schedules the first pass.
        this.balanceContainer.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.availableText = (TextView) bindings[2];
        this.availableText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setAccounts((AccountsDto) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccounts(@Nullable AccountsDto accounts) {
        this.accounts = accounts;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings takes. A change made during
            // a pass is therefore kept for the next pass rather than wiped when that pass clears
            // the flags.
            dirtyFlags |= 1L;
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
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        @Nullable AccountsDto accountsModel = this.accounts;

        @Nullable String accountsDisplayNumber = null;
        @Nullable BalanceDetail accountsAccount = null;

        String accountBalanceTextBalanceNull = null;
        String balanceTextAccountBalance = null;

        // Mask 3 covers both the accounts bit and the invalidation bit. A null model, or a model
        // whose account is null, leaves the texts null, so the views are cleared rather than left
        // stale.
        if ((dirtyFlagsLocal & 3) != 0) {
            if (accountsModel != null) {
                accountsDisplayNumber = accountsModel.getDisplayNumber();
                accountsAccount = accountsModel.getAccount();
            }
            if (accountsAccount != null) {
                balanceTextAccountBalance = accountsAccount.getFormattedBalance();
            }
            accountBalanceTextBalanceNull = balanceTextAccountBalance;
        }

        if ((dirtyFlagsLocal & 3) != 0) {
            TextViewBindingAdapter.setText(balanceText, accountsDisplayNumber);
            TextViewBindingAdapter.setText(availableText, accountBalanceTextBalanceNull);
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
