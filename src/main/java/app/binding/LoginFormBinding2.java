/*
 * Declares the abstract base for a form binding that exposes two buttons, a text input and its
 * layout, a progress bar and an included SortOptionsBaseBinding as public final fields.
 * PaymentFormBinding below is the concrete subclass that fills them from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding2 extends ViewDataBinding {
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextInputEditText inputField;
    public final ProgressBar progressBar;
    public final TextInputLayout inputLayout;
    /**
     * A child binding for an included layout, not a view; the subclass registers and drives it.
     */
    public final SortOptionsBaseBinding paymentModeLayout;
    protected LoginFormBinding2(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton primaryButton,
            AppCompatButton secondaryButton, TextInputEditText inputField,
            ProgressBar progressBar, TextInputLayout inputLayout,
            SortOptionsBaseBinding paymentModeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.paymentModeLayout = paymentModeLayout;
    }
}
