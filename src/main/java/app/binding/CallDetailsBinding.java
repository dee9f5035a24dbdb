/*
 * Binds one contact record to a card layout: the avatar image, a section-key label, a one-letter
 * initial, the name and the primary phone number. setDetails and setVariable store the record, set
 * a dirty bit and schedule a rebind. executeBindings later takes a snapshot of the bits under the
 * object lock, clears them, reads each getter once from the record and writes the results to the
 * views. The view references live in the base class, which is filled from the slot array that
 * mapBindings builds in the public constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import contact.ContactDetail;
import contacts.ImageBindingsKt;

public class CallDetailsBinding extends ConstraintCardBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids, as mapBindings looks them up, to slots 6, 7 and 8 of the binding array; the
   * remaining slots are located through their layout tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297011, 6);
    sViewsWithIds.put(2131296641, 7);
    sViewsWithIds.put(2131296809, 8);
  }

  /**
   * The slot 4 text view shows the section key; the base class has no field for it, so it is kept
   * here.
   */
  @NonNull
  private final TextView mboundView4;

  /**
   * Bit 0x1 marks a new record and bit 0x2 marks a full invalidation. Starting at -1 keeps every
   * bit set until the constructor's invalidateAll narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public CallDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, numbered 0 to 8, are filled in one pass over the root's view tree.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CallDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[8]
        , (ShapeableImageView) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.container.setTag(null);
    this.avatar.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.type.setTag(null);
    setRootTag(root);
    // Forces a first bind even if no record is ever set; with a null record every text becomes
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags instead of ORing them, because 0x2 alone already selects every
        // binding in executeBindings.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id is refused with false, and the record is left untouched.
    if (12 == variableId) {
      setDetails((ContactDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDetails(@Nullable ContactDetail details) {
    this.mDetails = details;
    synchronized(this) {
        // Example: flags of 0 become 0x1, which passes the 0x3 test in executeBindings.
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners using the same id that setVariable routes to this setter.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (super receives a count of 0), so there is nothing to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the lock, so a setDetails call during the view updates
    // sets a fresh bit and schedules another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int mboundView4Visibility = 0;
    String nameInitial = null;
    ContactDetail.ContactMetaData detailsGetMetadata = null;
    int subtitleVisibility = 0;
    boolean detailsHasAvatar = false;
    String detailsGetPrimaryPhoneNumber = null;
    byte[] detailsGetAvatar = null;
    String detailsGetName = null;
    String detailsGetSectionKey = null;
    ContactDetail details = mDetails;
    boolean detailsGetMetadataShowIndexChar = false;

    // Either a new record (0x1) or a full invalidation (0x2) rebinds every view; the record is not
    // observed field by field.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null record every local keeps its default. There is no avatar, so the section label
      // stays visible. The index flag is false, so the initial is hidden.
      if (details != null) {
        detailsGetMetadata = details.getMetadata();
        detailsHasAvatar = details.hasAvatar();
        detailsGetPrimaryPhoneNumber = details.getPrimaryPhoneNumber();
        detailsGetAvatar = details.getAvatar();
        detailsGetName = details.getName();
        detailsGetSectionKey = details.getSectionKey();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(detailsHasAvatar) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      // Null metadata is treated as not showing the index character.
      if(detailsGetMetadata != null) {
        detailsGetMetadataShowIndexChar = detailsGetMetadata.isShowIndexChar();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(detailsGetMetadataShowIndexChar) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

      // the section key is hidden when an avatar is shown
      mboundView4Visibility = detailsHasAvatar ? View.GONE : View.VISIBLE;
      // Example: the name "Maria" gives "M"; a null or empty name leaves the initial null.
      if (detailsGetName != null && !detailsGetName.isEmpty()) {
        nameInitial = detailsGetName.substring(0, 1);
      }

      // The initial appears only when the metadata's index flag is true.
      subtitleVisibility = detailsGetMetadataShowIndexChar ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The avatar bytes go to the image adapter in ImageBindingsKt, which receives null when
      // there is no record.
      ImageBindingsKt.bindImageBytes(this.avatar, detailsGetAvatar);
      TextViewBindingAdapter.setText(this.mboundView4, detailsGetSectionKey);
      this.mboundView4.setVisibility(mboundView4Visibility);
      TextViewBindingAdapter.setText(this.subtitle, nameInitial);
      this.subtitle.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(this.title, detailsGetName);
      TextViewBindingAdapter.setText(this.type, detailsGetPrimaryPhoneNumber);
    }
  }
}
