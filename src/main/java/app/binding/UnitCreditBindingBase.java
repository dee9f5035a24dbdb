/*
 * Exposes a title and a value TextView as public fields, stored once by a subclass, plus a
 * protected @Bindable UnitCredit field that a subclass setter fills for its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.UnitCredit;

public abstract class UnitCreditBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected UnitCredit mUnitCredit;

  protected UnitCreditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
