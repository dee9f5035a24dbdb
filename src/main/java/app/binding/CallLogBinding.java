/*
 * Binds one recent-call row. From the assigned RecentContact it shows the contact's name and
 * either its first letter or its avatar bytes, and it toggles the direction and status icons and
 * labels. Only setItem marks the binding dirty (bit 0x8) and requests a rebind; setState,
 * setOnAccept and setDirection just store into inherited fields, which executeBindings does not
 * read. executeBindings takes and clears the flags, derives direction from the call type and
 * status from the call status, and records each derived boolean as a pair of flag bits that later
 * steps test. It also runs the included horizontal-line binding, and invalidateAll and
 * hasPendingBindings forward to that binding too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.calls.Call;
import app.calls.RecentContact;
import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;
import contact.ContactDetail;
import contacts.ImageBindingsKt;

public class CallLogBinding extends ItemDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root includes one layout, bound at slot 10 as mboundView10; the array size of 19
        // matches the mapBindings call below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {"layout_line_horizontal"}
            , new int[] {10}
            , new int[] {2131493072});
        // Views that only carry ids fill slots 11 to 18; slots 1 to 9 are the views this binding
        // writes to or passes up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296820, 11);
        sViewsWithIds.put(2131296641, 12);
        sViewsWithIds.put(2131296534, 13);
        sViewsWithIds.put(2131296537, 14);
        sViewsWithIds.put(2131296775, 15);
        sViewsWithIds.put(2131297398, 16);
        sViewsWithIds.put(2131297397, 17);
        sViewsWithIds.put(2131297396, 18);
    }
    // views
    private final LineHorizontalBinding mboundView10;
    /**
     * Held here rather than in the superclass; it shows the contact's initial when there is no
     * avatar.
     */
    private final TextView indexText;

    public CallLogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CallLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[15]
            , (ConstraintLayout) bindings[11]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.imageTop.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.imageLarge.setTag(null);
        this.mboundView10 = (LineHorizontalBinding) bindings[10];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView10);
        this.indexText = (TextView) bindings[2];
        this.indexText.setTag(null);
        this.footerLayout.setTag(null);
        this.textA.setTag(null);
        this.textB.setTag(null);
        this.textC.setTag(null);
        this.textD.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; the 0x18 masks below treat it like an item
                // change, so every view is written on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The included line binding is invalidated too, because executeBindings ends by running
        // it.
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 24, 7, 25 and 12 are accepted; only 12 (the item) marks flags and triggers a rebind,
        // and any other id returns false.
        if (24 == variableId) {
            setState((CallStatus) variable);
        }
        else if (7 == variableId) {
            setOnAccept((CallCategory) variable);
        }
        else if (25 == variableId) {
            setDirection((CallDirection) variable);
        }
        else if (12 == variableId) {
            setItem((RecentContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter and the next two only assign inherited fields; they set no dirty bit and request
     * no rebind.
     */
    public void setState(CallStatus State) {
        this.mItemMeta = State;
    }
    public void setOnAccept(CallCategory OnAccept) {
        this.mItemActions = OnAccept;
    }
    public void setDirection(CallDirection Direction) {
        this.mItemState = Direction;
    }
    @Override
    public void setItem(RecentContact Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 is the item bit; with 0x10 it forms the 0x18 mask that gates every view write.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecentContact item = this.mItem;
        // Nonzero when the item changed or everything was invalidated.
        long itemDirty = dirtyFlags & 0x18L;
        Call call;
        String contactName;
        byte[] contactAvatar;
        int initialVisibility;
        boolean isIncoming;
        int outgoingVisibility;
        String contactInitial;
        if (itemDirty != 0) {
            if (itemDirty != 0) {
                CallDirection incoming = CallDirection.INCOMING;
                // Both operands read the same constant's name, so 0x40 is the bit set here; 0x40
                // later opens the status block and the missed check.
                dirtyFlags |= incoming.name() == incoming.name() ? 0x40L : 0x20L;
            }
            ContactDetail contact;
            // A null item leaves contact and call null, so the row gets no name and no avatar, and
            // the initial view stays visible but empty.
            if (item != null) {
                contact = item.getContact();
                call = item.getCall();
            } else {
                contact = null;
                call = null;
            }
            boolean contactHasAvatar;
            if (contact != null) {
                contactName = contact.getName();
                contactHasAvatar = contact.hasAvatar();
                contactAvatar = contact.getAvatar();
            } else {
                contactHasAvatar = false;
                contactAvatar = null;
                contactName = null;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // Records the avatar outcome as bit 0x100000 (has avatar) or 0x80000 (none).
                dirtyFlags |= contactHasAvatar ? 0x100000L : 0x80000L;
            }
            CallDirection direction;
            if (call != null) {
                direction = call.getCallType();
            } else {
                direction = null;
            }
            // Takes the first character as the initial, so "Ann" gives "A"; an empty name gives
            // no initial.
            contactInitial = contactName != null && !contactName.isEmpty() ? contactName.substring(0, 1) : null;
            // An avatar hides the initial; without one the initial shows, e.g. a name "Bo" with no
            // avatar gives a visible "B".
            initialVisibility = contactHasAvatar ? View.GONE : View.VISIBLE;
            String directionName;
            if (direction != null) {
                directionName = direction.name();
            } else {
                directionName = null;
            }
            // A null direction leaves both isIncoming and isOutgoing false, so neither direction
            // icon shows.
            isIncoming = directionName == CallDirection.INCOMING.name();
            boolean isOutgoing = directionName == CallDirection.OUTGOING.name();
            if ((dirtyFlags & 0x18L) != 0) {
                // Incoming sets 0x4000, which enables the RECEIVED test, and 0x100; otherwise
                // 0x2000 and 0x80 are set.
                dirtyFlags |= isIncoming ? 0x4100L : 0x2080L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= isOutgoing ? 0x40000L : 0x20000L;
            }
            // Only an OUTGOING call shows the outgoing icon and label; a null or other direction
            // gives GONE.
            outgoingVisibility = isOutgoing ? View.VISIBLE : View.GONE;
        } else {
            // Zero equals View.VISIBLE, but these defaults never reach a view: views are written
            // only when 0x18 is set, which is exactly when this branch is skipped.
            outgoingVisibility = 0;
            isIncoming = false;
            initialVisibility = 0;
            contactAvatar = null;
            contactInitial = null;
            call = null;
            contactName = null;
        }
        String statusName;
        boolean isReceived;
        boolean isMissed;
        // Runs when 0x40, 0x100 or 0x4000 is set; since 0x40 is set whenever 0x18 is, this covers
        // every item pass.
        if ((dirtyFlags & 0x4140L) != 0) {
            if (item != null) {
                call = item.getCall();
            }
            CallStatus status;
            if (call != null) {
                status = call.getCallStatus();
            } else {
                status = null;
            }
            if (status != null) {
                statusName = status.name();
            } else {
                statusName = null;
            }
            long receivedDirty = dirtyFlags & 0x4000L;
            // Only incoming calls test RECEIVED; for other calls isReceived stays false.
            if (receivedDirty != 0) {
                isReceived = statusName == CallStatus.RECEIVED.name();
                if (receivedDirty != 0) {
                    // Received sets 0x1000; not received sets 0x800, which lets the DECLINED test
                    // below run.
                    dirtyFlags |= isReceived ? 0x1000L : 0x800L;
                }
            } else {
                isReceived = false;
            }
            // Needs 0x40 or 0x100, and an item pass always sets 0x40, so this reduces to the
            // status name equalling MISSED.
            isMissed = (dirtyFlags & 0x140L) != 0 && statusName == CallStatus.MISSED.name();
        } else {
            statusName = null;
            isReceived = false;
            isMissed = false;
        }
        long missedDirty = dirtyFlags & 0x18L;
        int missedVisibility;
        int incomingMissedVisibility;
        if (missedDirty != 0) {
            CallDirection incoming = CallDirection.INCOMING;
            // The condition compares INCOMING's name with itself, so showMissed equals isMissed
            // and a missed call shows textC whatever its direction.
            boolean showMissed = incoming.name() == incoming.name() ? isMissed : false;
            // Incoming and missed together drive imageLeft; e.g. an incoming MISSED call shows
            // both imageLeft and textC.
            boolean isIncomingMissed = isIncoming && isMissed;
            if (missedDirty != 0) {
                dirtyFlags |= showMissed ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= isIncomingMissed ? 0x400L : 0x200L;
            }
            missedVisibility = showMissed ? View.VISIBLE : View.GONE;
            incomingMissedVisibility = isIncomingMissed ? View.VISIBLE : View.GONE;
        } else {
            missedVisibility = 0;
            incomingMissedVisibility = 0;
        }
        // received or declined, only counted for incoming calls below
        boolean isReceivedOrDeclined = (dirtyFlags & 0x800L) != 0 && statusName == CallStatus.DECLINED.name();
        // With 0x4000 (incoming) set, RECEIVED also counts; without it the value is forced false,
        // so an outgoing call never reaches the answered case.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (isReceived) {
                isReceivedOrDeclined = true;
            }
        } else {
            isReceivedOrDeclined = false;
        }
        long answeredDirty = dirtyFlags & 0x18L;
        int incomingAnsweredVisibility;
        if (answeredDirty != 0) {
            // A second guard clears the value for non-incoming calls before the visibility is
            // chosen.
            if (!isIncoming) {
                isReceivedOrDeclined = false;
            }
            if (answeredDirty != 0) {
                dirtyFlags |= isReceivedOrDeclined ? 0x10000L : 0x8000L;
            }
            // E.g. an incoming DECLINED call: 0x800 is set above, the DECLINED test matches and
            // 0x4000 keeps it true, so imageTop and textB become VISIBLE.
            incomingAnsweredVisibility = isReceivedOrDeclined ? View.VISIBLE : View.GONE;
        } else {
            incomingAnsweredVisibility = 0;
        }
        // All views are written together, only when the item changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            this.imageTop.setVisibility(incomingAnsweredVisibility);
            this.imageLeft.setVisibility(incomingMissedVisibility);
            this.imageRight.setVisibility(outgoingVisibility);
            // The avatar bytes are null when the item or its contact is null.
            ImageBindingsKt.bindImageBytes(this.imageLarge, contactAvatar);
            TextViewBindingAdapter.setText(this.indexText, contactInitial);
            this.indexText.setVisibility(initialVisibility);
            TextViewBindingAdapter.setText(this.textA, contactName);
            this.textB.setVisibility(incomingAnsweredVisibility);
            this.textC.setVisibility(missedVisibility);
            this.textD.setVisibility(outgoingVisibility);
        }
        // The included line binding is executed on every pass, whatever this binding's flags are.
        executeBindingsOn(this.mboundView10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
