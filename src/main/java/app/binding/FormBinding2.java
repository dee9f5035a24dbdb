/*
 * Exposes the submit and cancel buttons, a text input with its TextInputLayout, and a progress bar
 * of a form layout, with static inflate methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding2 extends ViewDataBinding {

    public final AppCompatButton submitButton;


    public final AppCompatButton cancelButton;


    public final TextInputEditText inputField;


    public final ProgressBar progressBar;


    public final TextInputLayout inputLayout;

    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton submitButton, AppCompatButton cancelButton,
            TextInputEditText inputField, ProgressBar progressBar,
            TextInputLayout inputLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;


        this.cancelButton = cancelButton;


        this.inputField = inputField;


        this.progressBar = progressBar;


        this.inputLayout = inputLayout;

    }

    /**
     * Inflates detached with the default component; the caller adds the returned root view to its
     * own container.
     */
    public static FormBinding2 inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FormBinding2 inflateWithComponent(LayoutInflater inflater,
            Object bindingComponent) {
        // Passes no parent and false for attaching, so the returned binding's root is not yet part
        // of any view hierarchy.
        return (FormBinding2) ViewDataBinding.inflateInternal(inflater, 2131493080, null, false, bindingComponent);
    }
}
