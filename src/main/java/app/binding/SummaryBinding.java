/*
 * Binds a purchase summary layout to a bundle-purchase view state. Only the state's loading flag
 * is used; it decides whether the progress bar in slot 1 is shown. The public constructor maps 21
 * slots. The root scroll view and the progress bar are kept here, and slots 2 to 20 go to
 * SummaryBindingBase as its ten containers and nine text views. setModel sets bit 0x1, a full
 * invalidation sets bit 0x2, and a pass under either bit rewrites the progress bar's visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.otp.model.ViewState;
import app.bundle.purchase.PurchaseBundleViewState;

public class SummaryBinding extends SummaryBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 20 come from this id map; slots 0 and 1 are located through their layout tags.
    sViewsWithIds.put(2131297744, 2);
    sViewsWithIds.put(2131297721, 3);
    sViewsWithIds.put(2131297698, 4);
    sViewsWithIds.put(2131296620, 5);
    sViewsWithIds.put(2131297731, 6);
    sViewsWithIds.put(2131297728, 7);
    sViewsWithIds.put(2131297730, 8);
    sViewsWithIds.put(2131297729, 9);
    sViewsWithIds.put(2131297727, 10);
    sViewsWithIds.put(2131296624, 11);
    sViewsWithIds.put(2131297772, 12);
    sViewsWithIds.put(2131296490, 13);
    sViewsWithIds.put(2131296489, 14);
    sViewsWithIds.put(2131296485, 15);
    sViewsWithIds.put(2131296468, 16);
    sViewsWithIds.put(2131296488, 17);
    sViewsWithIds.put(2131296487, 18);
    sViewsWithIds.put(2131296486, 19);
    sViewsWithIds.put(2131296483, 20);
  }

  @NonNull
  private final ProgressBar mboundView1;

  @NonNull
  private final NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public SummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base parameters are taken in declaration order, so slot 16 goes to the first field and
    // slot 12 to the last. Keep both lists aligned when the layout changes.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[16]
        , (LinearLayout) bindings[20]
        , (RelativeLayout) bindings[15]
        , (RelativeLayout) bindings[19]
        , (ConstraintLayout) bindings[18]
        , (ConstraintLayout) bindings[17]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // The progress bar is kept here because the base class has no field for it.
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone is enough to pass the 0x3 test in executeBindings.
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false and leaves the model untouched.
    if (6 == variableId) {
      setModel((PurchaseBundleViewState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PurchaseBundleViewState model) {
    this.mModel = model;
    synchronized(this) {
        // Example: flags of 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass rebinds.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so a model set during a pass schedules another
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ViewState model = mModel;
    int mboundView1Visibility = 0;
    boolean modelIsLoading = false;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null model counts as not loading, so the bar is hidden.
        if (model != null) {
            modelIsLoading = model.getLoading();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelIsLoading) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // the progress bar is shown only while loading
        mboundView1Visibility = modelIsLoading ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Only the progress bar is written; this binding never writes the texts or containers in the
      // base class.
      this.mboundView1.setVisibility(mboundView1Visibility);
    }
  }
}
