package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemImageBindingImpl (layout layout_favourite_contact), written in the generated
 * style: the row container ContactsFragment opens the contact from.
 */
public abstract class ItemImageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
