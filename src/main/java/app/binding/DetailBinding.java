/*
 * Exposes a progress bar and six text views of a detail layout as final fields and offers static
 * inflate methods that can attach the result to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    public final ProgressBar progressBar;


    public final TextView titleText;


    public final TextView valueText;


    public final TextView dateText;


    public final TextView statusText;


    public final TextView footerText;


    public final TextView actionText;

    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, TextView titleText, TextView valueText, TextView dateText,
            TextView statusText, TextView footerText, TextView actionText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;


        this.titleText = titleText;


        this.valueText = valueText;


        this.dateText = dateText;


        this.statusText = statusText;


        this.footerText = footerText;


        this.actionText = actionText;

    }

    /**
     * Uses the default binding component; when attachToRoot is true the inflated view is added to
     * root, and a non-null root supplies layout params either way.
     */
    public static DetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DetailBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast assumes the layout resource is registered to this binding class; otherwise it
        // throws ClassCastException.
        return (DetailBinding) ViewDataBinding.inflateInternal(inflater, 2131493247, root, attachToRoot, bindingComponent);
    }
}
