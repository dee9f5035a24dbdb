/*
 * Exposes a swipe-refresh container, an empty-state text and the notification RecyclerView of a
 * list layout, together with a NotificationViewState slot filled through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smile.arch.model.notification.NotificationViewState;

public abstract class NotificationListBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;


    public final TextView emptyText;


    public final RecyclerView notificationList;


    /**
     * Holds the last state given to setNotificationModel; null until set.
     */
    protected NotificationViewState mNotificationModel;

    protected NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout, TextView emptyText,
            RecyclerView notificationList) {
        super( _bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;


        this.emptyText = emptyText;


        this.notificationList = notificationList;

    }
    /**
     * Abstract, so each concrete binding defines how the model reaches the views.
     */
    public abstract void setNotificationModel(NotificationViewState notificationModel);
}
