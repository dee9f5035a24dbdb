/*
 * Holds the views of a labelled row, a container with title, subtitle and value text views, which
 * a concrete subclass passes to the protected constructor; no data is bound here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    protected LabelRowBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, TextView titleText, TextView subtitleText, TextView valueText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
