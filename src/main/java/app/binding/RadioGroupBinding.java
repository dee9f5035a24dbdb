/*
 * Abstract holder giving public final access to four radio buttons and a radio group. A subclass
 * locates them in the layout and passes them in, and no bindable variable is declared.
 */
package app.binding;

import android.view.View;

public abstract class RadioGroupBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.RadioButton optionOne;

    public final android.widget.RadioButton optionTwo;

    public final android.widget.RadioButton optionThree;

    public final android.widget.RadioButton optionFour;

    public final android.widget.RadioGroup optionGroup;

    protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton optionOne, android.widget.RadioButton optionTwo, android.widget.RadioButton optionThree, android.widget.RadioButton optionFour, android.widget.RadioGroup optionGroup) {
            super(_bindingComponent, _root, _localFieldCount);

            this.optionOne = optionOne;

            this.optionTwo = optionTwo;

            this.optionThree = optionThree;

            this.optionFour = optionFour;

            this.optionGroup = optionGroup;

    }


}
