/*
 * Binds the home screen: a root container holding header, advert and four balance sections as
 * included child bindings, plus a progress bar driven by the view model's loading flag. The
 * constructor maps twelve slots, registers each child and invalidates everything; setViewModel
 * marks a dirty bit and schedules a rebind, and executeBindings turns the loading flag into the
 * bar's visibility before running every child's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import balance.BalanceViewState;
import app.otp.model.ViewState;

public class HomeBinding extends HomeBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Twelve entries, one per binding slot; index 0 lists the layouts included directly under
        // the root with their target slots 3, 8 and 9.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes
                .setIncludes(0, new String[] {"layout_header_home", "layout_ad_dynamic", "layout_ad_slider"}, new int[] {3, 8, 9}, new int[] {2131493068, 2131493034, 2131493035});
        // Layouts included under the slot 1 container go to slots 4 to 7, in the order airtime,
        // data, voice and SMS.
        includes.setIncludes(1, new String[] {"layout_airtime_balance", "layout_section_data_balance", "layout_section_voice_balance", "layout_section_sms"}, new int[] {4, 5, 6, 7}, new int[] {2131493038, 2131493092, 2131493094, 2131493093});
        viewIds = new SparseIntArray();
        viewIds.put(2131297568, 10);
        viewIds.put(2131297265, 11);
    }

    // views
    private final ProgressBar progressBar;
    private final RelativeLayout loadingContainer;

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public HomeBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the local field count passed up; the casts route each slot to its parent field,
        // so slot 5 carries the included data balance layout and slot 7 the SMS one.
        super(bindingComponent, root, 7, (LinearLayout) bindings[1], (AccountInfoBinding) bindings[3], (SliderCardBinding) bindings[8], (CircleIndicatorBindingBase) bindings[9], (BalanceDetailBinding2) bindings[4], (BalanceDetailBinding) bindings[5], (SmsBalanceBinding) bindings[7], (VoiceMinExtendedBinding) bindings[6], (ProgressBar) bindings[11], (SwipeRefreshLayout) bindings[10]);
        this.contentLayout.setTag(null);
        // Registering each child makes it part of this binding, so a child's own rebind request is
        // routed through this parent.
        setContainedBinding(headerHome);
        setContainedBinding(adDynamic);
        setContainedBinding(adSlider);
        setContainedBinding(airtimeBalance);
        setContainedBinding(dataBalance);
        setContainedBinding(smsBalance);
        setContainedBinding(voiceBalance);
        this.loadingContainer = (RelativeLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((BalanceViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BalanceViewState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 marks a new view model; together with the full-refresh bit 0x100 it forms
            // the 0x180 mask checked in executeBindings.
            dirtyFlags |= 0x80L;
        }
        // Tells property listeners that variable id 2, the same id accepted by setVariable,
        // changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works on the copy, so a setter that
        // runs during binding sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int case_5_otherProgressHomeProgressBaseaapppng = 0;
        ViewState case_7_content = viewModel;
        long case_8_dirty = dirtyFlags;
        if ((case_8_dirty & 0x180L) != 0) {
            // A null view model counts as not loading. Example: after setViewModel with loading
            // true the copy holds 0x80, the mask test passes and the bar becomes VISIBLE; with
            // loading false or no model it becomes GONE.
            boolean case_6_pending = case_7_content != null ? case_7_content.getLoading() : false;
            if ((case_8_dirty & 0x180L) != 0) {
                dirtyFlags |= case_6_pending ? 0x400L : 0x200L;
            }

            // the progress bar is shown only while loading
            case_5_otherProgressHomeProgressBaseaapppng = case_6_pending ? View.VISIBLE
                    : View.GONE;
        }

        // The visibility is written only when the view model changed or everything was
        // invalidated, so other passes leave the bar untouched.
        if ((case_8_dirty & 0x180L) != 0) {
            this.progressBar.setVisibility(case_5_otherProgressHomeProgressBaseaapppng);
        }
        ViewDataBinding.executeBindingsOn(headerHome);
        ViewDataBinding.executeBindingsOn(airtimeBalance);
        ViewDataBinding.executeBindingsOn(dataBalance);
        ViewDataBinding.executeBindingsOn(voiceBalance);
        ViewDataBinding.executeBindingsOn(smsBalance);
        ViewDataBinding.executeBindingsOn(adDynamic);
        ViewDataBinding.executeBindingsOn(adSlider);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Besides its own flags, the screen counts as pending while any included child still has
        // pending bindings; the checks stop at the first true.
        if (headerHome.hasPendingBindings()) {
            return true;
        }
        if (airtimeBalance.hasPendingBindings()) {
            return true;
        }
        if (dataBalance.hasPendingBindings()) {
            return true;
        }
        if (voiceBalance.hasPendingBindings()) {
            return true;
        }
        if (smsBalance.hasPendingBindings()) {
            return true;
        }
        if (adDynamic.hasPendingBindings()) {
            return true;
        }
        if (adSlider.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping any earlier 0x80 bit; 0x100 alone still
                // satisfies the 0x180 mask.
                dirtyFlags = 0x100L;
        }
        headerHome.invalidateAll();
        airtimeBalance.invalidateAll();
        dataBalance.invalidateAll();
        voiceBalance.invalidateAll();
        smsBalance.invalidateAll();
        adDynamic.invalidateAll();
        adSlider.invalidateAll();
        requestRebind();
    }
}
