/*
 * Abstract data-binding base for a form layout that holds ten final view references and a
 * protected OtpGenerationViewState for the subclass's binding pass to read. setViewModel is
 * abstract, so each concrete binding decides how a new state marks itself dirty and schedules a
 * rebind. The constructor only stores views that a subclass has already located and keeps no other
 * state.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.otp3.OtpGenerationViewState;

public abstract class FormBinding3 extends ViewDataBinding {

    /**
     * Assigned through the abstract setViewModel and read by the subclass's binding pass; it is
     * null until a state is assigned.
     */
    protected OtpGenerationViewState viewModel;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final MaterialCheckBox rememberCheckBox;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RelativeLayout formContainer;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView labelText;

    /**
     * Implementations store the state and schedule a rebind; FormScrollBinding does this with
     * dirty bit 1 and variable id 17.
     */
    public abstract void setViewModel(@Nullable OtpGenerationViewState otpGenerationViewState);

    /**
     * Arguments are matched by position, not by name, so a subclass must pass the views in exactly
     * this order. For example, hintText2 is the ninth parameter even though hintText is declared
     * before formContainer.
     */
    protected FormBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton submitButton2, AppCompatTextView subtitleText2, MaterialCheckBox rememberCheckBox2, TextView errorText2, RelativeLayout formContainer2, TextInputEditText inputField2, LinearLayout inputContainer2, TextInputLayout inputLayout2, TextView hintText2, TextView labelText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton2;
        this.subtitleText = subtitleText2;
        this.rememberCheckBox = rememberCheckBox2;
        this.errorText = errorText2;
        this.formContainer = formContainer2;
        this.inputField = inputField2;
        this.inputContainer = inputContainer2;
        this.inputLayout = inputLayout2;
        this.hintText = hintText2;
        this.labelText = labelText2;
    }
}
