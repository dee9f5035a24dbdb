/*
 * Concrete binding that finds the layout's views and writes the assigned BalanceDetail's formatted
 * balance into labelText. Setting the detail sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock,
 * then writes the text when either bit is set. After mapping, the tags on the root view and
 * labelText are cleared, and the constructor ends with invalidateAll so the first pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.BalanceDetail;

public class BalanceDetailBindingImpl extends BalanceDetailBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its index in the bindings array; index 2 is handed to the superclass as
   * balanceText.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131297702, 2);
  }
  // views
  private final LinearLayout mboundView0;

  public BalanceDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 is labelText and
    // slot 2 is balanceText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BalanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so an earlier 0x1 flag is dropped; 0x2 alone still passes the
        // 0x3 mask in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 4 is the only variable id accepted here; any other id returns false and leaves the state
    // untouched.
    if (4 == variableId) {
      setBalanceDetail((BalanceDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBalanceDetail(BalanceDetail BalanceDetail) {
    this.mBalanceDetail = BalanceDetail;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The detail is stored before notifying and scheduling, so the rebind reads the new value.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together under the lock means a setter call during binding
      // schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BalanceDetail balanceDetail = mBalanceDetail;
    java.lang.String balanceDetailFormattedBalance = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null detail gives null text, which leaves labelText empty.
      balanceDetailFormattedBalance = ((balanceDetail != null) ? balanceDetail.getFormattedBalance() : null);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, balanceDetailFormattedBalance);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
