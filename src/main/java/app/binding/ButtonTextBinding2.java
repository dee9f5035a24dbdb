/*
 * Holds a button and a text view inside a constraint layout, with no bound data. setVariable
 * stores nothing and executeBindings only clears the dirty flag. invalidateAll sets the flag to 1
 * and requests a rebind, so hasPendingBindings reports true until that rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonTextBinding2 extends AbstractButtonMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout mRoot;

  // invalidate flag
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes the button and slot 2 the text view.
    sViewsWithIds.put(2131296467, 1);
    sViewsWithIds.put(2131297735, 2);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    // There are no views to update; clearing the flag is what lets hasPendingBindings turn false.
    synchronized(this) {
      mDirtyFlags = 0;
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
      mDirtyFlags = 1;
    }
    // The flag starts at -1 and is set to 1 here; either nonzero value counts as pending.
    requestRebind();
  }

  private ButtonTextBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    // The constructor's invalidateAll follows, so a fresh binding starts with a pending rebind.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public ButtonTextBinding2(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
}
