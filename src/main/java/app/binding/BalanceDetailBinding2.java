/*
 * Abstract data binding for a layout with two text views, exposing them as public final fields and
 * keeping the bound BalanceDetail in a protected field that subclasses fill through
 * setBalanceDetail.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smile.common.models.BalanceDetail;

public abstract class BalanceDetailBinding2 extends ViewDataBinding {
  public final TextView balanceText;

  public final TextView labelText;

  protected BalanceDetail mBalanceDetail;

  protected BalanceDetailBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balanceText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.labelText = labelText;
  }

  public abstract void setBalanceDetail(BalanceDetail balanceDetail);
}
