/*
 * Binds one recent-call entry to a summary row with an included expanded section. setMessage
 * stores the RecentContact, marks bit 0x10 and asks for a rebind; invalidateAll marks 0x20 and
 * also invalidates the included binding. executeBindings reads the contact and the call only when
 * one of those two bits (mask 0x30) is set. It first records intermediate decisions as extra flag
 * bits and then derives each icon's visibility from call direction and status. It pushes text,
 * image bytes and visibilities to the views in one pass and always finishes by running the
 * included binding's own pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;
import contact.ContactDetail;
import contacts.ImageBindingsKt;
import app.calls.Call;
import app.calls.RecentContact;

public class ChatMessageBinding4 extends AbstractSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 18 binding slots; root slot 0 includes recent_expanded_layout,
        // whose binding lands at slot 11 and becomes statusLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"recent_expanded_layout"},
            new int[] {11},
            new int[] {R.layout.recent_expanded_layout});
        // Slots 12 to 17 are found by view id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_layout, 12);
        sViewsWithIds.put(R.id.tools_layout, 13);
        sViewsWithIds.put(R.id.qr_invite, 14);
        sViewsWithIds.put(R.id.status_message_title, 15);
        sViewsWithIds.put(R.id.status_mesage_details, 16);
        sViewsWithIds.put(R.id.share_invite, 17);
    }
    @NonNull
    private final android.widget.TextView mTimeText;

    /**
     * All bits set at first, so the binding reads as pending until the first executeBindings
     * clears the flags.
     */
    private long dirtyFlags = -1L;

    public ChatMessageBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable-field slot, but onFieldChange returns false for every id, so no
        // field change marks this binding dirty.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (ItemDetailBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.labelText.setTag(null);
        this.shareIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.actionIcon.setTag(null);
        this.sheetLayout.setTag(null);
        // Registers the included binding as a child of this one so the two are driven together.
        setContainedBinding(this.statusLayout);
        this.avatarView.setTag(null);
        this.mTimeText = (android.widget.TextView) bindings[3];
        this.mTimeText.setTag(null);
        this.amountText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks 0x20 and schedules the first bind, so every view is populated once even if
        // setMessage is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        // The included binding is invalidated too; otherwise only this binding would rebind after
        // a full invalidation.
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (24 == variableId) {
            setStatusListener((CallStatus) variable);
        }
        else if (7 == variableId) {
            setCallListener((CallCategory) variable);
        }
        else if (25 == variableId) {
            setDirectionListener((CallDirection) variable);
        }
        else if (12 == variableId) {
            setMessage((RecentContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter and the status and direction setters only store the value: they set no dirty
     * bit, do not rebind, and executeBindings never reads these fields.
     */
    public void setCallListener(@Nullable CallCategory CallListener) {
        this.CallListener = CallListener;
    }
    public void setMessage(@Nullable RecentContact Message) {
        this.Message = Message;
        synchronized(this) {
            // Bit 0x10 is the only trigger that reloads the row's data; it joins 0x20 from
            // invalidateAll in the 0x30 mask.
            dirtyFlags |= 0x10L;
        }
        // Id 12 is the same id setVariable routes to setMessage, so observers of that property are
        // told of the change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setStatusListener(@Nullable CallStatus StatusListener) {
        this.StatusListener = StatusListener;
    }
    public void setDirectionListener(@Nullable CallDirection DirectionListener) {
        this.DirectionListener = DirectionListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so a setMessage arriving during the pass sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentContact recent = this.Message;
        // Nonzero when the message changed or everything was invalidated; the data-reading blocks
        // below run only then.
        long messageDirtyFlags = dirtyFlags & 0x30L;
        Call caller;
        String contactSectionKey;
        String contactName;
        byte[] contactAvatar;
        boolean directionIncoming;
        int actionIconVisibility;
        int mTimeTextVisibility;
        int labelTextVisibility;
        String callerLabel;
        if (messageDirtyFlags != 0) {
            if (messageDirtyFlags != 0) {
                CallDirection incoming = CallDirection.INCOMING;
                // compares a constant with itself, so always true
                dirtyFlags |= incoming.name() == incoming.name() ? 0x200L : 0x100L;
            }
            ContactDetail contact;
            // A null message leaves contact and call null, which turns every derived flag false.
            if (recent != null) {
                contact = recent.getContact();
                caller = recent.getCall();
            } else {
                contact = null;
                caller = null;
            }
            boolean contactHasAvatar;
            ContactDetail.ContactMetaData contactMetaData;
            if (contact != null) {
                contactSectionKey = contact.getSectionKey();
                contactName = contact.getName();
                contactHasAvatar = contact.hasAvatar();
                contactMetaData = contact.getMetadata();
                contactAvatar = contact.getAvatar();
            } else {
                contactAvatar = null;
                contactSectionKey = null;
                contactName = null;
                contactHasAvatar = false;
                contactMetaData = null;
            }
            // These bits only record which branch was taken, for the later block tests, and are
            // never applied to views.
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= contactHasAvatar ? 0x2000000L : 0x1000000L;
            }
            CallDirection direction;
            if (caller != null) {
                callerLabel = caller.getDate();
                direction = caller.getCallType();
            } else {
                callerLabel = null;
                direction = null;
            }
            // The time text shows only when the contact has no avatar; a null contact counts as no
            // avatar, so it shows.
            mTimeTextVisibility = contactHasAvatar ? View.GONE : View.VISIBLE;
            boolean showIndexChar;
            if (contactMetaData != null) {
                showIndexChar = contactMetaData.isShowIndexChar();
            } else {
                showIndexChar = false;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= showIndexChar ? 0x800000L : 0x400000L;
            }
            String directionName;
            if (direction != null) {
                directionName = direction.name();
            } else {
                directionName = null;
            }
            // A missing metadata object counts as false, hiding the label text.
            labelTextVisibility = showIndexChar ? View.VISIBLE : View.GONE;
            // A null direction gives a null name, so neither incoming nor outgoing is true.
            directionIncoming = directionName == CallDirection.INCOMING.name();
            boolean directionOutgoing = directionName == CallDirection.OUTGOING.name();
            if ((dirtyFlags & 0x30L) != 0) {
                // 0x20000 (incoming) later gates the received, declined and ended checks; 0x800 is
                // part of the 0xa00 mask used for missed.
                dirtyFlags |= directionIncoming ? 0x20800L : 0x10400L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= directionOutgoing ? 0x200000L : 0x100000L;
            }
            // Outgoing calls show the action icon; titleView gets the same value at the end.
            actionIconVisibility = directionOutgoing ? View.VISIBLE : View.GONE;
        } else {
            contactAvatar = null;
            actionIconVisibility = 0;
            directionIncoming = false;
            mTimeTextVisibility = 0;
            labelTextVisibility = 0;
            caller = null;
            contactSectionKey = null;
            contactName = null;
            callerLabel = null;
        }
        String statusName;
        boolean statusReceived;
        boolean statusMissed;
        // Bit 0x200 is set whenever the 0x30 block ran, so this status read happens on every data
        // change, not only for incoming calls.
        if ((dirtyFlags & 0x20a00L) != 0) {
            if (recent != null) {
                // The call is read again because this block can run with caller still holding its
                // default value.
                caller = recent.getCall();
            }
            CallStatus status;
            if (caller != null) {
                status = caller.getCallStatus();
            } else {
                status = null;
            }
            if (status != null) {
                statusName = status.name();
            } else {
                statusName = null;
            }
            // Bit 0x20000 is present only for incoming calls; the RECEIVED check is made only
            // then, and 0x8000 or 0x4000 records the outcome.
            long receivedDirtyFlags = dirtyFlags & 0x20000L;
            if (receivedDirtyFlags != 0) {
                statusReceived = statusName == CallStatus.RECEIVED.name();
                if (receivedDirtyFlags != 0) {
                    if (statusReceived) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                statusReceived = false;
            }
            // 0xa00 covers bit 0x200, which is always set here, so any call whose status is MISSED
            // counts as missed whatever its direction.
            statusMissed = (dirtyFlags & 0xa00L) != 0 && statusName == CallStatus.MISSED.name();
        } else {
            statusReceived = false;
            statusMissed = false;
            statusName = null;
        }
        long missedDirtyFlags = dirtyFlags & 0x30L;
        int footerTextVisibility;
        int closeIconVisibility;
        if (missedDirtyFlags != 0) {
            CallDirection incoming = CallDirection.INCOMING;
            boolean missed;
            if (incoming.name() == incoming.name()) {
                missed = statusMissed;
            } else {
                missed = false;
            }
            // Example: an incoming MISSED call sets both flags, showing the footer text and the
            // close icon; an outgoing MISSED call shows only the footer.
            boolean incomingMissed = directionIncoming && statusMissed;
            if (missedDirtyFlags != 0) {
                dirtyFlags |= missed ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= incomingMissed ? 0x2000L : 0x1000L;
            }
            // A non-missed status hides the footer text.
            footerTextVisibility = missed ? View.VISIBLE : View.GONE;
            closeIconVisibility = incomingMissed ? View.VISIBLE : View.GONE;
        } else {
            footerTextVisibility = 0;
            closeIconVisibility = 0;
        }
        // Example: for an incoming call, 0x4000 was set only if the status was not RECEIVED, so
        // this catches DECLINED; the next block adds RECEIVED, giving incoming and (RECEIVED or
        // DECLINED).
        boolean receivedOrDeclined = (dirtyFlags & 0x4000L) != 0 && statusName == CallStatus.DECLINED.name();
        long answeredDirtyFlags = dirtyFlags & 0x20000L;
        // For non-incoming calls this is forced false, so 0x80000 or 0x40000 is recorded only for
        // incoming ones.
        if (answeredDirtyFlags != 0) {
            if (statusReceived) {
                receivedOrDeclined = true;
            }
            if (answeredDirtyFlags != 0) {
                if (receivedOrDeclined) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            receivedOrDeclined = false;
        }
        // 0x40000 means an incoming call that was neither received nor declined, so this adds
        // ENDED; the result is true for incoming calls with status RECEIVED, DECLINED or ENDED.
        boolean statusCompleted = (dirtyFlags & 0x40000L) != 0 && statusName == CallStatus.ENDED.name();
        if ((dirtyFlags & 0x20000L) != 0) {
            if (receivedOrDeclined) {
                statusCompleted = true;
            }
        } else {
            statusCompleted = false;
        }
        long completedDirtyFlags = dirtyFlags & 0x30L;
        int shareIconVisibility;
        if (completedDirtyFlags != 0) {
            // A non-incoming direction always hides the share icon, whatever the status.
            if (!directionIncoming) {
                statusCompleted = false;
            }
            if (completedDirtyFlags != 0) {
                dirtyFlags |= statusCompleted ? 0x80L : 0x40L;
            }
            // Example: an incoming DECLINED call becomes VISIBLE here, and subtitleText gets the
            // same value.
            shareIconVisibility = statusCompleted ? View.VISIBLE : View.GONE;
        } else {
            shareIconVisibility = 0;
        }
        // Views are written only on a data change or a full invalidation, so a pass triggered by
        // the included binding alone leaves them untouched.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, callerLabel);
            this.labelText.setVisibility(labelTextVisibility);
            this.shareIcon.setVisibility(shareIconVisibility);
            this.closeIcon.setVisibility(closeIconVisibility);
            this.actionIcon.setVisibility(actionIconVisibility);
            // Hands the same RecentContact to the included binding, which binds the expanded
            // section itself.
            this.statusLayout.setItem(recent);
            ImageBindingsKt.bindImageBytes(this.avatarView, contactAvatar);
            TextViewBindingAdapter.setText(this.mTimeText, contactSectionKey);
            this.mTimeText.setVisibility(mTimeTextVisibility);
            TextViewBindingAdapter.setText(this.amountText, contactName);
            // subtitleText and titleView have no values of their own; they reuse the share-icon
            // and action-icon visibilities.
            this.subtitleText.setVisibility(shareIconVisibility);
            this.footerText.setVisibility(footerTextVisibility);
            this.titleView.setVisibility(actionIconVisibility);
        }
        // Runs outside the 0x30 guard, so the included binding gets its pass on every
        // executeBindings call.
        executeBindingsOn(statusLayout);
    }
}
