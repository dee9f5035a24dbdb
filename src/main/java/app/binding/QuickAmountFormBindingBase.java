/*
 * Declares the form's four views and the bindable view-state field that a concrete binding fills
 * through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import telronex.TelroNexViewState;

public abstract class QuickAmountFormBindingBase extends ViewDataBinding {
  public final AppCompatButton submitButton;

  public final RadioSelectorBinding quickAmount;

  public final EditText amountInput;

  public final TextView errorText;

  /**
   * Written only by the subclass's setViewModel; it stays null until a state is set.
   */
  @Bindable
  protected TelroNexViewState mViewModel;

  protected QuickAmountFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, RadioSelectorBinding quickAmount, EditText amountInput,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored as given, including the included selector binding held in quickAmount.
    this.submitButton = submitButton;
    this.quickAmount = quickAmount;
    this.amountInput = amountInput;
    this.errorText = errorText;
  }

  public abstract void setViewModel(@Nullable TelroNexViewState viewModel);

  @Nullable
  public TelroNexViewState getViewModel() {
    // Returns the last value passed to setViewModel, or null if none was set.
    return mViewModel;
  }
}
