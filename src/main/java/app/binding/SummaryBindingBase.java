package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.bundle.purchase.PurchaseBundleViewState;

/**
 * Holds one public final reference per view of the summary layout, plus the bindable model. The
 * subclass passes the views by position, so the constructor argument order must match what it
 * supplies. Several arguments share a type, so a swapped pair would still compile and cast.
 */
public abstract class SummaryBindingBase extends ViewDataBinding {
  public final RelativeLayout headerLayout;

  public final LinearLayout balanceLayout;

  public final RelativeLayout priceLayout;

  public final RelativeLayout footerLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout summaryLayout;

  public final LinearLayout totalLayout;

  public final LinearLayout discountLayout;

  public final LinearLayout taxLayout;

  public final LinearLayout feeLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView priceText;

  public final TextView discountText;

  public final TextView taxText;

  public final TextView feeText;

  public final TextView totalText;

  public final TextView noteText;

  @Bindable
  protected PurchaseBundleViewState mModel;

  protected SummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, LinearLayout balanceLayout, RelativeLayout priceLayout,
      RelativeLayout footerLayout, ConstraintLayout contentLayout,
      ConstraintLayout summaryLayout, LinearLayout totalLayout, LinearLayout discountLayout,
      LinearLayout taxLayout, LinearLayout feeLayout, TextView titleText, TextView subtitleText,
      TextView amountText, TextView priceText, TextView discountText, TextView taxText,
      TextView feeText, TextView totalText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.balanceLayout = balanceLayout;
    this.priceLayout = priceLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.summaryLayout = summaryLayout;
    this.totalLayout = totalLayout;
    this.discountLayout = discountLayout;
    this.taxLayout = taxLayout;
    this.feeLayout = feeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.taxText = taxText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.noteText = noteText;
  }

  /**
   * SummaryBinding stores the model, sets its dirty bit and requests a rebind. Null is accepted
   * and renders as not loading.
   */
  public abstract void setModel(@Nullable PurchaseBundleViewState model);
}
