/*
 * Holds a radio group with amount and ascending sort buttons as public fields, passing the root
 * and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class SortOptionsBaseBinding extends ViewDataBinding {

    public final RadioButton amountOption;
    public final RadioButton ascendingOption;
    public final RadioGroup optionGroup;

    /**
     * Stores each view reference as given, with no null checks.
     */
    protected SortOptionsBaseBinding(Object bindingComponent, View throwableElement, int n, RadioButton amountOption, RadioButton ascendingOption, RadioGroup optionGroup) {
        super(bindingComponent, throwableElement, n);
        this.amountOption = amountOption;
        this.ascendingOption = ascendingOption;
        this.optionGroup = optionGroup;
    }
}
