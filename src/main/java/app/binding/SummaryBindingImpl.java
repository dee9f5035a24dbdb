/*
 * Concrete binding for the six-label summary layout; it finds the views and binds no data.
 * mapBindings fills seven slots, and the constructor passes slots 5, 6, 1, 2, 4 and 3 to match
 * SummaryBinding2's parameters labelFive, labelFour, labelOne, labelSix, labelThree and labelTwo.
 * invalidateAll sets 0x1 and requests a rebind; executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SummaryBindingImpl extends SummaryBinding2  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots follow the ids in this order, so labelOne is slot 1 and labelTwo is slot 3; slot 0 is
    // the root.
    sViewsWithIds.put(2131297717, 1);
    sViewsWithIds.put(2131297743, 2);
    sViewsWithIds.put(2131297770, 3);
    sViewsWithIds.put(2131297768, 4);
    sViewsWithIds.put(2131297693, 5);
    sViewsWithIds.put(2131297694, 6);
  }
  // views
  private final LinearLayout mboundView0;

  public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
        mDirtyFlags = 0x1L;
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
      // Accepts every variable id as set and keeps nothing, since executeBindings reads no
      // variables.
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
