/*
 * Holds one reference, the divider view inside a layout, set once by the constructor after the
 * superclass stores the root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {

    public final View dividerView;


    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;

    }
}
