/*
 * Abstract binding for an account summary layout with two images, a label, a name and a detail
 * text view, bound to a nullable AccountsDto. AccountInfoBindingImpl supplies the views and
 * implements setAccount, which stores the account and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.AccountsDto;

public abstract class AccountInfoBinding extends ViewDataBinding {

    public final AppCompatImageView avatar;
    public final AppCompatImageView icon;
    public final TextView label;
    public final AppCompatTextView name;
    public final TextView detail;
    /**
     * Assigned only through setAccount. When it is null and the user is not a guest, the name view
     * gets null text.
     */
    @Nullable
    protected AccountsDto account;

    protected AccountInfoBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatar, AppCompatImageView icon, TextView label, AppCompatTextView name, TextView detail) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.label = label;
        this.name = name;
        this.detail = detail;
    }

    /**
     * @param account The account value initializer.
     */
    public abstract void setAccount(@Nullable AccountsDto account);

}
