/*
 * Declares the views of a checkout form and the AccountViewState that feeds it. The constructor
 * stores sixteen views in the order it receives them, and every one of them is non-null.
 * getFormData returns whatever the subclass's setFormData last stored, or null before that. The
 * subclass also decides which views follow the state.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.AccountViewState;

public abstract class CheckoutFormBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout numberLayout;

    @NonNull
    public final android.widget.LinearLayout payLayout;

    @NonNull
    public final LinearLayout fieldsLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText numberInput;

    @NonNull
    public final TextView errorText;

    /**
     * Current form state, written by setFormData in the subclass and read back through
     * getFormData.
     */
    @Bindable
    protected AccountViewState formData;

    /**
     * Arguments are matched by position. Swapping two same-typed ones, such as the TextViews or
     * the LinearLayouts, still compiles but puts each view in the wrong field.
     */
    protected CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton submitButton, android.widget.ImageView iconView, android.widget.LinearLayout numberLayout, android.widget.LinearLayout payLayout, android.widget.LinearLayout fieldsLayout, android.widget.LinearLayout footerLayout, android.widget.LinearLayout buttonLayout, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView labelText, android.widget.TextView valueText, android.widget.TextView amountText, android.widget.TextView statusText, android.widget.TextView hintText, EditText numberInput, android.widget.TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.numberLayout = numberLayout;
        this.payLayout = payLayout;
        this.fieldsLayout = fieldsLayout;
        this.footerLayout = footerLayout;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.numberInput = numberInput;
        this.errorText = errorText;
    }
    /**
     * Returns null until setFormData has been called.
     */
    @Bindable
    public AccountViewState getFormData() {
        return formData;
    }
    /**
     * Implementations store the state and schedule a rebind; null is accepted.
     */
    public abstract void setFormData(@Nullable AccountViewState formData);
}
