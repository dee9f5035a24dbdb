/*
 * Binds a new-chat model onto a chat row: an initial letter in two text views, the full name, the
 * phone number and three visibility rules. The constructors map nine slots, pass eight views to
 * ChatItemBinding, keep the title view locally, then schedule a full bind. setChat and
 * invalidateAll only raise dirty bits and request a rebind, and executeBindings reads all values
 * from the item in one batch before writing them. The dirtyFlags field is shared by these methods
 * and is touched only under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatMessageBinding2 extends ChatItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 6 to 8. The other six slots come from the views the layout marks
        // for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.avatar_image, 8);
    }

    /**
     * Bit 0x1 marks a new chat item and 0x2 marks a full rebind. The constructor's invalidateAll
     * replaces the all-ones start with 0x2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.TextView titleText;

    public ChatMessageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatMessageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[7], (com.google.android.material.imageview.ShapeableImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4]);
        this.containerLayout.setTag(null);
        // Slot 3 holds the title view, which this class keeps itself.
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted, and other ids return false. A value that is not a NewChatModel
        // fails the cast.
        if (12 == variableId) {
            setChat((com.obderen.arch.model.chat.NewChatModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChat(@Nullable com.obderen.arch.model.chat.NewChatModel Chat) {
        // Stores the item in the inherited bindable field, then raises bit 0x1 under the lock,
        // notifies observers under id 12 and requests a rebind.
        this.item = Chat;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a setChat call made during binding leaves new
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String itemName = null;
        boolean itemShowIndexChar = false;

        java.lang.String itemPhoneNumber = null;
        java.lang.String itemNameSubstring01 = null;

        boolean itemShouldInvite = false;
        int nameTextVISIBLEGONE = 0;
        int detailTextVISIBLEGONE = 0;
        boolean itemHasImageUrl = false;
        int titleTextHasImageUrlGONEVISIBLE = 0;
        com.obderen.arch.model.chat.NewChatModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item all strings stay null and all flags stay false: nameText and
            // detailText are GONE and titleText is VISIBLE.
            if (item != null) {
                // read item.shouldInvite
                itemShouldInvite = item.getShouldInvite();
                // read item.phoneNumber
                itemPhoneNumber = item.getPhoneNumber();
                // read item.showIndexChar
                itemShowIndexChar = item.isShowIndexChar();
                // read item.name
                itemName = item.getName();
                // read item.hasImageUrl
                itemHasImageUrl = item.hasImageUrl();
            }
            // The bits from 0x4 to 0x80 set in these blocks only record the chosen branches in the
            // local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemShouldInvite) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read item.shouldInvite ? View.VISIBLE : View.GONE
            nameTextVISIBLEGONE = ((itemShouldInvite) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemShowIndexChar) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read item.showIndexChar ? View.VISIBLE : View.GONE
            detailTextVISIBLEGONE = ((itemShowIndexChar) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemHasImageUrl) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read item.hasImageUrl ? View.GONE : View.VISIBLE
            titleTextHasImageUrlGONEVISIBLE = ((itemHasImageUrl) ? (View.GONE) : (View.VISIBLE));


            // read item.name.substring(0, 1)
            if (itemName != null && !itemName.isEmpty()) {
                // This takes the first UTF-16 char, so "abc" gives "a". An empty name gives no
                // initial.
                itemNameSubstring01 = itemName.substring(0, 1);
            }
        }
        // batch finished
        if ((0x3L & dirtyFlags) != 0) {

            // titleText and detailText both show the same initial. titleText hides when the item
            // has an image URL, while detailText shows only when showIndexChar is true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemNameSubstring01);
            this.titleText.setVisibility(titleTextHasImageUrlGONEVISIBLE);
            // nameText only gets a visibility here: VISIBLE when the item should be invited, GONE
            // otherwise.
            this.nameText.setVisibility(nameTextVISIBLEGONE);
            // Example: the name "Alex" puts "Alex" in subtitleText and "A" in both titleText and
            // detailText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemNameSubstring01);
            this.detailText.setVisibility(detailTextVISIBLEGONE);
            // The phone number goes to statusText with no visibility rule.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemPhoneNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, such as the 0x2 set during construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes every 0x3 check in executeBindings, so a full pass rereads the
            // item.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
