/*
 * Concrete binding for the contact detail layout. It binds no variables of its own but embeds
 * seven copies of an included line layout, each held as a child binding. The static tables tell
 * mapBindings which slots hold includes and which hold views found by id. The constructor casts
 * the 28 slots into the parent's fields and the include fields, then registers each include with
 * setContainedBinding. invalidateAll, executeBindings and hasPendingBindings each handle this
 * binding's own flag and then pass the call on to all seven children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactDetailViewBinding extends ContactDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout mboundView0;

  /**
   * Slot 1, the parent of four of the includes; it is kept only so its tag can be cleared.
   */
  private final LinearLayout mboundView1;

  // includes
  private final DividerBinding includedLayout0;

  private final DividerBinding includedLayout1;

  private final DividerBinding includedLayout2;

  private final DividerBinding includedLayout3;

  private final DividerBinding includedLayout4;

  private final DividerBinding includedLayout5;

  private final DividerBinding includedLayout6;

  // invalidate flag
  private long mDirtyFlags = -1;

  static {
    // The table is sized to the 28 slots, and includes are declared only for the four slots that
    // contain them.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    int[] min = new int[]{2131493049};
    // Root slot 0 holds one include, which is placed in slot 4.
    sIncludes.setIncludes(0, new String[] {"layout_contact_detail_line"}, new int[] {4}, min);
    int[] min1 = new int[]{2131493049,2131493049,2131493049,2131493049};
    // Slot 1 holds four includes, placed in slots 5, 6, 9 and 10; the name, slot and layout arrays
    // are matched by position.
    sIncludes.setIncludes(1, new String[] {"layout_contact_detail_line","layout_contact_detail_line","layout_contact_detail_line","layout_contact_detail_line"}, new int[] {5,6,9,10}, min1);
    int[] min2 = new int[]{2131493049};
    // Slot 2, which becomes emailSection, holds the include in slot 7.
    sIncludes.setIncludes(2, new String[] {"layout_contact_detail_line"}, new int[] {7}, min2);
    int[] min3 = new int[]{2131493049};
    // Slot 3, which becomes addressSection, holds the include in slot 8.
    sIncludes.setIncludes(3, new String[] {"layout_contact_detail_line"}, new int[] {8}, min3);
    // Slots 11 to 27 are filled by id; for example, the view whose id is paired with 11 becomes
    // the toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297667, 11);
    sViewsWithIds.put(2131296506, 12);
    sViewsWithIds.put(2131296267, 13);
    sViewsWithIds.put(2131296641, 14);
    sViewsWithIds.put(2131296895, 15);
    sViewsWithIds.put(2131296853, 16);
    sViewsWithIds.put(2131297804, 17);
    sViewsWithIds.put(2131296261, 18);
    sViewsWithIds.put(2131297784, 19);
    sViewsWithIds.put(2131297786, 20);
    sViewsWithIds.put(2131297825, 21);
    sViewsWithIds.put(2131297811, 22);
    sViewsWithIds.put(2131297828, 23);
    sViewsWithIds.put(2131297829, 24);
    sViewsWithIds.put(2131297793, 25);
    sViewsWithIds.put(2131297827, 26);
    sViewsWithIds.put(2131296612, 27);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for every id without storing anything.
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
    // Only this binding's own flag is cleared here; each child keeps and clears its own during
    // executeBindingsOn.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings as part of this pass, so the included lines update
    // together with this binding.
    ViewDataBinding.executeBindingsOn(includedLayout0);
    ViewDataBinding.executeBindingsOn(includedLayout1);
    ViewDataBinding.executeBindingsOn(includedLayout2);
    ViewDataBinding.executeBindingsOn(includedLayout3);
    ViewDataBinding.executeBindingsOn(includedLayout4);
    ViewDataBinding.executeBindingsOn(includedLayout5);
    ViewDataBinding.executeBindingsOn(includedLayout6);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending here, and the first dirty child found ends the
    // checks.
    if (includedLayout0.hasPendingBindings()) {
      return true;
    }
    if (includedLayout1.hasPendingBindings()) {
      return true;
    }
    if (includedLayout2.hasPendingBindings()) {
      return true;
    }
    if (includedLayout3.hasPendingBindings()) {
      return true;
    }
    if (includedLayout4.hasPendingBindings()) {
      return true;
    }
    if (includedLayout5.hasPendingBindings()) {
      return true;
    }
    if (includedLayout6.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // Invalidating every child means that a full refresh of this binding also refreshes each
    // included line.
    includedLayout0.invalidateAll();
    includedLayout1.invalidateAll();
    includedLayout2.invalidateAll();
    includedLayout3.invalidateAll();
    includedLayout4.invalidateAll();
    includedLayout5.invalidateAll();
    includedLayout6.invalidateAll();
    requestRebind();
  }

  private ContactDetailViewBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots 0 to 3 are the layouts that hold includes, 4 to 10 are the includes, and 11 to 27 are
    // the views mapped by id; nameText, for example, comes from slot 27.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[27]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        );
    // The two sections came from tagged slots 2 and 3, so their tags are cleared like those of the
    // other tagged views.
    this.emailSection.setTag(null);
    this.addressSection.setTag(null);
    // For an include, the slot already holds the child binding rather than a view, so it is cast
    // directly.
    Object childLayout0OldRoot = bindings[4];
    this.includedLayout0 = (DividerBinding) childLayout0OldRoot;
    // Registers this binding as the child's containing binding; every include gets the same call.
    setContainedBinding(this.includedLayout0);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    Object childLayout1OldRoot = bindings[5];
    this.includedLayout1 = (DividerBinding) childLayout1OldRoot;
    setContainedBinding(this.includedLayout1);
    Object childLayout2OldRoot = bindings[6];
    this.includedLayout2 = (DividerBinding) childLayout2OldRoot;
    setContainedBinding(this.includedLayout2);
    // The includes are assigned out of field order, but each one is still taken from slot N+4.
    Object childLayout5OldRoot = bindings[9];
    this.includedLayout5 = (DividerBinding) childLayout5OldRoot;
    setContainedBinding(this.includedLayout5);
    Object childLayout6OldRoot = bindings[10];
    this.includedLayout6 = (DividerBinding) childLayout6OldRoot;
    setContainedBinding(this.includedLayout6);
    Object childLayout3OldRoot = bindings[7];
    this.includedLayout3 = (DividerBinding) childLayout3OldRoot;
    setContainedBinding(this.includedLayout3);
    Object childLayout4OldRoot = bindings[8];
    this.includedLayout4 = (DividerBinding) childLayout4OldRoot;
    setContainedBinding(this.includedLayout4);
    // All seven include fields must be set before the invalidateAll below, because it calls into
    // each of them.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public ContactDetailViewBinding(DataBindingComponent bindingComponent,
      View root) {
    // 28 slots, indices 0 to 27, matching the size of sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
}
