/*
 * Holds final references to the sixteen purchase-summary views plus a bindable model, all set by a
 * subclass through the protected constructor. ResultDetailBindingImpl casts each view out of its
 * bindings array and passes it in the order the parameters list, and its setModel stores the model
 * and requests a rebind. getModel returns whatever was last stored, or null before the first
 * setModel call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import app.bundle.purchase.PurchaseBundleViewState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ResultDetailBindingImpl (layout purchase_bundle_airtime_fragment), written in the
 * generated style: the purchase summary views BundlePurchaseFragment fills, and its variable
 * model.
 */
public abstract class ResultDetailBinding extends ViewDataBinding {
    /**
     * The views are public and final, so callers read them directly; each is assigned once in the
     * constructor and never reassigned.
     */
    @NonNull
    public final LinearLayout layoutTotal;
    @NonNull
    public final AppCompatButton btnPrchaseByAirtime;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvMainBundleName;
    @NonNull
    public final TextView tvMainBundleDescription;
    @NonNull
    public final TextView tvMainBundlePrice;
    @NonNull
    public final TextView tvMainBundleValidity;
    @NonNull
    public final TextView tvMainBundleValidityDetail;
    @NonNull
    public final TextView tvExtraBundleName;
    @NonNull
    public final TextView tvExtraBundleDescription;
    @NonNull
    public final TextView tvExtraBundlePrice;
    @NonNull
    public final TextView tvExtraBundleValidity;
    @NonNull
    public final TextView tvExtraBundleValidityDetail;
    @NonNull
    public final TextView tvAccountNumber;
    @NonNull
    public final LinearLayout layoutSingleBundle;
    @NonNull
    public final LinearLayout layoutExtraBundle;

    /**
     * Protected so that only the subclass's setModel writes it; it stays null until that first
     * call.
     */
    @Bindable
    protected PurchaseBundleViewState model;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and
     * ResultDetailBindingImpl passes 0. The view arguments must arrive in exactly this order,
     * matching the bindings indices 1 to 16 that the subclass casts.
     */
    protected ResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutTotal, AppCompatButton btnPrchaseByAirtime, TextView tvTotalPrice, TextView tvMainBundleName, TextView tvMainBundleDescription, TextView tvMainBundlePrice, TextView tvMainBundleValidity, TextView tvMainBundleValidityDetail, TextView tvExtraBundleName, TextView tvExtraBundleDescription, TextView tvExtraBundlePrice, TextView tvExtraBundleValidity, TextView tvExtraBundleValidityDetail, TextView tvAccountNumber, LinearLayout layoutSingleBundle, LinearLayout layoutExtraBundle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTotal = layoutTotal;
        this.btnPrchaseByAirtime = btnPrchaseByAirtime;
        this.tvTotalPrice = tvTotalPrice;
        this.tvMainBundleName = tvMainBundleName;
        this.tvMainBundleDescription = tvMainBundleDescription;
        this.tvMainBundlePrice = tvMainBundlePrice;
        this.tvMainBundleValidity = tvMainBundleValidity;
        this.tvMainBundleValidityDetail = tvMainBundleValidityDetail;
        this.tvExtraBundleName = tvExtraBundleName;
        this.tvExtraBundleDescription = tvExtraBundleDescription;
        this.tvExtraBundlePrice = tvExtraBundlePrice;
        this.tvExtraBundleValidity = tvExtraBundleValidity;
        this.tvExtraBundleValidityDetail = tvExtraBundleValidityDetail;
        this.tvAccountNumber = tvAccountNumber;
        this.layoutSingleBundle = layoutSingleBundle;
        this.layoutExtraBundle = layoutExtraBundle;
    }

    /**
     * Abstract so the implementation can both store the value and set its dirty bit; assigning the
     * field alone would schedule no rebind.
     */
    public abstract void setModel(@Nullable PurchaseBundleViewState model);

    @Nullable
    public PurchaseBundleViewState getModel() {
        // Returns the stored reference itself, with no copy, or null if setModel was never called.
        return model;
    }
}
