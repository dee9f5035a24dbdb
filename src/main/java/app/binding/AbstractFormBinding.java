/*
 * Declares the data-binding holder for the login form: the view references a concrete binding
 * fills in once, and the LoginViewState variable its layout reads. A subclass supplies setForm and
 * passes the views to the constructor. Callers create a binding through inflate, which hands the
 * layout to the data-binding machinery to build the concrete class registered for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginViewState;

/**
 * Base of ProgressFormBinding (layout login_fragment), written in the generated style: the views
 * the login form binds, in the order ProgressFormBinding passes them, and its variable form.
 */
public abstract class AbstractFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView forgotPasswordButton;
    @NonNull
    public final AppCompatTextView loginLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final AppCompatButton loginForm;
    @NonNull
    public final TextInputLayout loginEmailInput;
    @NonNull
    public final TextInputLayout loginPasswordInput;
    @NonNull
    public final TextView signInButton;
    @NonNull
    public final TextView titleDescription;

    /**
     * Holds the state last given to setForm. It is null until one is set, and getForm returns it
     * as stored.
     */
    @Bindable
    protected LoginViewState Form;

    /**
     * Each view goes into the field of the same name. Several parameters share a type, so a
     * subclass that passes them out of order still compiles but stores the wrong views.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView forgotPasswordButton, AppCompatTextView loginLayout, TextInputEditText emailInput,
            TextInputEditText passwordInput, AppCompatButton loginForm, TextInputLayout loginEmailInput,
            TextInputLayout loginPasswordInput, TextView signInButton, TextView titleDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotPasswordButton = forgotPasswordButton;
        this.loginLayout = loginLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.loginForm = loginForm;
        this.loginEmailInput = loginEmailInput;
        this.loginPasswordInput = loginPasswordInput;
        this.signInButton = signInButton;
        this.titleDescription = titleDescription;
    }

    public abstract void setForm(@Nullable LoginViewState Form);

    @Nullable
    public LoginViewState getForm() {
        return Form;
    }

    @NonNull
    public static AbstractFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root.
        return ViewDataBinding.<AbstractFormBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
    }
}
