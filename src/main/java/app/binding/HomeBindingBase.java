/*
 * Holds the dashboard views as public final fields: the content layout, the seven section
 * bindings, the loading progress bar and the refresh layout. A subclass constructor supplies all
 * of them, and the class also keeps the viewModel variable. It does no lookup itself: a subclass
 * finds the views, passes them up and implements setViewModel, while getViewModel only reads the
 * protected field back.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import balance.BalanceViewState;

/**
 * Base of HomeBinding (layout dashboard_fragment), written in the generated style: the content
 * layout, the seven included sections, the refresh layout and its progress bar, and the variable
 * viewModel.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AccountInfoBinding headerHome;
    @NonNull
    public final SliderCardBinding adDynamic;
    @NonNull
    public final CircleIndicatorBindingBase adSlider;
    @NonNull
    public final BalanceDetailBinding2 airtimeBalance;
    @NonNull
    public final BalanceDetailBinding dataBalance;
    @NonNull
    public final SmsBalanceBinding smsBalance;
    @NonNull
    public final VoiceMinExtendedBinding voiceBalance;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Bindable
    protected BalanceViewState viewModel;

    protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, AccountInfoBinding headerHome, SliderCardBinding adDynamic,
            CircleIndicatorBindingBase adSlider, BalanceDetailBinding2 airtimeBalance, BalanceDetailBinding dataBalance,
            SmsBalanceBinding smsBalance, VoiceMinExtendedBinding voiceBalance, ProgressBar loadingProgress,
            SwipeRefreshLayout refreshLayout) {
        // _localFieldCount is passed through unchanged; it tells the base class how many
        // observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerHome = headerHome;
        this.adDynamic = adDynamic;
        this.adSlider = adSlider;
        this.airtimeBalance = airtimeBalance;
        this.dataBalance = dataBalance;
        this.smsBalance = smsBalance;
        this.voiceBalance = voiceBalance;
        this.loadingProgress = loadingProgress;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each subclass decides how storing a new state leads to a rebind; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable BalanceViewState viewModel);

    @Nullable
    public BalanceViewState getViewModel() {
        // Returns the last stored state, or null before any has been set.
        return viewModel;
    }
}
