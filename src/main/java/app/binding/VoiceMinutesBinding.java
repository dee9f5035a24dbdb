/*
 * Binds a voice-minutes record to two text views, and switches to fixed zero texts when the shared
 * preference "is_guest" is true. setVoice marks bit 0x1 and a full invalidation marks bit 0x2. A
 * pass under either bit reads the guest flag, calls the record's text getters only for non-guests,
 * and writes both texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.VoiceMinDto;
import com.smile.common.preferences.SmilePreferences;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class VoiceMinutesBinding extends VoiceMinExtendedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 come from this id map; slots 1 and 2 are the bound text views, located through
    // their layout tags.
    sViewsWithIds.put(2131297703, 3);
    sViewsWithIds.put(2131296625, 4);
    sViewsWithIds.put(2131297780, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public VoiceMinutesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private VoiceMinutesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.amount.setTag(null);
    this.duration.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Other ids return false and leave the record untouched.
    if (28 == variableId) {
      setVoice((VoiceMinDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVoice(@Nullable VoiceMinDto voice) {
    this.mVoice = voice;
    synchronized(this) {
        // Example: flags of 0 become 0x1, which passes the 0x3 test in executeBindings.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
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
        // The snapshot and clear happen under the lock, so a record set during a pass triggers
        // another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    VoiceMinDto voice = mVoice;
    String voiceGetAmount = null;
    String voiceGetDuration = null;
    String amountText = null;
    String durationText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // The guest flag decides which getters run by setting extra bits: a guest adds 0x28 and a
      // non-guest adds 0x14.
      if (ViewDataBinding.safeUnbox(SmilePreferences.getSharedInstance().getBoolean("is_guest", false))) {
          dirtyFlags |= 0x28L;
      }
      else {
          dirtyFlags |= 0x14L;
      }
    }

    // Example: a guest pass sets 0x28, and 0x28 & 0x14 is 0, so neither getter is called. A
    // non-guest pass sets 0x14, so both getters are called when the record is non-null.
    if ((dirtyFlags & 0x14L) != 0) {
      if ((dirtyFlags & 0x10L) != 0 && voice != null) {
          voiceGetAmount = voice.offNetMinutesText();
      }
      if ((dirtyFlags & 0x4L) != 0 && voice != null) {
          voiceGetDuration = voice.describeOffNet();
      }
    }
    // For a non-guest with a null record, both texts become null because the getters were skipped.
    if ((dirtyFlags & 0x3L) != 0) {
      // guests always see zero off-net minutes
      durationText = ViewDataBinding.safeUnbox(SmilePreferences.getSharedInstance().getBoolean("is_guest", false)) ? "Off-net: 0 min 0 sec" : voiceGetDuration;
      amountText = ViewDataBinding.safeUnbox(SmilePreferences.getSharedInstance().getBoolean("is_guest", false)) ? "Off-net: 0" : voiceGetAmount;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both texts are rewritten on every pass that has either dirty bit set.
      TextViewBindingAdapter.setText(this.amount, amountText);
      TextViewBindingAdapter.setText(this.duration, durationText);
    }
  }
}
