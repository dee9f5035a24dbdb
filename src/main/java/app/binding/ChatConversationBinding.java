/*
 * Declares the view holder for a chat conversation screen: the input bar, attachment list and
 * preview, send, record and emoji controls, avatar and status label become public final fields,
 * and a chat model is kept for subclasses to bind. Instances come from the two inflate methods,
 * which delegate to ViewDataBinding.inflateInternal with one fixed layout resource, while a
 * concrete subclass fills the fields through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.obderen.arch.model.chat.ChatInboxModel;
import com.obderen.ui.chat.attachmentPopup.attachmentView.AttachmentEditText;

public abstract class ChatConversationBinding extends ViewDataBinding {

    public final LinearLayout attachmentContainer;

    public final RecyclerView attachmentList;

    public final ImageView attachButton;

    public final ShapeableImageView avatarImage;

    public final ImageView cameraIcon;

    public final ConstraintLayout contentLayout;

    public final ImageButton emojiButton;

    public final LinearLayout footerContainer;

    public final ConstraintLayout inputBar;

    public final ImageView micIcon;

    public final AttachmentEditText messageInput;

    public final FrameLayout previewFrame;

    public final ImageView previewImage;

    /**
     * Chat model left for concrete subclasses to set and bind; nothing in this class writes it.
     */
    protected ChatInboxModel chatMessage;

    public final ImageView recordIcon;

    public final LinearLayout replyContainer;

    public final TextView sendLabel;

    public final ImageView sendIcon;

    public final TextView statusLabel;

    /**
     * The parameters follow a different order from the field declarations, so subclasses must pass
     * the views in exactly this sequence or the fields get the wrong views.
     */
    protected ChatConversationBinding(Object bindingComponent, View view, int localFieldCount, ImageView attachButton,
        ImageView sendIcon, ImageView micIcon, ImageView cameraIcon, ImageButton emojiButton, ImageView previewImage,
        ConstraintLayout inputBar, LinearLayout attachmentContainer, AttachmentEditText messageInput,
        TextView sendLabel, FrameLayout previewFrame, ShapeableImageView avatarImage, ImageView recordIcon,
        LinearLayout replyContainer, ConstraintLayout contentLayout, RecyclerView attachmentList,
        LinearLayout footerContainer, TextView statusLabel) {

        super(bindingComponent, view, localFieldCount);
        this.attachButton = attachButton;
        this.sendIcon = sendIcon;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.emojiButton = emojiButton;
        this.previewImage = previewImage;
        this.inputBar = inputBar;
        this.attachmentContainer = attachmentContainer;
        this.messageInput = messageInput;
        this.sendLabel = sendLabel;
        this.previewFrame = previewFrame;
        this.avatarImage = avatarImage;
        this.recordIcon = recordIcon;
        this.replyContainer = replyContainer;
        this.contentLayout = contentLayout;
        this.attachmentList = attachmentList;
        this.footerContainer = footerContainer;
        this.statusLabel = statusLabel;
    }

    public static ChatConversationBinding inflate(LayoutInflater layoutInflater) {
        // The overload below is called with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fixed layout with no parent and without attaching it, so the caller must add
     * the root view itself; the cast relies on that layout producing a binding of this type.
     */
    public static ChatConversationBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (ChatConversationBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131493043, null, false,
            bindingComponent);
    }
}
