package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import voucher2.VoucherViewState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of EditCodeBindingImpl (layout voucher_fragment), written in the generated style: the
 * number and voucher inputs, the contacts button and the redeem button RedeemVoucherFragment
 * uses, and its variable model.
 */
public abstract class EditCodeBinding extends ViewDataBinding {
    @NonNull
    public final EditText numberInput;
    @NonNull
    public final EditText voucherInput;
    @NonNull
    public final ImageView contactsButton;
    @NonNull
    public final AppCompatButton redeemButton;

    @Bindable
    protected VoucherViewState model;

    protected EditCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText numberInput, EditText voucherInput, ImageView contactsButton, AppCompatButton redeemButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberInput = numberInput;
        this.voucherInput = voucherInput;
        this.contactsButton = contactsButton;
        this.redeemButton = redeemButton;
    }

    public abstract void setModel(@Nullable VoucherViewState model);

    @Nullable
    public VoucherViewState getModel() {
        return model;
    }
}
