/*
 * Abstract binding base for a layout of six text views, exposed as public final fields, with
 * static inflate helpers that build the concrete binding. The three-argument inflate supplies the
 * default binding component and delegates to the four-argument form, which inflates one fixed
 * layout through ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding2 extends ViewDataBinding {
  public final TextView labelFive;

  public final TextView labelFour;

  public final TextView labelOne;

  public final TextView labelSix;

  public final TextView labelThree;

  public final TextView labelTwo;

  protected SummaryBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelFive, TextView labelFour,
      TextView labelOne, TextView labelSix, TextView labelThree,
      TextView labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  /**
   * Inflates with the default binding component.
   */
  public static SummaryBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SummaryBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast succeeds only when that layout's binding class extends SummaryBinding2.
    return (SummaryBinding2) ViewDataBinding.inflateInternal(inflater, 2131493069, root, attachToRoot, bindingComponent);
  }
}
