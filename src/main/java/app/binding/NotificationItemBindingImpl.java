/*
 * Fills a notification row's title and message from a NotificationItem. The constructor maps four
 * slots: the root, two tagged text views and a button found by id. setNotificationItem stores the
 * item, marks it dirty and schedules a rebind, and executeBindings copies title and message into
 * the two text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.network.notification.NotificationItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class NotificationItemBindingImpl extends NotificationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Only the button is found by id, in slot 3; the text views in slots 1 and 2 are reached
        // through their binding tags, which is why those tags are cleared below.
        viewIds.put(2131296514, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public NotificationItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 12 is the only one accepted; other ids are rejected with false.
        if (12 == variableId) {
            setNotificationItem((NotificationItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationItem(NotificationItem NotificationItem) {
        this.mNotificationItem = NotificationItem;
        synchronized(this) {
            // Bit 0x1 tracks a new item; invalidateAll uses 0x2, and executeBindings tests both
            // through the 0x3 mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and reset under the lock so a setter called mid-pass schedules its
            // own pass.
            this.dirtyFlags = 0;
        }

        String notificationItemMessage = null;
        NotificationItem notificationItem = mNotificationItem;
        String notificationItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both strings stay null and both text views are cleared.
                // Example: a new item sets 0x1, 0x1 & 0x3 is non-zero, so title and message are
                // read and written.
                if (notificationItem != null) {
                    notificationItemTitle = notificationItem.getTitle();
                    notificationItemMessage = notificationItem.getMessage();
                }

        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written from the same item reference, so a row never shows the title
            // of one item with the message of another.
            TextViewBindingAdapter.setText(this.titleText, notificationItemTitle);
            TextViewBindingAdapter.setText(this.messageText, notificationItemMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
