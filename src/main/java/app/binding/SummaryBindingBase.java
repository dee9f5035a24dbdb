/*
 * Declares the nineteen views of the purchase summary layout as public final fields: ten layout
 * containers and nine text views. It also holds the bindable purchase view-state field and
 * declares the abstract setter that a concrete binding implements. A subclass constructor passes
 * every view in parameter order, and each is stored once. Outside code then reaches the views
 * directly through these fields.
 */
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

public abstract class SummaryBindingBase extends ViewDataBinding {
  /**
   * Each field is assigned only in the constructor and is never null-checked.
   */
  public final RelativeLayout btnPurchaseBundleViaInterSwitch;

  public final LinearLayout accounLayout;

  public final RelativeLayout priceBundle2Layout;

  public final RelativeLayout btnPurchaseBundleViaCC;

  public final ConstraintLayout btnFlutterWave;

  public final ConstraintLayout extraBundleLayout;

  public final LinearLayout btnPurchaseBySelcom;

  public final LinearLayout btnPurchaseBySytanix;

  public final LinearLayout btnPurchaseByCellulant;

  public final LinearLayout btnPurchaseByYoPayments;

  public final TextView packageName;

  public final TextView packageDesc;

  public final TextView price;

  public final TextView bundle1Price;

  public final TextView bundle2Name;

  public final TextView bundle2Desc;

  public final TextView bundle2Price;

  public final TextView bundle2Validity;

  public final TextView smsLabel2;

  /**
   * Written by setModel in the concrete binding; it stays null until a model is set, and this
   * class offers no getter for it.
   */
  @Bindable
  protected PurchaseBundleViewState mModel;

  /**
   * The arguments are positional, with the ten containers first and the nine text views last.
   * Swapping two views of the same type compiles but binds the wrong view.
   */
  protected SummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnPurchaseBundleViaInterSwitch, LinearLayout accounLayout, RelativeLayout priceBundle2Layout,
      RelativeLayout btnPurchaseBundleViaCC, ConstraintLayout btnFlutterWave,
      ConstraintLayout extraBundleLayout, LinearLayout btnPurchaseBySelcom, LinearLayout btnPurchaseBySytanix,
      LinearLayout btnPurchaseByCellulant, LinearLayout btnPurchaseByYoPayments, TextView packageName, TextView packageDesc,
      TextView price, TextView bundle1Price, TextView bundle2Name, TextView bundle2Desc,
      TextView bundle2Price, TextView bundle2Validity, TextView smsLabel2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchaseBundleViaInterSwitch = btnPurchaseBundleViaInterSwitch;
    this.accounLayout = accounLayout;
    this.priceBundle2Layout = priceBundle2Layout;
    this.btnPurchaseBundleViaCC = btnPurchaseBundleViaCC;
    this.btnFlutterWave = btnFlutterWave;
    this.extraBundleLayout = extraBundleLayout;
    this.btnPurchaseBySelcom = btnPurchaseBySelcom;
    this.btnPurchaseBySytanix = btnPurchaseBySytanix;
    this.btnPurchaseByCellulant = btnPurchaseByCellulant;
    this.btnPurchaseByYoPayments = btnPurchaseByYoPayments;
    this.packageName = packageName;
    this.packageDesc = packageDesc;
    this.price = price;
    this.bundle1Price = bundle1Price;
    this.bundle2Name = bundle2Name;
    this.bundle2Desc = bundle2Desc;
    this.bundle2Price = bundle2Price;
    this.bundle2Validity = bundle2Validity;
    this.smsLabel2 = smsLabel2;
  }

  /**
   * Marked nullable, so implementations must accept a cleared model.
   */
  public abstract void setModel(@Nullable PurchaseBundleViewState model);
}
