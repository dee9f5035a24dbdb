/*
 * Declares the abstract base for a settings form binding that exposes a save button, a
 * RadioSelectorBinding, an image and two edit texts. Its bound variable is an AccountViewState
 * from wallet.recharge, a different type from the app.account one used by ActionPanelBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import wallet.recharge.AccountViewState;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public final AppCompatButton saveButton;
    public final RadioSelectorBinding radioSettings;
    public final ImageView avatarImage;
    public final AppCompatEditText tvSmileVoiceNumber;
    public final AppCompatEditText tvRechargeAirtimeAmount;
    protected AccountViewState viewModel;
    protected SettingsFormBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton saveButton,
            RadioSelectorBinding radioSettings, ImageView avatarImage,
            AppCompatEditText emailInput, AppCompatEditText passwordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.radioSettings = radioSettings;
        this.avatarImage = avatarImage;
        // Assignment is positional: the fourth view argument fills tvSmileVoiceNumber and the
        // fifth fills tvRechargeAirtimeAmount.
        this.tvSmileVoiceNumber = emailInput;
        this.tvRechargeAirtimeAmount = passwordInput;
    }

    public AccountViewState getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(AccountViewState viewModel);
}
