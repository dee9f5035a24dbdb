/*
 * Holds the views of a profile editing screen as public fields: the toolbar, back and done
 * buttons, title, and the name and email inputs with their layouts. It also keeps a
 * SetPasswordViewState that a subclass stores and binds through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.password.SetPasswordViewState;

public abstract class EditProfileBinding extends ViewDataBinding {

    public final AppCompatButton doneButton;
    public final ImageButton backButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputLayout nameLayout;
    public final TextInputLayout emailLayout;
    public final Toolbar toolbar;
    public final TextView titleTextView;

    /**
     * Read through getViewModel and assigned by subclass implementations of setViewModel.
     */
    protected SetPasswordViewState viewModel;

    protected EditProfileBinding(Object bindingComponent, View throwableElement, int n, AppCompatButton doneButton, ImageButton backButton, TextInputEditText nameInput, TextInputEditText emailInput, TextInputLayout nameLayout, TextInputLayout emailLayout, Toolbar toolbar, TextView titleTextView) {
        super(bindingComponent, throwableElement, n);
        this.doneButton = doneButton;
        this.backButton = backButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the field as is; it stays null until something assigns it.
     */
    public SetPasswordViewState getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(SetPasswordViewState viewModel);
}
