/*
 * Shows a contact's name, avatar and section key in the account header, and hides the section key
 * when the contact has an avatar. setItem stores the contact, raises a dirty bit under the object
 * lock and asks the base class to rebind. executeBindings then takes and clears the bits and reads
 * the four values from the contact in one go. It writes all the views together, so they always
 * reflect a single contact.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountHeaderBindingImpl extends AccountHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps one view id to slot 4, which becomes badgeView.
        sViewsWithIds.put(2131297406, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView sectionKeyView;

    public AccountHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots. Slot 3 goes to captionView, 1 to iconView, 0 to
        // contentLayout, 4 to badgeView and 2 to sectionKeyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        // The views are already located, so their tags are cleared.
        this.captionView.setTag(null);
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        this.sectionKeyView = (android.widget.TextView) bindings[2];
        this.sectionKeyView.setTag(null);
        setRootTag(root);
        // Schedules the first bind while the item is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means bind everything; overwriting the field replaces its all-ones
                // initial value.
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
            setItem((contact.ContactDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views update on the next executeBindings, not here. With null, both texts are cleared, null
     * bytes reach the image helper, and the section key stays visible.
     */
    public void setItem(@Nullable contact.ContactDetail Item) {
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
        // Clearing the flags under the lock lets a setItem made during this pass raise fresh bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        contact.ContactDetail item = viewModel;
        java.lang.String viewModelName = null;
        int viewModelHasAvatarViewGONEViewVISIBLE = 0;
        java.lang.String viewModelSectionKey = null;
        byte[] viewModelAvatar = null;
        boolean viewModelHasAvatar = false;

        // 0x3 means either a new item (0x1) or invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // All four values come from the item captured above, so one pass never mixes two
                // contacts.
                if (item != null) {
                    // read item.avatar
                    viewModelAvatar = item.getAvatar();
                    // read item.name
                    viewModelName = item.getName();
                    // read item.hasAvatar
                    viewModelHasAvatar = item.hasAvatar();
                    // read item.sectionKey
                    viewModelSectionKey = item.getSectionKey();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasAvatar) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read item == null ? 0 : item.hasAvatar() ? View.GONE : View.VISIBLE
            viewModelHasAvatarViewGONEViewVISIBLE = ((item == null) ? (0) : ((viewModelHasAvatar) ? (View.GONE) : (View.VISIBLE)));
        }
        // Example: with hasAvatar true the section key view is GONE and the avatar bytes go to
        // iconView. With hasAvatar false and key "C" it shows "C" as VISIBLE. A null item yields
        // 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, viewModelName);
            contacts.ImageBindingsKt.bindImageBytes(this.iconView, viewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionKeyView, viewModelSectionKey);
            this.sectionKeyView.setVisibility(viewModelHasAvatarViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.hasAvatar ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.hasAvatar ? View.GONE : View.VISIBLE
    flag mapping end*/
}
