/*
 * Declares the views of a credit row, together with the bindable UnitCredit a subclass displays.
 * The views are an icon and title, subtitle and amount texts. The constructor only stores the
 * views, in parameter order, after the superclass setup. Subclasses must implement setCredit, the
 * setter for the credit field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.UnitCredit;

public abstract class CreditItemBaseBinding extends ViewDataBinding {
    @Bindable
    protected UnitCredit credit;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView amountText;
    protected CreditItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView amountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }
    public abstract void setCredit(@Nullable UnitCredit credit);
}
