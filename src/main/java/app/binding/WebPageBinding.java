/*
 * Abstract binding base for a page with a title, a WebView, three LinearLayouts and five
 * RelativeLayout buttons, all public final fields. The constructor's parameter names differ from
 * the fields: the five RelativeLayouts are stored in the order given, starting with bottomPanel,
 * and wapView becomes secondLayout. An AirtimeViewState is kept in mProfile for subclasses to set
 * through setData.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import wallet.recharge.AirtimeViewState;

public abstract class WebPageBinding extends ViewDataBinding {
  public final RelativeLayout btnCellulant;

  public final LinearLayout firstLayout;

  public final RelativeLayout btnFlutterWave;

  public final LinearLayout middleLayout;

  public final RelativeLayout btnPurchaseBundleViaCC;

  public final RelativeLayout btnPurchaseBundleViaInterSwitch;

  public final TextView titleText;

  public final RelativeLayout btnPurchaseBySytanix;

  public final LinearLayout secondLayout;

  public final WebView webPageView;

  protected AirtimeViewState mProfile;

  protected WebPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomPanel, RelativeLayout footerPanel,
      RelativeLayout middlePanel, RelativeLayout sidePanel, RelativeLayout topPanel,
      LinearLayout firstLayout, LinearLayout middleLayout, LinearLayout wapView,
      TextView titleText, WebView webPageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Callers must pass the RelativeLayouts in this assignment order, because the parameter names
    // do not match the fields they fill.
    this.btnCellulant = bottomPanel;
    this.btnFlutterWave = footerPanel;
    this.btnPurchaseBundleViaCC = middlePanel;
    this.btnPurchaseBundleViaInterSwitch = sidePanel;
    this.btnPurchaseBySytanix = topPanel;
    this.firstLayout = firstLayout;
    this.middleLayout = middleLayout;
    this.secondLayout = wapView;
    this.titleText = titleText;
    this.webPageView = webPageView;
  }

  public abstract void setData(AirtimeViewState profile);
}
