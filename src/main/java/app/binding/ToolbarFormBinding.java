/*
 * Abstract data binding base for a toolbar screen with a text input form. It exposes the screen's
 * views as public fields and holds a @Bindable presenter of type OtpVerificationViewState. Both
 * inflate overloads inflate R.layout.comm_otp_verfication_fragment through inflateInternal without
 * a parent, and the library returns the concrete subclass it registers for that layout. That
 * subclass implements setPresenter.
 */
package app.binding;

import android.view.LayoutInflater;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.otp3.OtpVerificationViewState;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Toolbar with form layout binding
 */
public abstract class ToolbarFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final AppCompatTextView hintText;
    @Bindable
    protected OtpVerificationViewState presenter;

    /**
     * Arguments are matched by position. titleText, subtitleText and errorText share a type, so
     * swapping them compiles silently.
     */
    protected ToolbarFormBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, AppCompatButton saveButton, TextInputEditText nameInput, TextView titleText, ProgressBar progressBar, TextInputLayout nameLayout, Toolbar toolbar, TextView subtitleText, TextView errorText, AppCompatTextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    /**
     * Abstract here, so the concrete binding for the layout must supply it.
     */
    public abstract void setPresenter(@Nullable OtpVerificationViewState presenter);

    @NonNull
    public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
        // the default component is fetched and the binding is inflated with it
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates with the default binding component.
        return inflate(inflater, component);
    }

    /**
     * Passes a null parent and no attachment, so the caller must add getRoot() to a view hierarchy
     * itself. The annotation allows a null bindingComponent.
     */
    @NonNull
    public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comm_otp_verfication_fragment, null, false, bindingComponent);
    }
}
