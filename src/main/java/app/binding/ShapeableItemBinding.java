/*
 * Holds typed references to the views of one message list row, including a shaped avatar image. It
 * also has two nullable slots, one for the row's aggregate message data and one for a status
 * handler. A subclass supplies the views once through the constructor. The variables start null,
 * and nothing in this class sets them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obderen.arch.model.sms.SmsAggregateModel;

import CallConstants.MessageStatus;

public abstract class ShapeableItemBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final TextView amountText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView contactsText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final TextView numberText;
    // variables
    @Nullable
    protected SmsAggregateModel item;
    @Nullable
    protected MessageStatus statusHandler;

    protected ShapeableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull LinearLayout contentLayout
        , @NonNull TextView amountText
        , @NonNull FrameLayout imageFrame
        , @NonNull ShapeableImageView avatarImage
        , @NonNull TextView contactsText
        , @NonNull TextView dateText
        , @NonNull TextView numberText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.imageFrame = imageFrame;
        this.avatarImage = avatarImage;
        this.contactsText = contactsText;
        this.dateText = dateText;
        this.numberText = numberText;
    }
}
