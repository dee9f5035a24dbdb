/*
 * Holds the two buttons, the title view and the message view of a dialog layout for its
 * subclasses, with no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonDialogBindingBase extends ViewDataBinding {
  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final TextView titleText;

  public final TextView messageText;

  protected TwoButtonDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView titleText,
      TextView messageText) {
    // The views are stored exactly as passed, in primary, secondary, title, message order.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
