/*
 * Holds a page indicator and a view pager from an inflated layout for its subclasses, with no
 * bound variables of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class CircleIndicatorBindingBase extends ViewDataBinding {
  public final CircleIndicator pageIndicator;

  public final ViewPager pager;

  protected CircleIndicatorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator pageIndicator, ViewPager pager) {
    // The local field count passes straight through, and both views are stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }
}
