/*
 * Declares the abstract base for a binding that exposes six radio buttons and their RadioGroup as
 * public final fields. SettingsBinding fills them and sets their labels and visibility, and
 * SettingsFormBinding holds one as its radioSettings field.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioSelectorBinding extends ViewDataBinding {
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;
    public final RadioButton radioSix;
    public final RadioGroup radioGroup;
    protected RadioSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive, RadioButton radioSix, RadioGroup radioGroup) {
        // Each reference is stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioGroup = radioGroup;
    }
}
