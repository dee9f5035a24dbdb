/*
 * Binds a BalanceDetail to the balance text of a linear layout. setBalanceDetail stores the value,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later takes and clears the flags under the object lock. If either bit was set, it writes "0GB"
 * for a guest, as read from the shared "is_guest" preference, or otherwise the detail's total data
 * text. hasPendingBindings reports whether any flag is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.smile.common.models.BalanceDetail;
import com.smile.common.preferences.SmilePreferences;

public class BalanceDetailViewBinding extends BalanceDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slots in the bindings array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds;

  // views
  private final LinearLayout mRoot;

  // invalidate flag
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 become planText and usageText in the constructor; the data never drives them.
    sViewsWithIds.put(2131297701, 2);
    sViewsWithIds.put(2131297714, 3);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only this variable id is handled; returning false tells the caller that any other id was not
    // taken.
    if (10 == variableId) {
      setBalanceDetail((BalanceDetail) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBalanceDetail(BalanceDetail balanceDetail) {
    this.balanceDetail = balanceDetail;
    // The lock pairs with executeBindings, which reads and clears the same field, so a flag set
    // during a bind pass is not lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BalanceDetail balanceDetail = this.balanceDetail;

    // Guest state is read from preferences on every rebind rather than cached; bit 0x8 marks a
    // guest and 0x4 a non-guest for the lines below.
    if ((dirtyFlags & 0x3L) != 0) {
      if (ViewDataBinding.safeUnbox(SmilePreferences.getSharedInstance().getBoolean("is_guest", false))) {
        dirtyFlags |= 0x8L;
      } else {
        dirtyFlags |= 0x4L;
      }
    }
    String balanceTextValue = null;
    // Total data is fetched only on the non-guest path and only when a detail is present; a null
    // detail leaves the text null.
    String totalDataGb = (dirtyFlags & 0x4L) != 0 && balanceDetail != null
        ? balanceDetail.getTotalDataGb() : null;
    if ((dirtyFlags & 0x3L) != 0) {
      // guests always see a zero balance
      balanceTextValue = ViewDataBinding.safeUnbox(
          SmilePreferences.getSharedInstance().getBoolean("is_guest", false)) ? "0GB" : totalDataGb;
    }
    // Example: after setBalanceDetail the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
    // written; with no flag set the view is left as it was.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.balanceText, balanceTextValue);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 only, which still passes the 0x3 test in executeBindings, so a full refresh
      // redraws the balance.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  private BalanceDetailViewBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 1 becomes balanceText, and slots 2 and 3 are the id-mapped views; the arguments follow
    // the parent's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mRoot = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags removes the binding markers that mapBindings used to locate these views.
    this.mRoot.setTag(null);
    this.balanceText.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public BalanceDetailViewBinding(DataBindingComponent bindingComponent,
      View root) {
    // Four slots: the root, the balance text, and the two views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
}
