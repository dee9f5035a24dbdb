/*
 * Abstract data binding base for an input dialog. It exposes two buttons, an icon, a progress bar,
 * and a Material text input layout with its field as public final views. It defines no variables
 * and no inflate methods. A subclass maps the views and passes them to the constructor, which
 * forwards the component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Input dialog layout binding
 */
public abstract class InputDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText inputField;

    /**
     * Arguments are matched by position. The two buttons share a type, so cancel must come before
     * confirm, or they compile silently but bind the wrong views.
     */
    protected InputDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton cancelButton, AppCompatButton confirmButton, ImageView iconView, ProgressBar progressBar, TextInputLayout inputLayout, TextInputEditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }
}
