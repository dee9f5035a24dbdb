package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import checkout.CheckoutViewModel;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of CheckoutBinding (layout fragment_update_nin_information), written in the generated
 * style: the submit button, the email (card_stripe), mobile (card_details) and NIN inputs in the order
 * CheckoutBinding passes them, named as NinUpdateFragment reads them, and its variable viewModel.
 */
public abstract class ActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final TextInputEditText emailText;
    @NonNull
    public final TextInputEditText mobileText;
    @NonNull
    public final TextInputEditText ninInput;

    @Bindable
    protected CheckoutViewModel viewModel;

    protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton submitButton, TextInputEditText emailText, TextInputEditText mobileText, TextInputEditText ninInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailText = emailText;
        this.mobileText = mobileText;
        this.ninInput = ninInput;
    }

    public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

    @Nullable
    public CheckoutViewModel getViewModel() {
        return viewModel;
    }
}
