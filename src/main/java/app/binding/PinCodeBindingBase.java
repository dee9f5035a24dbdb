/*
 * Declares the views of the code-entry screen and its OtpVerificationViewState variable for a
 * subclass to bind. The constructor stores the eight views it is handed. setViewModel is left
 * abstract for the subclass. getViewModel only returns what is in the field, so it returns null
 * before anything is stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.widgets.PinCodeView;

import app.otp3.OtpVerificationViewState;

/**
 * Base of PinCodeScreenBinding (layout otp_fragment), written in the generated style: the code
 * screen's views in the order the subclass passes them, and its variable viewModel.
 */
public abstract class PinCodeBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final PinCodeView pinCodeView;
    @NonNull
    public final TextView codeDescriptionTV;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView pinCodeTitleTV;
    @NonNull
    public final AppCompatTextView pinCodeTV;

    @Bindable
    protected OtpVerificationViewState viewModel;

    protected PinCodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, AppCompatButton submitButton, PinCodeView pinCodeView, TextView codeDescriptionTV,
            ProgressBar progressBar, Toolbar toolbar, TextView pinCodeTitleTV, AppCompatTextView pinCodeTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.pinCodeView = pinCodeView;
        this.codeDescriptionTV = codeDescriptionTV;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.pinCodeTitleTV = pinCodeTitleTV;
        this.pinCodeTV = pinCodeTV;
    }

    /**
     * getViewModel reads the viewModel field, so it returns whatever an implementation stores
     * there, including null.
     */
    public abstract void setViewModel(@Nullable OtpVerificationViewState viewModel);

    @Nullable
    public OtpVerificationViewState getViewModel() {
        return viewModel;
    }
}
