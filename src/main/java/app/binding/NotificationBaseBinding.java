/*
 * Abstract data-binding base for a notification row that exposes top and bottom LinearLayouts and
 * a protected NotificationItem field, which a subclass sets through its item setter and reads when
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.smile.common.network.notification.NotificationItem;

public abstract class NotificationBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Null until a subclass setter assigns it, so the binding pass must handle the null case.
     */
    protected NotificationItem item;
    @NonNull
    public final LinearLayout topLayout;

    protected NotificationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout2, LinearLayout bottomLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout2;
        this.bottomLayout = bottomLayout2;
    }
}
