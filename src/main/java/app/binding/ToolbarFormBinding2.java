/*
 * Concrete binding for a form layout whose one expression shows the progress bar while the
 * presenter reports loading. setPresenter stores a presenter, either directly or through
 * setVariable with id 18, then marks bit 0x1 dirty and requests a rebind; invalidateAll marks bit
 * 0x2 instead. executeBindings snapshots and clears those bits under the lock. If either bit is
 * set, it reads getLoading and sets the progress bar to VISIBLE or GONE.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.otp.model.ViewState;
import app.otp3.OtpVerificationViewState;

public class ToolbarFormBinding2 extends ToolbarFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 has no id here. It is the progress bar, which mapBindings finds by its binding tag
     * because it carries an expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.form_input_layout, 2);
        sViewsWithIds.put(R.id.form_input_text, 3);
        sViewsWithIds.put(R.id.form_input_submit, 4);
        sViewsWithIds.put(R.id.form_main_content, 5);
        sViewsWithIds.put(R.id.form_hint_text, 6);
        sViewsWithIds.put(R.id.form_error_layout, 7);
        sViewsWithIds.put(R.id.fab_help, 8);
        sViewsWithIds.put(R.id.fab_help_text, 9);
        sViewsWithIds.put(R.id.form_bottom_layout, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ToolbarFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolbarFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (AppCompatButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tag on the progress bar once mapping has used it.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is the binding id of the presenter variable
        if (18 == localFieldId) {
            // A value of another type makes this cast throw ClassCastException. Ids other than 18
            // leave the presenter unchanged and return false.
            setPresenter((OtpVerificationViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable OtpVerificationViewState Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 from invalidateAll, so one pass can serve both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a setPresenter call during this
            // pass sets fresh bits and schedules another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewState presenter = this.presenter;
        boolean presenterLoading = false;
        int presenterLoadingViewVISIBLEViewGONE = 0;

        // Runs when the presenter changed (0x1) or everything was invalidated (0x2). For example,
        // dirtyFlags is 0x2 after construction, and 0x2 & 0x3 = 2, so the progress bar is set even
        // before any presenter exists.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no presenter, presenterLoading stays false, so the progress bar becomes
                // GONE.
                if (presenter != null) {
                    // read presenter.loading
                    presenterLoading = presenter.getLoading();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(presenterLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read presenter.loading ? View.VISIBLE : View.GONE
            presenterLoadingViewVISIBLEViewGONE = ((presenterLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setVisibility(presenterLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh, which executeBindings treats like a presenter change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
