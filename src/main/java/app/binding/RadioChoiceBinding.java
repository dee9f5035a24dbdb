/*
 * Holds the views of a two-option choice: a radio group with two radio buttons, positive and
 * negative action buttons and a progress bar, all stored by the protected constructor and
 * reachable directly as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class RadioChoiceBinding extends ViewDataBinding {

    public final AppCompatButton negativeButton;

    public final RadioButton optionOne;

    public final RadioGroup optionGroup;

    public final RadioButton optionTwo;

    public final ProgressBar progressBar;

    public final AppCompatButton positiveButton;

    /**
     * The parameters start with the positive button and follow a different order from the field
     * declarations, so subclasses must match this sequence.
     */
    protected RadioChoiceBinding(Object bindingComponent, View view, int localFieldCount,
        AppCompatButton positiveButton, AppCompatButton negativeButton, RadioButton optionOne,
        RadioGroup optionGroup, RadioButton optionTwo, ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.optionOne = optionOne;
        this.optionGroup = optionGroup;
        this.optionTwo = optionTwo;
        this.progressBar = progressBar;
    }
}
