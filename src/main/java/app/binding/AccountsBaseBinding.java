/*
 * Base for the account row binding: it holds the bindable AccountsDto that a subclass stores in
 * its setter and reads when binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;

public abstract class AccountsBaseBinding extends ViewDataBinding {
    @Bindable
    protected AccountsDto accounts;
    protected AccountsBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
