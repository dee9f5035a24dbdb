/*
 * Binds a profile-editing layout of text inputs, dropdowns, images, frames and a progress bar,
 * with no data variables. The public constructor maps 25 slots from the root's view tree. Slot 0
 * is the root LinearLayout, kept here. Slots 1 to 24 are each found through the view-id map and
 * passed in a fixed order to ProfileEditBindingBase, which exposes them as named fields. Because
 * nothing is bound, the dirty flag only tracks whether a rebind pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEditBinding extends ProfileEditBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every non-root view comes from this map, one id for each slot from 1 to 24. If a view id
    // changes in the layout but this map does not, the matching slot stays null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297017, 1);
    sViewsWithIds.put(2131296911, 2);
    sViewsWithIds.put(2131297266, 3);
    sViewsWithIds.put(2131296914, 4);
    sViewsWithIds.put(2131296905, 5);
    sViewsWithIds.put(2131296640, 6);
    sViewsWithIds.put(2131297819, 7);
    sViewsWithIds.put(2131297012, 8);
    sViewsWithIds.put(2131297651, 9);
    sViewsWithIds.put(2131296761, 10);
    sViewsWithIds.put(2131297654, 11);
    sViewsWithIds.put(2131296767, 12);
    sViewsWithIds.put(2131297018, 13);
    sViewsWithIds.put(2131297652, 14);
    sViewsWithIds.put(2131296696, 15);
    sViewsWithIds.put(2131297655, 16);
    sViewsWithIds.put(2131296770, 17);
    sViewsWithIds.put(2131297019, 18);
    sViewsWithIds.put(2131296697, 19);
    sViewsWithIds.put(2131297650, 20);
    sViewsWithIds.put(2131296759, 21);
    sViewsWithIds.put(2131297657, 22);
    sViewsWithIds.put(2131296772, 23);
    sViewsWithIds.put(2131296824, 24);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ProfileEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor's parameters, not slot order. For example,
    // slot 6 becomes heading and slot 24 becomes the guideline. Reordering either list without the
    // other attaches views to the wrong fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (AppCompatAutoCompleteTextView) bindings[15]
        , (AppCompatAutoCompleteTextView) bindings[19]
        , (TextInputEditText) bindings[21]
        , (TextInputEditText) bindings[10]
        , (TextInputEditText) bindings[12]
        , (TextInputEditText) bindings[17]
        , (TextInputEditText) bindings[23]
        , (Guideline) bindings[24]
        , (ImageView) bindings[5]
        , (ShapeableImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[13]
        , (FrameLayout) bindings[18]
        , (ProgressBar) bindings[3]
        , (TextInputLayout) bindings[20]
        , (TextInputLayout) bindings[9]
        , (TextInputLayout) bindings[14]
        , (TextInputLayout) bindings[11]
        , (TextInputLayout) bindings[16]
        , (TextInputLayout) bindings[22]
        , (TextView) bindings[7]
        );
    // The root is kept separately because the base class has no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single pending bit so that the first scheduled pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for every id and stores nothing, since the layout declares no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views; clearing the flag is the whole pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
