/*
 * Exposes four radio buttons and the RadioGroup of an options layout as final fields, assigned
 * once after the superclass constructor has stored the root.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class OptionsBinding extends ViewDataBinding {

    public final RadioButton optionOne;


    public final RadioButton optionTwo;


    public final RadioButton optionThree;


    public final RadioButton optionFour;


    /**
     * RadioGroup keeps at most one of its RadioButton children checked; getCheckedRadioButtonId
     * returns -1 when none is.
     */
    public final RadioGroup optionGroup;

    protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree,
            RadioButton optionFour, RadioGroup optionGroup) {
        super( _bindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;


        this.optionTwo = optionTwo;


        this.optionThree = optionThree;


        this.optionFour = optionFour;


        this.optionGroup = optionGroup;

    }
}
