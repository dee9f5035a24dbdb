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
 * style: the action button and inputs in the order CheckoutBinding passes them, and its variable
 * viewModel.
 */
public abstract class ActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextInputEditText cardStripe;
    @NonNull
    public final TextInputEditText cardDetails;
    @NonNull
    public final TextInputEditText actionInput;

    @Bindable
    protected CheckoutViewModel viewModel;

    protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton actionButton, TextInputEditText cardStripe, TextInputEditText cardDetails, TextInputEditText actionInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardStripe = cardStripe;
        this.cardDetails = cardDetails;
        this.actionInput = actionInput;
    }

    public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

    @Nullable
    public CheckoutViewModel getViewModel() {
        return viewModel;
    }
}
