/*
 * Binds one aggregated SMS conversation row: the contact's name and avatar, the message text, a
 * message-count badge, two labels whose weight and color follow the read status, and an included
 * horizontal line layout. setMessage and invalidateAll raise bits 2 and 4 and request a rebind.
 * executeBindings takes and clears those bits, splits the model into contact and SMS parts with
 * null fallbacks, and writes the views only when mask 6 matches. The included line binding is
 * invalidated, checked for pending work and executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.obderen.arch.model.sms.SmsAggregateModel;
import com.obderen.arch.model.sms.SmsMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.sms.compose.TextStyles;

import contact.ContactDetail;

import contacts.ImageBindingsKt;

import CallConstants.MessageStatus;

public class SmsMessageItemBinding extends ShapeableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    /**
     * Binding of the included line layout, driven from this class's invalidateAll,
     * hasPendingBindings and executeBindings.
     */
    private final LineHorizontalBinding layoutLineHorizontalBinding;

    private final TextView messageText;

    public SmsMessageItemBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: 0 to 6 are views of this row, 7 is the included line binding, and 8 is a
        // frame found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SmsMessageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (FrameLayout) bindings[8],
            (ShapeableImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6]);

        this.contentLayout.setTag(null);
        this.contactsText.setTag(null);
        this.avatarImage.setTag(null);
        this.layoutLineHorizontalBinding = (LineHorizontalBinding) bindings[7];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.layoutLineHorizontalBinding);
        this.messageText = (TextView) bindings[5];
        this.messageText.setTag(null);
        this.numberText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (24 == i) {
            setReadStatus((MessageStatus) obj);
        } else {
            if (12 != i) {
                return false;
            }
            setMessage((SmsAggregateModel) obj);
        }
        return true;
    }

    public void setMessage(SmsAggregateModel aggregateMessageViewState) {
        this.item = aggregateMessageViewState;
        synchronized (this) {
            // Bit 2 lies inside mask 6, which executeBindings checks before writing any view.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Only stores the status and sets no dirty bit, so nothing is rebound for this change alone.
     */
    public void setReadStatus(MessageStatus status) {
        this.statusHandler = status;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SmsAggregateModel aggregatedVS = item;
        long messageDirty = dirtyFlags & 6L;
        String name;
        String sectionKey;
        byte[] avatar;
        String messageBody;
        String count;
        String date;
        String fontStyle;
        String color;
        int countVisibility;
        if (messageDirty != 0L) {
            ContactDetail contact;
            SmsMessage sms;
            // A null model, contact or SMS leaves the matching texts and avatar null and the count
            // at 0.
            if (aggregatedVS != null) {
                contact = aggregatedVS.getContact();
                sms = aggregatedVS.getSms();
            } else {
                sms = null;
                contact = null;
            }
            if (contact != null) {
                name = contact.getName();
                sectionKey = contact.getSectionKey();
                avatar = contact.getAvatar();
            } else {
                avatar = null;
                name = null;
                sectionKey = null;
            }
            int messageCount;
            MessageStatus status;
            if (sms != null) {
                messageCount = sms.getMessageCount();
                messageBody = sms.getMessage();
                status = sms.getMessageStatus();
                date = sms.getDate();
            } else {
                date = null;
                messageBody = null;
                status = null;
                messageCount = 0;
            }
            // The count text is always set, but the badge shows only above zero: a count of 3
            // shows 3, while 0 writes 0 and hides the view with GONE.
            boolean hasMessages = messageCount > 0;
            count = String.valueOf(messageCount);
            if (messageDirty != 0L) {
                // Bits 16 or 8 and 320 or 160 only record the branch taken; nothing later reads
                // them.
                dirtyFlags |= hasMessages ? 16L : 8L;
            }
            String statusName = null;
            if (status != null) {
                statusName = status.name();
            }
            countVisibility = hasMessages ? 0 : 8;
            // Unread sets both labels to bold and the amount label to the black color name;
            // otherwise they get normal weight and the other color name passed to TextStyles.
            boolean unread = statusName == MessageStatus.UNREAD.name();
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= unread ? 320L : 160L;
            }
            fontStyle = unread ? "bold" : "normal";
            color = unread ? "black" : "defalut";
        } else {
            name = null;
            fontStyle = null;
            date = null;
            avatar = null;
            color = null;
            sectionKey = null;
            count = null;
            messageBody = null;
            countVisibility = 0;
        }
        // The contact's section key goes to dateText and the SMS date goes to amountText, and both
        // labels get the same font weight.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.contactsText, name);
            ImageBindingsKt.bindImageBytes(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.messageText, messageBody);
            TextViewBindingAdapter.setText(this.numberText, count);
            this.numberText.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.dateText, sectionKey);
            TextStyles.setTextStyle(this.dateText, fontStyle);
            TextViewBindingAdapter.setText(this.amountText, date);
            TextStyles.setTextColorByName(this.amountText, color);
            TextStyles.setTextStyle(this.amountText, fontStyle);
        }
        // Runs outside the dirty check, so the included line binding is executed on every pass,
        // including passes where this row had nothing pending.
        ViewDataBinding.executeBindingsOn(this.layoutLineHorizontalBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this row or the included line binding has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutLineHorizontalBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidating the included binding as well makes a full refresh redraw the whole row.
        this.layoutLineHorizontalBinding.invalidateAll();
        requestRebind();
    }

    static {
        // One include entry at root index 0 places the layout_line_horizontal layout in binding
        // slot 7; slot 8 is a view found by id.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_line_horizontal"}, new int[]{7}, new int[]{2131493072});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296641, 8);
    }
}
