/*
 * Binds a checkout layout to a CheckoutViewModel. The constructor maps the inflated tree into
 * eight slots, passes four views up to ActionBinding and keeps the rest locally, including one
 * included horizontal-line binding. setViewModel raises dirty bit 0x1 and invalidateAll raises
 * 0x2, also cascading to the included binding. executeBindings then snapshots and clears the bits
 * under the object lock, reads isWorking, getAmountString and isInputValid once, pushes them into
 * the button, input and progress bar, and finally runs the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import androidx.databinding.adapters.TextViewBindingAdapter;

import checkout.CheckoutViewModel;

public class CheckoutBinding extends ActionBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The include inside slot 1 (innerLayout) is bound into slot 5; the 8 is the total slot
        // count and matches the mapBindings call.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1
            , new String[] {"layout_line_horizontal"}
            , new int[] {5}
            , new int[] {R.layout.layout_line_horizontal});
    }
    /**
     * Views found only by id; their slots 6 and 7 follow the tagged views 0 to 4 and the include
     * in slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_details, 6);
        sViewsWithIds.put(R.id.card_stripe, 7);
    }

    private final ProgressBar progressBar;

    private final RelativeLayout com;

    private final LinearLayout innerLayout;

    private final LineHorizontalBinding layoutLine;

    /**
     * All bits start set, so hasPendingBindings reports true and the first executeBindings passes
     * every mask test before any setter runs.
     */
    private long mDirtyFlags = -1L;

    public CheckoutBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[2]
            );
        this.submitButton.setTag(null);
        this.ninInput.setTag(null);
        this.com = (RelativeLayout) bindings[0];
        this.com.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.layoutLine = (LineHorizontalBinding) bindings[5];
        setContainedBinding(this.layoutLine);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsWorking = false;
        int progressBarVISIBLEViewModelIsWorkingVISIBLEGONE = 0;
        boolean viewModelIsInputValid = false;
        String viewModelAmountString = null;
        CheckoutViewModel viewModel = this.viewModel;

        // Mask 0x3 covers both the setViewModel bit and the invalidateAll bit. With a null
        // viewModel the defaults stand: progress bar GONE, submit button disabled and a null text
        // for the input.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isWorking
                    viewModelIsWorking = viewModel.isWorking();
                    // read viewModel.amountString
                    viewModelAmountString = viewModel.getAmountString();
                    // read viewModel.isInputValid
                    viewModelIsInputValid = viewModel.isInputValid();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 only record, on the local snapshot, which branch of the
                // visibility choice was taken.
                if(viewModelIsWorking) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isWorking ? View.VISIBLE : View.GONE
                progressBarVISIBLEViewModelIsWorkingVISIBLEGONE = (viewModelIsWorking) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setEnabled(viewModelIsInputValid);
            TextViewBindingAdapter.setText(this.ninInput, viewModelAmountString);
            this.progressBar.setVisibility(progressBarVISIBLEViewModelIsWorkingVISIBLEGONE);
        }
        // Runs after this binding's own views are updated, so the included line binding applies
        // whatever it has pending.
        ViewDataBinding.executeBindingsOn(this.layoutLine);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; bit 0x2 alone suffices because every view update
            // in executeBindings is guarded by mask 0x3.
            mDirtyFlags = 0x2L;
        }
        this.layoutLine.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 is the id setViewModel announces through notifyPropertyChanged. A variable of another
        // type under that id fails the cast with ClassCastException, and any other id leaves the
        // binding untouched and returns false.
        if (12 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CheckoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
