/*
 * Abstract data-binding base for an input dialog layout that exposes six final view references: a
 * confirm button, an edit field, an icon and three text views. It declares no binding variables. A
 * concrete subclass resolves the views and passes them in, and the constructor only stores them
 * after the ViewDataBinding super call.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;

    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton2, EditText inputEdit2, ImageView iconView2, TextView messageText2, TextView subtitleText2, TextView hintText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton2;
        this.inputEdit = inputEdit2;
        this.iconView = iconView2;
        this.messageText = messageText2;
        this.subtitleText = subtitleText2;
        this.hintText = hintText2;
    }
}
