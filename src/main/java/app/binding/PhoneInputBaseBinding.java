/*
 * Declares the views of a phone number entry screen and the bindable OtpGenerationViewState that a
 * subclass displays. The views are a back button, a next button, the international phone input,
 * its text input layout, a toolbar and a title. The constructor only stores the views, in
 * parameter order, after the superclass setup. setPhoneState is left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.otp3.OtpGenerationViewState;

public abstract class PhoneInputBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton nextButton;
    @NonNull
    public final com.smile.common.widgets.IntlPhoneInput phoneInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Protected so that a subclass can assign this state and read it when binding.
     */
    @Bindable
    protected OtpGenerationViewState state;
    protected PhoneInputBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton backButton
        , androidx.appcompat.widget.AppCompatButton nextButton
        , com.smile.common.widgets.IntlPhoneInput phoneInput
        , com.google.android.material.textfield.TextInputLayout phoneLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public abstract void setPhoneState(@Nullable OtpGenerationViewState phoneState);
}
