/*
 * Holds the five views of a chat inbox row as public fields, together with the bound message
 * model. A subclass supplies the views once through the protected constructor and writes the model
 * from its own setter, which also triggers the rebind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obderen.arch.model.chat.ChatInboxModel;

public abstract class ChatMessageBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subjectText;

  @Bindable
  protected ChatInboxModel mMessage;

  protected ChatMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout avatarFrame, ShapeableImageView avatarImage,
      TextView nameText, TextView subjectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subjectText = subjectText;
  }
}
