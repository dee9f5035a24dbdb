package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SingleLayoutBinding (layout layout_dialer_line), written in the generated style: the one
 * divider view the line layout holds.
 */
public abstract class DividerBindingBase extends ViewDataBinding {
    @NonNull
    public final View divider1;

    protected DividerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View divider1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
    }
}
