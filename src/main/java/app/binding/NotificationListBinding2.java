/*
 * Binds a NotificationViewState to a notification list, showing the empty-state text only when the
 * model holds an empty data list. setNotificationModel stores the model in the inherited
 * mNotificationModel field, sets dirty bit 1 and requests a rebind. executeBindings then derives
 * the empty text's visibility. The binding pass changes no other view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smile.arch.model.notification.NotificationViewState;

import java.util.ArrayList;

public class NotificationListBinding2 extends NotificationListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    public NotificationListBinding2(DataBindingComponent bindingComponent, View throwableElement) {
        this(bindingComponent, throwableElement, ViewDataBinding.mapBindings(bindingComponent, throwableElement, 3, sIncludes, sViewsWithIds));
    }

    static {
        // Only the list view is mapped by resource id; slots 0 and 1 are left for tagged views.
        sViewsWithIds.put(R.id.notification_view, 2);
    }

    private NotificationListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[0]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
        boolean variableSet = true;
        // 16 is the only id accepted, for the notification model; other ids return false.
        if (16 == variableID) {
            this.setNotificationModel((NotificationViewState) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationModel(NotificationViewState notificationModel) {
        this.mNotificationModel = notificationModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationViewState viewState = this.mNotificationModel;
        int viewStatusState = 0;
        boolean isEmpty = false;
        boolean noDataState = false;

        if ((dirtyFlags & 3L) != 0L) {
            // A null model or a zero-size data list marks the no-data case. Bit 8 then tells the
            // block below to inspect the list itself.
            noDataState = viewState == null || viewState.getData().size() == 0;
            if ((dirtyFlags & 3L) != 0L) {
                if (noDataState) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }
        if ((dirtyFlags & 8L) != 0L) {
            ArrayList data = viewState != null ? viewState.getData() : null;
            // Worked cases: a null model gives data null and isEmpty false, so the text stays
            // hidden. A model with an empty list gives isEmpty true. A non-empty list skips this
            // block because only bit 4 was set.
            isEmpty = data != null && data.isEmpty();
        }
        if ((dirtyFlags & 3L) != 0L) {
            // the empty text is only shown when there is no data and the list is empty
            isEmpty = noDataState && isEmpty;
        }
        if ((dirtyFlags & 3L) != 0L) {
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isEmpty ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            viewStatusState = isEmpty ? 0 : 8;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.emptyText.setVisibility(viewStatusState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the same mask-3 tests as bit 1, so a full invalidate recomputes the
            // visibility just as a new model does.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
