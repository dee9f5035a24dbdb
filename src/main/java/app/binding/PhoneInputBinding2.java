/*
 * Abstract binding for a screen with a toolbar, an international phone input, two text input
 * layouts with their edit texts, a clear button and a submit button, plus a
 * RecoverPasswordViewState variable. A concrete subclass passes all eight views through the
 * constructor and implements setViewModel. No getter is declared, so subclasses read mViewModel
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.smile.common.widgets.IntlPhoneInput;

import app.password.RecoverPasswordViewState;

public abstract class PhoneInputBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final IntlPhoneInput phoneInput;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until a subclass stores a view state here.
     */
    protected RecoverPasswordViewState mViewModel;

    /**
     * The parameter order differs from the field order, with phoneInput third and toolbar last, so
     * a subclass must pass views in this order.
     */
    protected PhoneInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton submitButton, ImageButton clearButton, IntlPhoneInput phoneInput,
            TextInputEditText emailInput, TextInputEditText passwordInput,
            TextInputLayout emailLayout, TextInputLayout passwordLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.clearButton = clearButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.phoneInput = phoneInput;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable RecoverPasswordViewState viewModel);

}
