/*
 * Concrete data binding for a form whose view model is an OtpGenerationViewState. Its only bound
 * expression shows or hides a progress bar from the loading state. The public constructor maps the
 * layout into ten slots with mapBindings. The private constructor hands slots 2 to 9 to
 * LoginFormBinding3 and keeps slots 0 and 1 itself. setViewModel stores the state, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes a snapshot of
 * the flags under the lock, clears them, and updates the bar when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.otp3.OtpGenerationViewState;
import app.otp.model.ViewState;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Otp generation form binding
 */
public class FormBinding4 extends LoginFormBinding3 {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts it = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 are absent here because
     * mapBindings fills them from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.profile_image, 2);
        viewIdMap.put(R.id.title_text, 3);
        viewIdMap.put(R.id.subtitle_text, 4);
        viewIdMap.put(R.id.otp_layout, 5);
        viewIdMap.put(R.id.otp_input, 6);
        viewIdMap.put(R.id.code_layout, 7);
        viewIdMap.put(R.id.code_text, 8);
        viewIdMap.put(R.id.next_button, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation. The field starts
     * at -1, with all bits set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    /**
     * Creates an instance of {@code FormBinding4}.
     *
     * @param bindingComponent reference to data binding component
     * @param view             view of the data binder
     */
    public FormBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, it, viewIdMap));
    }

    /**
     * Each cast must match the type of the view at that slot, or construction fails with
     * ClassCastException.
     */
    private FormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[9], (TextInputEditText) bindings[8],
                (TextInputEditText) bindings[6], (ImageView) bindings[2],
                (TextInputLayout) bindings[5], (TextInputLayout) bindings[7],
                (TextView) bindings[3], (TextView) bindings[4]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings read from this view.
        rootLayout.setTag(null);

        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);

        // Links this binding to the root view so the library can find the binding again from that
        // view.
        setRootTag(root);

        // Schedules the first executeBindings, so the progress bar's visibility is set from the
        // start.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Only variable id 27 is handled. Any other id returns false, telling the caller that the
        // variable does not belong to this layout.
        if (27 == variableId) {
            setViewModel((OtpGenerationViewState) value);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable OtpGenerationViewState otpGenerationViewState) {
        this.mViewModel = otpGenerationViewState;

        // The update is synchronized because executeBindings reads and clears dirtyFlags under the
        // same lock.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        // Notifies property listeners of id 27, then schedules the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Copying and zeroing the flags in one locked step means a setViewModel call that lands
        // during a pass sets a fresh bit, which the next pass handles.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        @Nullable
        ViewState viewState = mViewModel;
        int visibilityResult = 0;
        // Mask 0x3 covers both the view model bit and the invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model counts as not loading.
            boolean isVisible = viewState != null && viewState.getLoading();


            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isVisible ? 0x8L : 0x4L;
            }

            // 0 is View.VISIBLE. For example, getLoading() true gives 0 and the bar shows, while
            // false or a null state gives View.GONE.
            visibilityResult = isVisible ? 0 : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            progressBar.setVisibility(visibilityResult);
        }
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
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
