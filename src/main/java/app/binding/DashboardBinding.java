/*
 * Declares the dashboard views and the BalanceViewState that drives them. These are a root layout,
 * a refresh layout and four included panels, each a binding of its own. The constructor stores
 * what it is given, and setDashboardData is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import balance.BalanceViewState;

public abstract class DashboardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final BalanceDetailBinding2 summaryPanel;

    @NonNull
    public final BalanceDetailBinding airtimePanel;

    @NonNull
    public final SmsBalanceBinding dataPanel;

    @NonNull
    public final VoiceMinExtendedBinding smsPanel;

    /**
     * State read by the subclass on each rebind, which uses only its loading flag.
     */
    @Bindable
    protected BalanceViewState dashboardData;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, BalanceDetailBinding2 summaryPanel, BalanceDetailBinding airtimePanel, SmsBalanceBinding dataPanel, VoiceMinExtendedBinding smsPanel, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.summaryPanel = summaryPanel;
        this.airtimePanel = airtimePanel;
        this.dataPanel = dataPanel;
        this.smsPanel = smsPanel;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setDashboardData(@Nullable BalanceViewState dashboardData);
}
