/*
 * Abstract holder for a filter form's fourteen views: two layouts, a progress bar, four radio
 * buttons, two radio groups and five labels. It declares no bindable variable, so it only gives
 * typed, public final access to views that a subclass locates in the layout and passes to the
 * constructor.
 */
package app.binding;

import android.view.View;

public abstract class FilterFormBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout leftLayout;

    public final android.widget.LinearLayout rightLayout;

    /**
     * The progress bar is exposed like the other views; nothing in this class changes its
     * visibility.
     */
    public final android.widget.ProgressBar progressBar;

    public final android.widget.RadioButton radioOne;

    public final android.widget.RadioButton radioTwo;

    public final android.widget.RadioButton radioThree;

    public final android.widget.RadioButton radioFour;

    public final android.widget.RadioGroup groupOne;

    public final android.widget.RadioGroup groupTwo;

    public final android.widget.TextView labelOne;

    public final android.widget.TextView labelTwo;

    public final android.widget.TextView labelThree;

    public final android.widget.TextView labelFour;

    public final android.widget.TextView labelFive;

    protected FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout leftLayout, android.widget.LinearLayout rightLayout, android.widget.ProgressBar progressBar, android.widget.RadioButton radioOne, android.widget.RadioButton radioTwo, android.widget.RadioButton radioThree, android.widget.RadioButton radioFour, android.widget.RadioGroup groupOne, android.widget.RadioGroup groupTwo, android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.TextView labelFour, android.widget.TextView labelFive) {
            // ViewDataBinding receives only the component, the root and the observable field
            // count. Every view argument is stored as given, with no null check.
            super(_bindingComponent, _root, _localFieldCount);

            this.leftLayout = leftLayout;

            this.rightLayout = rightLayout;

            this.progressBar = progressBar;

            this.radioOne = radioOne;

            this.radioTwo = radioTwo;

            this.radioThree = radioThree;

            this.radioFour = radioFour;

            this.groupOne = groupOne;

            this.groupTwo = groupTwo;

            this.labelOne = labelOne;

            this.labelTwo = labelTwo;

            this.labelThree = labelThree;

            this.labelFour = labelFour;

            this.labelFive = labelFive;

    }


}
