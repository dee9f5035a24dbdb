/*
 * Declares the data binding base for a dialog with confirm and cancel buttons, title and message
 * text and a progress bar. Both static inflate methods end in ViewDataBinding.inflateInternal for
 * R.layout.layout_invite_dialog with no parent and no attachment. The data binding library creates
 * the concrete subclass, and the short form uses DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog buttons layout binding
 */
public abstract class DialogButtonsBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Subclasses pass in the views they mapped. localFieldCount goes to ViewDataBinding and sets
     * how many observable fields it tracks.
     */
    protected DialogButtonsBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatButton confirmButton, AppCompatButton cancelButton, TextView titleText, TextView messageText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @NonNull
    public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding that the library's mapper registers for this layout, typed as this
        // class. The caller must add getRoot() to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_invite_dialog, null, false, bindingComponent);
    }
}
