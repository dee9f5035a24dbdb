/*
 * Binds an amount-entry form to a view-state object: the amount text, the submit button's enabled
 * state and a loading spinner. An included radio-selector layout is bound as a child. setViewModel
 * marks bit 0x2 and a full invalidation marks bit 0x4. Whenever either bit is set, executeBindings
 * reads the state once and writes all three views. The child binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import telronex.TelroNexViewState;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuickAmountFormBinding extends QuickAmountFormBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots in total; slot 1 includes one layout, whose binding fills slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"layout_quick_amount"},
        new int[] {5},
        new int[] {2131493085});
    sViewsWithIds = new SparseIntArray();
    // Only the error text view comes from the id map; it is passed to the base class but never
    // written here.
    sViewsWithIds.put(2131297765, 6);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final ProgressBar mboundView4;

  private long mDirtyFlags = -1L;

  public QuickAmountFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private QuickAmountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[3]
        , (RadioSelectorBinding) bindings[5]
        , (EditText) bindings[2]
        , (TextView) bindings[6]
        );
    this.submitButton.setTag(null);
    // Registers the included binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.quickAmount);
    this.amountInput.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (ProgressBar) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x4 alone, which is enough to pass the 0x6 mask in
        // executeBindings.
        mDirtyFlags = 4L;
    }
    // The child is invalidated too, so a full refresh also rebinds the selector.
    quickAmount.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (quickAmount.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids return false and leave the view state untouched.
    if (3 == variableId) {
      setViewModel((TelroNexViewState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TelroNexViewState ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Example: flags of 0 become 0x2, and 0x2 & 0x6 is non-zero, so the next pass rebinds.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so a concurrent setViewModel schedules a new
    // pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    TelroNexViewState viewModel = mViewModel;
    boolean viewModelIsSubmitButtonEnabled = false;
    int mboundView4Visibility = 0;
    boolean viewModelIsLoading = false;
    String viewModelGetAmount = null;

    if ((dirtyFlags & 0x6L) != 0) {

        // With a null state the button is disabled, the amount text is null and the spinner is
        // hidden.
        if (viewModel != null) {
            viewModelIsSubmitButtonEnabled = viewModel.getSubmitButtonEnabled();
            viewModelIsLoading = viewModel.getLoading();
            viewModelGetAmount = viewModel.getAmount();
        }
      if((dirtyFlags & 0x6L) != 0) {
        if(viewModelIsLoading) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // the progress bar is shown only while loading
        mboundView4Visibility = viewModelIsLoading ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The button's enabled state comes directly from the state's submit flag, independent of
      // loading.
      this.submitButton.setEnabled(viewModelIsSubmitButtonEnabled);
      TextViewBindingAdapter.setText(this.amountInput, viewModelGetAmount);
      this.mboundView4.setVisibility(mboundView4Visibility);
    }
    // The child runs after this binding's own views, on every pass, whether or not any flag was
    // set here.
    executeBindingsOn(quickAmount);
  }
}
