/*
 * Holds typed references to the views of a registration form with text inputs, their layouts, a
 * terms checkbox and a submit button, plus a slot for the form's view state. A subclass passes the
 * views into the constructor once, and callers read the public fields directly. getViewModel reads
 * the view state, while storing it and scheduling the resulting redraw is left to the subclass's
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.registration.RegisterViewState;

public abstract class FormBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final TextInputEditText confirmInput;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatTextView titleLabel;
    @NonNull
    public final MaterialCheckBox termsCheckBox;
    @NonNull
    public final TextView termsLabel;
    @NonNull
    public final TextInputEditText usernameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout usernameLayout;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final TextView messageText;
    // variables
    @Nullable
    protected RegisterViewState viewModel;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull AppCompatButton submitButton
        , @NonNull AppCompatTextView titleLabel
        , @NonNull MaterialCheckBox termsCheckBox
        , @NonNull TextView termsLabel
        , @NonNull TextInputEditText confirmInput
        , @NonNull TextInputEditText usernameInput
        , @NonNull TextInputEditText passwordInput
        , @NonNull TextInputLayout confirmLayout
        , @NonNull TextInputLayout passwordLayout
        , @NonNull TextInputLayout usernameLayout
        , @NonNull TextView hintText
        , @NonNull TextView messageText
        ) {
        // The constructor arguments arrive in a different order from the field declarations, so
        // each one is matched to its field by name rather than by position.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleLabel = titleLabel;
        this.termsCheckBox = termsCheckBox;
        this.termsLabel = termsLabel;
        this.confirmInput = confirmInput;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.confirmLayout = confirmLayout;
        this.passwordLayout = passwordLayout;
        this.usernameLayout = usernameLayout;
        this.hintText = hintText;
        this.messageText = messageText;
    }
    // getters
    @Nullable
    public RegisterViewState getViewModel() {
        // Returns the stored state as is. A null result means either that no state has been set or
        // that null was set explicitly.
        return viewModel;
    }
    // setters
    public abstract void setViewModel(@Nullable RegisterViewState viewModel);
}
