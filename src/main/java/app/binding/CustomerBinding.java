/*
 * Holds the views of a customer layout as public fields: an action button, a container, and title
 * and subtitle text views. Subclasses store and bind the CustomerDto through setCustomer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.CustomerDto;

public abstract class CustomerBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Written by a subclass's setCustomer and read by CustomerInfoBinding.executeBindings.
     */
    protected CustomerDto customer;

    protected CustomerBinding(Object bindingComponent, View throwableElement, int n, AppCompatButton actionButton, LinearLayout container, TextView titleText, TextView subtitleText) {
        super(bindingComponent, throwableElement, n);
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setCustomer(CustomerDto customer);
}
