/*
 * Declares the abstract base for a data-binding class that exposes ten views of an action panel
 * layout as public final fields and carries one AccountViewState, the app.account type, as its
 * bound variable. The constructor only passes the binding component, root and local field count to
 * ViewDataBinding and stores the view references it receives. A concrete subclass supplies those
 * views from its mapped slots and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.account.AccountViewState;

public abstract class ActionPanelBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ImageView iconImage;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView extraText;
    public final AppCompatEditText inputField;
    public final TextView footerText;
    /**
     * Holds the value getViewModel returns; it stays null until a subclass assigns it.
     */
    protected AccountViewState viewModel;
    protected ActionPanelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton actionButton,
            ImageView iconImage, LinearLayout topLayout,
            LinearLayout bottomLayout, TextView titleText,
            TextView subtitleText, TextView detailText, TextView extraText,
            AppCompatEditText inputField, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.inputField = inputField;
        this.footerText = footerText;
    }

    public AccountViewState getViewModel() {
        return viewModel;
    }

    /**
     * Left abstract so the concrete binding can record the new value and schedule its own rebind.
     */
    public abstract void setViewModel(AccountViewState viewModel);
}
