/*
 * Holds a radio group and its two filter buttons, all and recent, as public fields, passing the
 * root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class FilterOptionsBaseBinding extends ViewDataBinding {

    public final RadioButton allBundle;
    public final RadioButton recentBundle;
    public final RadioGroup filterGroup;

    /**
     * n is the count of locally observed fields.
     */
    protected FilterOptionsBaseBinding(Object bindingComponent, View throwableElement, int n, RadioButton allBundle, RadioButton recentBundle, RadioGroup filterGroup) {
        super(bindingComponent, throwableElement, n);
        this.allBundle = allBundle;
        this.recentBundle = recentBundle;
        this.filterGroup = filterGroup;
    }
}
