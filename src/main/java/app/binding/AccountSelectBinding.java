/*
 * Holds the views and value for an account selection row: a concrete subclass passes in the
 * account name text view, and it applies the protected account through setAccount.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;

public abstract class AccountSelectBinding extends ViewDataBinding {

    public final TextView accountName;

    protected AccountsDto account;

    protected AccountSelectBinding(Object bindingComponent, View view, int localFieldCount, TextView accountName) {
        super(bindingComponent, view, localFieldCount);
        this.accountName = accountName;
    }

    public abstract void setAccount(AccountsDto accountsDto);
}
