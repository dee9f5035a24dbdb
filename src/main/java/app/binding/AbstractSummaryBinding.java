/*
 * Declares the data-binding holder for a recent-contact row. The constructor fills in seventeen
 * references once. Four bindable variables, the RecentContact and the call's category, status and
 * direction, are stored by the concrete binding through its setters. Each getter returns what was
 * last stored, or null before any set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.calls.RecentContact;
import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ChatMessageBinding4 (layout layout_recent_contact_row), written in the generated style: the recent-contact row views in the order ChatMessageBinding4 passes them, and its four variables.
 */
public abstract class AbstractSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView shareInvite;
    @NonNull
    public final FrameLayout statusMessageTitle;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final FrameLayout statusMesageDetails;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ConstraintLayout sheetLayout;
    @NonNull
    public final FrameLayout qrInvite;
    /**
     * Unlike the other fields, this is the binding of an included layout rather than a view, so
     * that layout's own views are reached through it.
     */
    @NonNull
    public final ItemDetailBinding statusLayout;
    @NonNull
    public final ConstraintLayout toolsLayout;
    @NonNull
    public final ShapeableImageView avatarView;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView titleView;

    /**
     * CallCategory has only AUDIO, so a non-null value here is always AUDIO. StatusListener takes
     * one of RECEIVED, MISSED, DECLINED or ENDED.
     */
    @Bindable
    protected CallCategory CallListener;

    @Bindable
    protected RecentContact Message;

    @Bindable
    protected CallStatus StatusListener;

    @Bindable
    protected CallDirection DirectionListener;

    /**
     * Parameters map to fields one for one, in declaration order. Several share a type (TextView,
     * ImageView, FrameLayout, ConstraintLayout), so a subclass that passes them out of order
     * compiles but binds the wrong views.
     */
    protected AbstractSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText, ImageView shareInvite, FrameLayout statusMessageTitle,
            ImageView shareIcon, ImageView closeIcon, FrameLayout statusMesageDetails,
            ImageView actionIcon, ConstraintLayout sheetLayout, FrameLayout qrInvite,
            ItemDetailBinding statusLayout, ConstraintLayout toolsLayout,
            ShapeableImageView avatarView, LinearLayout statusContainer, TextView amountText,
            TextView subtitleText, TextView footerText, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.shareInvite = shareInvite;
        this.statusMessageTitle = statusMessageTitle;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
        this.statusMesageDetails = statusMesageDetails;
        this.actionIcon = actionIcon;
        this.sheetLayout = sheetLayout;
        this.qrInvite = qrInvite;
        this.statusLayout = statusLayout;
        this.toolsLayout = toolsLayout;
        this.avatarView = avatarView;
        this.statusContainer = statusContainer;
        this.amountText = amountText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.titleView = titleView;
    }

    /**
     * Each setter is implemented by the concrete binding; the matching getter only reads the
     * protected field, so it reflects whatever that setter stored.
     */
    public abstract void setCallListener(@Nullable CallCategory CallListener);

    @Nullable
    public CallCategory getCallListener() {
        return CallListener;
    }

    public abstract void setMessage(@Nullable RecentContact Message);

    @Nullable
    public RecentContact getMessage() {
        return Message;
    }

    public abstract void setStatusListener(@Nullable CallStatus StatusListener);

    @Nullable
    public CallStatus getStatusListener() {
        return StatusListener;
    }

    /**
     * CallDirection is INCOMING or OUTGOING, or null while unset.
     */
    public abstract void setDirectionListener(@Nullable CallDirection DirectionListener);

    @Nullable
    public CallDirection getDirectionListener() {
        return DirectionListener;
    }
}
