/*
 * Base type for bindings that show an AccountsDto; subclasses store the value in the protected
 * accounts field and read it back when binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;

public abstract class AbstractAccountsBinding extends ViewDataBinding {

    protected AccountsDto accounts;

    protected AbstractAccountsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
