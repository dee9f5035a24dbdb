/*
 * Shows a recent contact's avatar, section key and name in the footer row, and hides the section
 * key when the contact has an avatar. setItem stores the item, raises a dirty bit under the object
 * lock and asks the base class to rebind. executeBindings later takes and clears the bits, reads
 * the contact once and writes all four views in one pass. mDirtyFlags is the state shared by the
 * setter and the rebind, and every access to it is synchronized.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountFooterBindingImpl extends AccountFooterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to slot 4 of the array that mapBindings fills; that slot becomes
     * frameLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296641, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView sectionKeyView;

    public AccountFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns five slots, 0 to 4, which the private constructor
        // casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Each view has already been located, so its tag is cleared and left free for other use.
        this.avatarView.setTag(null);
        this.contentLayout.setTag(null);
        // Slot 2 is not held by the base class; only executeBindings writes to it.
        this.sectionKeyView = (android.widget.TextView) bindings[2];
        this.sectionKeyView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        // Schedules a first full bind while viewModel is still null, so the texts start cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means bind everything; assigning rather than OR-ing also replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x2L;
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
        // 12 is the id of the item variable
        if (12 == variableId) {
            setItem((app.calls.RecentContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The views are not touched here; they change on the next executeBindings. A null item is
     * allowed: the two texts are cleared, null bytes go to the image helper, and the section key
     * stays visible.
     */
    public void setItem(@Nullable app.calls.RecentContact Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setItem that lands during this
        // pass sets fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.calls.RecentContact item = viewModel;
        contact.ContactDetail itemContact = null;
        java.lang.String ItemContactSectionKey = null;
        java.lang.String ItemContactName = null;
        byte[] ItemContactAvatar = null;
        boolean ItemContactHasAvatar = false;
        int ItemContactHasAvatarViewGONEViewVISIBLE = 0;

        // 0x3 covers a new item (0x1) and invalidate-all (0x2); either one refreshes every view
        // below.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null item or a null contact leaves the defaults in place: null avatar, null texts
            // and hasAvatar false.
            if (item != null) {
                // read item.contact
                itemContact = item.getContact();
            }


                if (itemContact != null) {
                    // read item.contact.avatar
                    ItemContactAvatar = itemContact.getAvatar();
                    // read item.contact.hasAvatar
                    ItemContactHasAvatar = itemContact.hasAvatar();
                    // read item.contact.sectionKey
                    ItemContactSectionKey = itemContact.getSectionKey();
                    // read item.contact.name
                    ItemContactName = itemContact.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemContactHasAvatar) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read item.contact == null ? 0 : item.contact.hasAvatar() ? View.GONE : View.VISIBLE
            ItemContactHasAvatarViewGONEViewVISIBLE = ((itemContact == null) ? (0) : ((ItemContactHasAvatar) ? (View.GONE) : (View.VISIBLE)));
        }
        // Example: a contact with hasAvatar false and section key "B" shows "B" in sectionKeyView
        // as VISIBLE. With hasAvatar true the key view is GONE. A null contact gives 0, which
        // equals View.VISIBLE, with empty text.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image helper receives the raw avatar bytes, which are null when there is no
            // contact.
            contacts.ImageBindingsKt.bindImageBytes(this.avatarView, ItemContactAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionKeyView, ItemContactSectionKey);
            this.sectionKeyView.setVisibility(ItemContactHasAvatarViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, ItemContactName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.contact.hasAvatar ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.contact.hasAvatar ? View.GONE : View.VISIBLE
    flag mapping end*/
}
