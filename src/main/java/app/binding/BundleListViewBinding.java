/*
 * Shows or hides the progress bar of a relative layout according to a BundleViewState's loading
 * flag. setBundleItem stores the state, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the lock. When
 * either bit was set, it makes the bar visible while loading and GONE otherwise. The container,
 * list and empty text are only exposed for callers and are never written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.arch.model.bundle.BundleViewState;

import app.otp.model.ViewState;

public class BundleListViewBinding extends BundleListBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final RelativeLayout mRoot;

  /**
   * Resolved from a tagged slot rather than by id, and the only view the bound state drives.
   */
  private final ProgressBar progressBar;

  // invalidate flag
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2, 3 and 4 become the container, the empty text and the RecyclerView in the
    // constructor.
    sViewsWithIds.put(2131296371, 2);
    sViewsWithIds.put(2131297690, 3);
    sViewsWithIds.put(2131297442, 4);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only this variable id is accepted; any other returns false.
    if (6 == variableId) {
      setBundleItem((BundleViewState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBundleItem(BundleViewState bundleItem) {
    this.bundleItem = bundleItem;
    // Held under the same lock that executeBindings uses to read and reset the flags.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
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
    ViewState bundleItem = this.bundleItem;
    // 0 is View.VISIBLE, which is kept when loading is true.
    int progressBarVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      boolean loading;
      // A null state counts as not loading, so the first bind, with every flag set from -1 and no
      // state yet, hides the bar.
      if (bundleItem != null) {
        loading = bundleItem.getLoading();
      } else {
        loading = false;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        // Bit 0x8 records loading and 0x4 not loading; nothing below reads them.
        dirtyFlags |= loading ? 0x8L : 0x4L;
      }
      // the progress bar is only shown while loading
      if (!loading) {
        progressBarVisibility = View.GONE;
      }
    }

    // Example: with loading true the value stays 0 and the bar shows; with false it is GONE. A
    // pass with no flag set leaves the bar untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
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
      // Sets only bit 0x2, which passes the 0x3 checks, so the whole visibility is recomputed.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  private BundleListViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, so slot 4, the RecyclerView, is passed before
    // slot 3.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    // Slot 1 is not in sViewsWithIds; its tag is cleared once the view is captured.
    this.progressBar = (android.widget.ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public BundleListViewBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root, the progress bar, and three views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
}
