/*
 * Concrete data binding for a layout that combines a WebView with option rows. Its only bound
 * expression shows or hides a progress bar from the loading state of an AirtimeViewState.
 * mapBindings fills twelve slots. Slots 0 and 1 stay here as the NestedScrollView and ProgressBar,
 * and slots 2 to 11 go to WebPageBinding. setData stores the state in the inherited mProfile
 * field, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * updates the bar when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.otp.model.ViewState;
import wallet.recharge.AirtimeViewState;

/**
 * Web view content layout binding
 */
public class WebContentBinding extends WebPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2 to 11 are found by view id. Slots 0 and 1 come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.web_host, 2);
        viewIdMap.put(R.id.desktop_link, 3);
        viewIdMap.put(R.id.gift_option, 4);
        viewIdMap.put(R.id.internet_option, 5);
        viewIdMap.put(R.id.feature_option, 6);
        viewIdMap.put(R.id.board_option, 7);
        viewIdMap.put(R.id.realtime_option, 8);
        viewIdMap.put(R.id.stock_option, 9);
        viewIdMap.put(R.id.history_option, 10);
        viewIdMap.put(R.id.web_view, 11);
    }

    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final ProgressBar progressBar;

    /**
     * Bit 0x1 means new data and bit 0x2 means a full invalidation. The field starts at -1 until
     * the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    /**
     * Creates an instance of {@code WebContentBinding}.
     *
     * @param bindingComponent reference to data binding component
     * @param view             view of the data binder
     */
    public WebContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 12, includes, viewIdMap));
    }

    private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows WebPageBinding's parameters. The five RelativeLayouts are slots 10,
        // 7, 6, 9 and 8, and the three LinearLayouts are slots 5, 4 and 3.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[6], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[8], (LinearLayout) bindings[5],
                (LinearLayout) bindings[4], (LinearLayout) bindings[3],
                (TextView) bindings[2], (WebView) bindings[11]);

        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);

        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);

        setRootTag(root);

        // Triggers the first pass, so the bar's visibility is set from the start.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Only variable id 3 is handled. Any other id returns false.
        if (3 == variableId) {
            setData((AirtimeViewState) value);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setData(@Nullable AirtimeViewState airtimeViewState) {
        // Stored in the inherited field, which executeBindings reads back as a ViewState.
        this.mProfile = airtimeViewState;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        // Notifies listeners of property id 3, then schedules executeBindings.
        notifyPropertyChanged(3);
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
        long dirtyFlags;

        // Taking a snapshot and resetting under the lock means a setData call that arrives
        // mid-pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        @Nullable
        ViewState viewState = mProfile;
        int visibilityResult = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Null data counts as not loading.
            boolean isVisible = viewState != null && viewState.getLoading();


            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isVisible ? 0x8L : 0x4L;
            }

            // For example, getLoading() true yields 0, which is View.VISIBLE. False or null data
            // yields View.GONE.
            visibilityResult = isVisible ? 0 : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            progressBar.setVisibility(visibilityResult);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit remains: from construction until a pass runs, and again after
        // each setData.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }
}
