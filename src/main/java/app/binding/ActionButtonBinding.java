/*
 * Declares the view references and the LoginViewState variable for a layout with a submit button,
 * a progress bar and two text views. A concrete subclass passes those views in through the
 * constructor and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewState;

public abstract class ActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    protected LoginViewState mViewModel;

    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton submitButton, ProgressBar progressBar, TextView errorText,
            TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.hintText = hintText;
    }
    public abstract void setViewModel(@Nullable LoginViewState viewModel);
    /**
     * Returns mViewModel, which stays null until a subclass stores a value in it.
     */
    @Nullable
    public LoginViewState getViewModel() {
        return mViewModel;
    }

}
