/*
 * Holds the views of a two-button panel: a root layout, a primary and a secondary button, a title
 * and a message. The constructor only stores the views it is given. Every field except rootLayout
 * may be null, so check them before use. No variable is bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final AppCompatButton secondaryButton;

    @Nullable
    public final TextView titleText;

    @Nullable
    public final TextView messageText;

    @Nullable
    public final AppCompatButton primaryButton;

    /**
     * Parameter order differs from field order, with primaryButton before secondaryButton and then
     * titleText and messageText.
     */
    protected ButtonPanelBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
