/*
 * Concrete usage-history binding that maps twenty-three views, including an included sub-filter
 * layout with its own binding, and drives the progress bar from the view model's loading flag.
 * setViewModel, or setVariable with id 13, stores the model, sets dirty bit 2 and requests a
 * rebind. executeBindings clears the flags under the lock and updates the bar when bit 2 or
 * invalidation bit 4 is set. It then always forwards the pass to the sub-filter binding, and
 * hasPendingBindings and invalidateAll likewise cover both bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import app.history.FilterHistoryModel;
import app.otp.model.ViewState;

public class UsageHistoryBinding extends AbstractUsageHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Declares one include under the root in slot 0. The named layout fills slot 2 of the
        // bindings array, so mapBindings stores a binding object there instead of a view, and the
        // last array gives that layout's resource.
        sIncludes.setIncludes(0, new String[]{"layout_subfilter_history_usage"}, new int[]{2}, new int[]{2131493109});
        // The id map fills slots 3 to 22; slots 0 and 1, the root and the progress bar, are found
        // by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296987, 3);
        sViewsWithIds.put(2131297716, 4);
        sViewsWithIds.put(2131296900, 5);
        sViewsWithIds.put(2131297718, 6);
        sViewsWithIds.put(2131296901, 7);
        sViewsWithIds.put(2131296464, 8);
        sViewsWithIds.put(2131296986, 9);
        sViewsWithIds.put(2131297660, 10);
        sViewsWithIds.put(2131296589, 11);
        sViewsWithIds.put(2131296467, 12);
        sViewsWithIds.put(2131297735, 13);
        sViewsWithIds.put(2131297462, 14);
        sViewsWithIds.put(2131297173, 15);
        sViewsWithIds.put(2131296984, 16);
        sViewsWithIds.put(2131296985, 17);
        sViewsWithIds.put(2131296566, 18);
        sViewsWithIds.put(2131296988, 19);
        sViewsWithIds.put(2131296957, 20);
        sViewsWithIds.put(2131296959, 21);
        sViewsWithIds.put(2131296958, 22);
    }

    @NonNull
    private final ProgressBar progressBar;

    @NonNull
    private final RelativeLayout rootContainer;

    private long dirtyFlags = -1L;

    public UsageHistoryBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private UsageHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to RadioGroupBinding because the include put a binding there rather than
        // a view. The other slots follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[8]
                , (Button) bindings[12]
                , (BarChart) bindings[18]
                , (ConstraintLayout) bindings[11]
                , (RadioGroupBinding) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[15]
                , (RecyclerView) bindings[14]
                , (LinearLayout) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[13]
        );
        // This must run after super so that subfilterBinding is already assigned; it registers the
        // included binding as contained in this one.
        this.setContainedBinding(this.subfilterBinding);
        this.rootContainer = (RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((FilterHistoryModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterHistoryModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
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
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // The assignment compiles only because FilterHistoryModel is a ViewState, and getLoading
        // is all this pass reads from it.
        @Nullable ViewState viewModelModel = this.viewModel;

        long viewModelChanged = dirtyFlagsLocal & 6;
        int loadingVF = 0;

        if (viewModelChanged != 0) {
            boolean softLoading;
            if (viewModelModel != null) {
                softLoading = viewModelModel.getLoading();
            } else {
                softLoading = false;
            }
            if (viewModelChanged != 0) {
                if (softLoading) {
                    dirtyFlagsLocal |= 16;
                } else {
                    dirtyFlagsLocal |= 8;
                }
            }
            // A null model counts as not loading, so the bar gets 8 (View.GONE); a model reporting
            // loading leaves it at 0 (View.VISIBLE).
            if (!softLoading) {
                loadingVF = 8;
            }
        }

        if ((dirtyFlagsLocal & 6) != 0) {
            progressBar.setVisibility(loadingVF);
        }

        // This runs on every pass, whatever the flags, so the sub-filter's pending changes are
        // executed together with this binding's own.
        ViewDataBinding.executeBindingsOn(subfilterBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock, and the included binding is
            // asked outside it; work pending in either one makes this return true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (subfilterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidating the included binding too means the next pass, which forwards to it, rebinds
        // its views in full.
        subfilterBinding.invalidateAll();
        requestRebind();
    }
}
