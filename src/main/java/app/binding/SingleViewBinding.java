/*
 * Abstract binding holding one View, contentView, supplied by a subclass constructor, with no
 * binding variables or inflate methods of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }

}
