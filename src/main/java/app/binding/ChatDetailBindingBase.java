/*
 * Declares the twelve views of the chat detail layout as public final fields that callers use
 * directly. A subclass fills them once through the protected constructor. The static inflate
 * methods build the layout from fragment_new_sms and return the binding as this abstract type, so
 * callers never name the concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ActionMenuView actionMenu;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * _localFieldCount is the number of observable fields the binding watches. Each view argument is
   * stored in the field of the same name, so a subclass must pass them in exactly this order.
   */
  protected ChatDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView avatarImage, ConstraintLayout rootLayout, EditText messageInput,
      ActionMenuView actionMenu, LinearLayout leftPanel, LinearLayout rightPanel,
      ImageView sendIcon, ProgressBar progressBar, RecyclerView messageList, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.messageInput = messageInput;
    this.actionMenu = actionMenu;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.sendIcon = sendIcon;
    this.progressBar = progressBar;
    this.messageList = messageList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ChatDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ChatDetailBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes. The cast holds only if this layout is bound to a subclass of this type.
    return (ChatDetailBindingBase)ViewDataBinding.<ChatDetailBindingBase>inflateInternal(inflater, app.R.layout.fragment_new_sms, null, false, component);
  }
}
