/*
 * Abstract data-binding holder for a layout with plan, usage and balance text views, bound to one
 * BalanceDetail variable that a subclass stores and applies.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smile.common.models.BalanceDetail;

public abstract class BalanceDetailBinding extends ViewDataBinding {
  public final TextView planText;

  public final TextView usageText;

  public final TextView balanceText;

  /**
   * Last value passed to setBalanceDetail; the subclass reads it at bind time, and it may be null.
   */
  protected BalanceDetail balanceDetail;

  protected BalanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView planText, TextView usageText, TextView balanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planText = planText;
    this.usageText = usageText;
    this.balanceText = balanceText;
  }

  public abstract void setBalanceDetail(BalanceDetail balanceDetail);

}
