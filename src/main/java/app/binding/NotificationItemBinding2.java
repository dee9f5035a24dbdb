/*
 * Binds a NotificationItem to a row layout that includes a horizontal line layout. setItem stores
 * the item, sets dirty bit 1 and requests a rebind. executeBindings reads the date, title, message
 * and status, picks the avatar background colour and line visibility from whether the status is
 * "UR", and keeps half of the message. It also hands the date to DateHeaderUtil. The included
 * binding is kept in step with this one, because invalidation, pending checks and every binding
 * pass are forwarded to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.network.notification.NotificationItem;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.notifications2.DateHeaderUtil;

public class NotificationItemBinding2 extends NotificationBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout avatarLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LineHorizontalBinding includedLayout;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView txtContent;
    @NonNull
    private final TextView txtTitle;

    static {
        // Eight slots in total. The include at root index 0 uses the named layout and is bound
        // into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_line_horizontal"}, new int[]{5}, new int[]{2131493072});
        // The top and bottom layouts are located by id into slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297016, 6);
        sViewsWithIds.put(2131297015, 7);
    }

    private NotificationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root2, @NonNull Object[] bindings) {
        // Slot 7 goes to topLayout and slot 6 to bottomLayout, matching the superclass parameter
        // order.
        super(bindingComponent, root2, 0, (LinearLayout) bindings[7], (LinearLayout) bindings[6]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        this.includedLayout = (LineHorizontalBinding) bindings[5];
        // Registering the included binding as contained routes the child's rebind requests through
        // this binding.
        setContainedBinding(this.includedLayout);
        this.avatarLayout = (LinearLayout) bindings[1];
        this.avatarLayout.setTag((Object) null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag((Object) null);
        this.txtContent = (TextView) bindings[3];
        this.txtContent.setTag((Object) null);
        this.txtTitle = (TextView) bindings[4];
        this.txtTitle.setTag((Object) null);
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 12 is the only accepted variable id; any other id returns false.
        if (12 == variableId) {
            setItem((NotificationItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable NotificationItem item) {
        this.item = item;
        // Locked so this bit is not lost while executeBindings reads and clears the flags.
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
        String txtTitleMessage;
        String itemDate;
        String status;
        int txtContentSize;
        String content;
        boolean isUrgent;
        long dirtyFlags;
        int avatarLayoutColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NotificationItem item = this.item;
        int visibility = 0;
        String truncatedContent = null;
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemDate = item.getDate();
                txtTitleMessage = item.getTitle();
                content = item.getMessage();
                status = item.getStatus();
            } else {
                status = null;
                itemDate = null;
                txtTitleMessage = null;
                content = null;
            }
            // A null message counts as length 0, so the half length computed below is also 0.
            txtContentSize = content != null ? content.length() : 0;
            if (status != null) {
                // Only the exact status "UR" takes the first branch; null or any other value takes
                // the second.
                isUrgent = status.equals("UR");
            } else {
                isUrgent = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isUrgent ? 40 : 20;
            }
            // Integer division rounds down, so a 7-character message gives 3 and a 1-character
            // message gives 0, which yields an empty string.
            int txtContentCountSize = txtContentSize / 2;
            // The colour resource is chosen by isUrgent and resolved against the avatar view's
            // context.
            avatarLayoutColor = ViewDataBinding.getColorFromResource(this.avatarLayout, isUrgent ? 2131099728 : 2131100830);
            // 8 is View.GONE, so the included line layout is removed for "UR" items and shown (0)
            // otherwise.
            visibility = isUrgent ? 8 : 0;
            // Only the first half of the message is shown
            if (content != null) {
                truncatedContent = content.substring(0, txtContentCountSize);
            }
        } else {
            // These defaults are never written to the views, because the guarded block below is
            // skipped when no bit is set.
            itemDate = null;
            txtTitleMessage = null;
            avatarLayoutColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.includedLayout.getRoot().setVisibility(visibility);
            ViewBindingAdapter.setBackground(this.avatarLayout, Converters.convertColorToDrawable(avatarLayoutColor));
            // DateHeaderUtil receives the content layout and the raw date string, which is null
            // when there is no item.
            DateHeaderUtil.setDateLabels(this.contentLayout, itemDate);
            TextViewBindingAdapter.setText(this.txtContent, txtTitleMessage);
            TextViewBindingAdapter.setText(this.txtTitle, truncatedContent);
        }
        // Runs outside the dirty check, so the included layout's own pending bindings are flushed
        // even when this row is clean.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the included layout still has work, even if this
        // binding's own flags are clear.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the child too makes the next pass rebind the included layout as well.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    public NotificationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root2) {
        // Eight slots: the root, four tagged views, the include and the two id-mapped layouts.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 8, sIncludes, sViewsWithIds));
    }
}
