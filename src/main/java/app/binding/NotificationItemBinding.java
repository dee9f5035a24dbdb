/*
 * Exposes an action button and title and message texts of a notification row, with an abstract
 * setter for binding a NotificationItem.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.smile.common.network.notification.NotificationItem;

public abstract class NotificationItemBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;


    public final TextView titleText;


    public final TextView messageText;


    protected NotificationItem mNotificationItem;

    protected NotificationItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton actionButton, TextView titleText,
            TextView messageText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;


        this.titleText = titleText;


        this.messageText = messageText;

    }
    /**
     * setVariable in the implementation calls this for variable id 12; that implementation stores
     * the item and schedules a rebind.
     */
    public abstract void setNotificationItem(NotificationItem notificationItem);
}
