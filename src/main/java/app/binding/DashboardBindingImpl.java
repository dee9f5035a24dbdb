/*
 * Binds BalanceViewState to the dashboard and drives four included panel bindings as one unit. Its
 * own work is the progress bar, shown while the state is loading. invalidateAll,
 * hasPendingBindings and executeBindings each also pass through to all four panels.
 * setDashboardData raises bit 0x10 and requests a rebind. executeBindings then takes and clears
 * the bits under the lock, sets the progress bar and runs the panels' bindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DashboardBindingImpl extends DashboardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The four included layouts sit under slot 1 and fill slots 3 to 6, each with
        // its own layout id, and one view id maps to slot 7, the refresh layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"layout_airtime_balance", "layout_section_data_balance", "layout_section_voice_balance", "layout_section_sms"}
            , new int[] {3, 4, 5, 6}
            , new int[] {2131493038, 2131493092, 2131493094, 2131493093});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297568, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootContainer;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public DashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count passed to the base class. Slot 3 becomes summaryPanel, 4
        // airtimePanel, 6 dataPanel and 5 smsPanel. So dataPanel holds the layout_section_sms
        // include and smsPanel holds the layout_section_voice_balance include.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (BalanceDetailBinding2) bindings[3]
            , (BalanceDetailBinding) bindings[4]
            , (SmsBalanceBinding) bindings[6]
            , (VoiceMinExtendedBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        this.rootLayout.setTag(null);
        // Registers each included binding with this one as its container, so the panels are
        // rebound through this binding.
        setContainedBinding(this.summaryPanel);
        setContainedBinding(this.airtimePanel);
        setContainedBinding(this.dataPanel);
        setContainedBinding(this.smsPanel);
        this.rootContainer = (android.widget.RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is invalidate-all. Invalidating the panels too makes a full refresh
                // reach every view on the screen.
                mDirtyFlags = 0x20L;
        }
        summaryPanel.invalidateAll();
        airtimePanel.invalidateAll();
        smsPanel.invalidateAll();
        dataPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding counts as pending when its own flags are set or when any panel still has
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryPanel.hasPendingBindings()) {
            return true;
        }
        if (airtimePanel.hasPendingBindings()) {
            return true;
        }
        if (smsPanel.hasPendingBindings()) {
            return true;
        }
        if (dataPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the dashboard data variable
        if (2 == variableId) {
            setDashboardData((balance.BalanceViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDashboardData(@Nullable balance.BalanceViewState DashboardData) {
        this.dashboardData = DashboardData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets a setter call made during this pass
        // trigger its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        balance.BalanceViewState dashboardData = this.dashboardData;
        boolean loading = false;
        int loadingViewVISIBLEViewGONE = 0;

        // 0x30 is a new state (0x10) or invalidate-all (0x20). Example: loading true makes the
        // progress bar VISIBLE; loading false or a null state makes it GONE.
        if ((dirtyFlags & 0x30L) != 0) {


                if (dashboardData != null) {
                    // read dashboardData.loading
                    loading = dashboardData.getLoading();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read loading ? View.VISIBLE : View.GONE
            loadingViewVISIBLEViewGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.progressBar.setVisibility(loadingViewVISIBLEViewGONE);
        }
        // Runs each panel's pending bindings after this binding's own, on every pass, even when
        // none of this binding's bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(summaryPanel);
        androidx.databinding.ViewDataBinding.executeBindingsOn(airtimePanel);
        androidx.databinding.ViewDataBinding.executeBindingsOn(smsPanel);
        androidx.databinding.ViewDataBinding.executeBindingsOn(dataPanel);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 4 (0x10L): dashboardData
        flag 5 (0x20L): null
        flag 6 (0x40L): loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
