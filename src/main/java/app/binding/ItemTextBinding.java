/*
 * Exposes one text view and a ContactDetail item slot for a list row binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import contact.ContactDetail;

public abstract class ItemTextBinding extends ViewDataBinding {

    public final TextView titleText;


    /**
     * Set by the implementation's setItem; null until then.
     */
    protected ContactDetail mItem;

    protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;

    }
}
