/*
 * Binds one call-history entry onto a card row and decides from the call's direction and status
 * which icons and labels show. Setting the call item or invalidating everything raises bits in
 * mDirtyFlags and requests a rebind. executeBindings then swaps the flags for zero under the lock
 * and reads the item's type, date, formatted duration and status. It passes through a chain of
 * intermediate flag bits to pick a visibility for each view. The status, direction and category
 * setters only store their values, so none of them causes a rebind on its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calls.Call;
import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;

public class CallHistoryItemBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot indexes for views found by resource id rather than by binding tag; the static block at
     * the end fills it.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 16, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    /**
     * Arrow that is VISIBLE only for outgoing calls and GONE otherwise; it is held here rather
     * than in the superclass.
     */
    private final ImageView directionIcon;

    public CallHistoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // Resolves 11 view slots under the root, most through their binding tags and two through
        // sViewsWithIds, then hands the array to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private CallHistoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the superclass constructor in the order its parameters expect, so reordering
        // either side would assign the wrong views; slot 0 is the root layout and slot 3 the local
        // direction icon.
        super(bindingComponent, view, 0, (TextView) bindings[7], (FrameLayout) bindings[9], (ImageView) bindings[1],
            (ImageView) bindings[2], (FrameLayout) bindings[10], (TextView) bindings[8], (TextView) bindings[4],
            (TextView) bindings[5], (TextView) bindings[6]);

        // Clears the binding tags that mapBindings used to find these views.
        this.dateText.setTag(null);
        this.iconImage.setTag(null);
        this.iconEnd.setTag(null);
        this.amountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.directionIcon = (ImageView) bindings[3];
        this.directionIcon.setTag(null);
        this.descriptionText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        // Tags the root view with this binding, then invalidateAll schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (24 == i) {
            setStatus((CallStatus) obj);
        } else if (7 == i) {
            setClickListener((CallCategory) obj);
        } else if (25 == i) {
            setDirection((CallDirection) obj);
        } else {
            if (12 != i) {
                return false;
            }
            setCallItem((Call) obj);
        }
        return true;
    }

    /**
     * Stores the category without setting a dirty bit, so the row is not rebound for this change
     * alone.
     */
    public void setClickListener(CallCategory category) {
        this.category = category;
    }

    /**
     * Of the four setters, only this one triggers a rebind; bit 8 and the full-rebind bit 16
     * together make up mask 24, which every view update in executeBindings checks.
     */
    public void setCallItem(Call callLogEntry) {
        this.item = callLogEntry;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setStatus(CallStatus status) {
        this.statusHandler = status;
    }

    public void setDirection(CallDirection direction) {
        this.directionHandler = direction;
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
        // Takes and clears the pending bits in one locked step, so a setter that runs meanwhile
        // leaves fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Call item = this.item;
        long itemDirty = dirtyFlags & 24L;
        String statusName = null;
        String date;
        String duration;
        int isIncoming;
        int outgoingVisibility;
        if (itemDirty != 0L) {
            if (itemDirty != 0L) {
                CallDirection incoming = CallDirection.INCOMING;
                // Both sides read the same constant, so this always adds 1024, a bit inside masks
                // 5184 and 5120 that gate the status read below.
                dirtyFlags |= incoming.name() == incoming.name() ? 1024L : 512L;
            }
            CallDirection directionType;
            // A null item leaves direction, date and duration null, so the date and duration texts
            // are cleared and both direction checks come out 0.
            if (item != null) {
                directionType = item.getCallType();
                date = item.getDate();
                duration = item.formatDuration();
            } else {
                directionType = null;
                date = null;
                duration = null;
            }
            String directionName;
            if (directionType != null) {
                directionName = directionType.name();
            } else {
                directionName = null;
            }
            if (directionName == CallDirection.INCOMING.name()) {
                isIncoming = 1;
            } else {
                isIncoming = 0;
            }
            int isOutgoing;
            if (directionName == CallDirection.OUTGOING.name()) {
                isOutgoing = 1;
            } else {
                isOutgoing = 0;
            }
            if ((dirtyFlags & 24L) != 0L) {
                // 4160 includes bit 64, which the received, declined and completed checks below
                // need; 2080 leaves it out, so those checks stay 0 for calls that are not
                // incoming.
                dirtyFlags |= isIncoming != 0 ? 4160L : 2080L;
            }
            if ((dirtyFlags & 24L) != 0L) {
                dirtyFlags |= isOutgoing != 0 ? 262144L : 131072L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the direction icon and status text show
            // only for outgoing calls.
            if (isOutgoing != 0) {
                outgoingVisibility = 0;
            } else {
                outgoingVisibility = 8;
            }
        } else {
            date = null;
            duration = null;
            outgoingVisibility = 0;
            isIncoming = 0;
        }
        int isMissed;
        int isReceived;
        // Reads the call status when bit 4096, 1024 or 64 is set; on an item change, 1024 is
        // always among them.
        if ((dirtyFlags & 5184L) != 0L) {
            CallStatus status;
            if (item != null) {
                status = item.getCallStatus();
            } else {
                status = null;
            }
            if (status != null) {
                statusName = status.name();
            }
            // Missed is decided here for every direction; isIncoming narrows it further below.
            if ((dirtyFlags & 5120L) != 0L && statusName == CallStatus.MISSED.name()) {
                isMissed = 1;
            } else {
                isMissed = 0;
            }
            long receivedDirty = dirtyFlags & 64L;
            // Received is only evaluated when bit 64 is set, which happens for incoming calls;
            // otherwise it stays 0 and bit 524288 is not set.
            if (receivedDirty != 0L) {
                if (statusName == CallStatus.RECEIVED.name()) {
                    isReceived = 1;
                } else {
                    isReceived = 0;
                }
                if (receivedDirty != 0L) {
                    if (isReceived != 0) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
            } else {
                isReceived = 0;
            }
        } else {
            isMissed = 0;
            isReceived = 0;
        }
        long directionDirty = dirtyFlags & 24L;
        int missedVisibility;
        int incomingMissedVisibility;
        if (directionDirty != 0L) {
            CallDirection incoming = CallDirection.INCOMING;
            int missedFlag;
            // missedFlag keeps the missed result for every direction and drives numberText, while
            // isMissed is cleared for calls that are not incoming and drives iconEnd; an outgoing
            // missed call therefore shows numberText but hides iconEnd.
            if (incoming.name() == incoming.name()) {
                missedFlag = isMissed;
            } else {
                missedFlag = 0;
            }
            if (isIncoming == 0) {
                isMissed = 0;
            }
            if (directionDirty != 0L) {
                dirtyFlags |= missedFlag != 0 ? 256L : 128L;
            }
            if ((dirtyFlags & 24L) != 0L) {
                dirtyFlags |= isMissed != 0 ? 16384L : 8192L;
            }
            missedVisibility = missedFlag != 0 ? 0 : 8;
            incomingMissedVisibility = isMissed != 0 ? 0 : 8;
        } else {
            incomingMissedVisibility = 0;
            missedVisibility = 0;
        }
        int isReceivedOrDeclined;
        // Bit 524288 means an incoming call was not received, and only then is DECLINED checked.
        if ((dirtyFlags & 524288L) != 0L && statusName == CallStatus.DECLINED.name()) {
            isReceivedOrDeclined = 1;
        } else {
            isReceivedOrDeclined = 0;
        }
        long answeredDirty = dirtyFlags & 64L;
        // The received-or-declined result is kept only for incoming calls; bit 32768 marks
        // neither, which lets ENDED be checked next.
        if (answeredDirty != 0L) {
            if (isReceived != 0) {
                isReceivedOrDeclined = 1;
            }
            if (answeredDirty != 0L) {
                if (isReceivedOrDeclined != 0) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
        } else {
            isReceivedOrDeclined = 0;
        }
        // The result is 1 for an incoming call whose status is RECEIVED, DECLINED or ENDED; for
        // example, an incoming ENDED call sets 32768, matches ENDED and shows iconImage and
        // descriptionText.
        int isCompleted = (dirtyFlags & 32768L) != 0L && statusName == CallStatus.ENDED.name() ? 1 : 0;
        if ((dirtyFlags & 64L) != 0L) {
            if (isReceivedOrDeclined != 0) {
                isCompleted = 1;
            }
        } else {
            isCompleted = 0;
        }
        long completedDirty = dirtyFlags & 24L;
        int completedVisibility;
        if (completedDirty != 0L) {
            // Only incoming calls show the completed state
            if (isIncoming == 0) {
                isCompleted = 0;
            }
            if (completedDirty != 0L) {
                dirtyFlags |= isCompleted != 0 ? 4194304L : 2097152L;
            }
            completedVisibility = isCompleted != 0 ? 0 : 8;
        } else {
            completedVisibility = 0;
        }
        // Views are written only when the item changed or everything was invalidated; an incoming
        // MISSED call shows iconEnd and numberText and hides iconImage, descriptionText,
        // directionIcon and statusText.
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, date);
            this.iconImage.setVisibility(completedVisibility);
            this.iconEnd.setVisibility(incomingMissedVisibility);
            TextViewBindingAdapter.setText(this.amountText, duration);
            this.directionIcon.setVisibility(outgoingVisibility);
            this.descriptionText.setVisibility(completedVisibility);
            this.numberText.setVisibility(missedVisibility);
            this.statusText.setVisibility(outgoingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than ORing it in; 16 lies inside mask 24, so the next pass
            // rewrites every bound view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    static {
        // Slots 9 and 10 hold the two views reached by resource id; they go to the superclass and
        // are never updated here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296534, 9);
        sViewsWithIds.put(2131296537, 10);
    }
}
