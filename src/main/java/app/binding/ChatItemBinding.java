/*
 * Abstract holder for a chat row's eight views and its bindable chat item. Subclasses pass in the
 * views found in the layout and bind the item onto them, and each view is stored once in a public
 * final field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class ChatItemBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public final android.widget.FrameLayout frameLayout;

    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;

    public final android.widget.TextView nameText;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView detailText;

    public final android.widget.TextView statusText;

    /**
     * Marked bindable and protected so that subclasses store the chat item here and notify
     * observers when it changes. It starts null.
     */
    @Bindable
    protected com.obderen.arch.model.chat.NewChatModel item;

    protected ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.widget.FrameLayout frameLayout, com.google.android.material.imageview.ShapeableImageView avatarImage, androidx.constraintlayout.widget.ConstraintLayout infoLayout, android.widget.TextView nameText, android.widget.TextView subtitleText, android.widget.TextView detailText, android.widget.TextView statusText) {
            // ViewDataBinding receives the binding component, the root view and the count of
            // observable fields a subclass tracks. The views are kept here.
            super(_bindingComponent, _root, _localFieldCount);

            this.containerLayout = containerLayout;

            this.frameLayout = frameLayout;

            this.avatarImage = avatarImage;

            this.infoLayout = infoLayout;

            this.nameText = nameText;

            this.subtitleText = subtitleText;

            this.detailText = detailText;

            this.statusText = statusText;

    }

}
