/*
 * Holds the four views of a list screen as final public fields so callers reach them directly: an
 * apply button, a recycler list, and title and subtitle text views. Subclasses look the views up
 * and pass them in. The constructor only stores them, after the superclass setup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonListBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton applyButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    protected ButtonListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton applyButton
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
