/*
 * Concrete binding for a relative-layout screen holding a toolbar, a progress bar and a web view,
 * none of them driven by bound data. The constructor resolves the three views by id and hands them
 * to the parent. The other methods only keep one dirty flag: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebScreenBinding extends AbstractWebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final RelativeLayout mRoot;

  // invalidate flag
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots: 1 the toolbar, 2 the progress bar, 3 the web view, matching the casts in the
    // constructor.
    sViewsWithIds.put(2131297667, 1);
    sViewsWithIds.put(2131297264, 2);
    sViewsWithIds.put(2131297879, 3);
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
    // There are no views to update; clearing the flag ends the pending state.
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
    requestRebind();
  }

  private WebScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passed in the parent's parameter order, so slot 2, the progress bar, comes before slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.webkit.WebView) bindings[3]
        );
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    // Only the root came from a tagged slot; its tag is cleared after mapping.
    this.mRoot.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public WebScreenBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root and the three views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
}
