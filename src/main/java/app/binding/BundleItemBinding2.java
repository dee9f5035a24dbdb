/*
 * Binds a contact detail onto a list row: the avatar image from raw bytes, a section-key title
 * shown only when there is no avatar, the name, an index letter and the primary phone number. The
 * constructors map nine view slots, pass eight views to the base class, keep the title view
 * locally, then schedule a full bind. setBundle and invalidateAll only raise dirty bits and
 * request a rebind, and executeBindings reads all contact values in one batch before writing them.
 * The index letter's visibility depends on two inputs, the metadata's show flag and a non-empty
 * letter, combined across two steps.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BundleItemBinding2 extends ProfileHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids listed here fill slots 6 to 8 of the nine-slot array. The other slots come from
        // the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.status_text, 8);
    }

    /**
     * Bit 0x1 marks a new contact and 0x2 marks a full rebind. The constructor's invalidateAll
     * replaces the all-ones start with 0x2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.TextView titleText;

    public BundleItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BundleItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[7], (com.google.android.material.imageview.ShapeableImageView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[5]);
        this.root.setTag(null);
        this.avatarImage.setTag(null);
        // Slot 4 holds the title view, which this class keeps itself rather than passing it to the
        // base class.
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the row reflects the contact, or empty defaults, on
        // first draw.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted, and other ids return false. A value that is not a ContactDetail
        // fails the cast, while null clears the bound contact.
        if (12 == variableId) {
            setBundle((contact.ContactDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the contact in the inherited viewModel field, raises bit 0x1 under the lock shared
     * with executeBindings, notifies observers under id 12 and requests a rebind.
     */
    public void setBundle(@Nullable contact.ContactDetail Bundle) {
        this.viewModel = Bundle;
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
            // Snapshot and clear under the lock, so a setBundle call made during binding leaves
            // new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String viewModelPrimaryPhoneNumber = null;

        byte[] viewModelAvatar = null;

        java.lang.String viewModelIndexChar = null;

        contact.ContactDetail.ContactMetaData viewModelMetadata = null;

        java.lang.String viewModelSectionKey = null;

        java.lang.String viewModelName = null;

        int viewModelHasAvatarGoneViewBoolean7EmptyLetter = 0;
        boolean booleanValI1ShowLetter = false;

        boolean viewModelHasAvatar = false;

        contact.ContactDetail viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null contact every value stays null or false: no image bytes, no text, the
            // title visible and the index letter gone.
            if (viewModel != null) {
                // read viewModel.metadata
                viewModelMetadata = viewModel.getMetadata();
                // read viewModel.hasAvatar
                viewModelHasAvatar = viewModel.hasAvatar();
                // read viewModel.indexChar
                viewModelIndexChar = viewModel.getIndexChar();
                // read viewModel.primaryPhoneNumber
                viewModelPrimaryPhoneNumber = viewModel.getPrimaryPhoneNumber();
                // read viewModel.avatar
                viewModelAvatar = viewModel.getAvatar();
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.sectionKey
                viewModelSectionKey = viewModel.getSectionKey();
            }
            // Bits 0x4 and 0x8 mark which avatar branch was taken, in the local copy only.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasAvatar) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Metadata can be null even when the contact is not. The show flag then stays false
            // and the letter is hidden.
            if (viewModelMetadata != null) {
                // read viewModel.metadata.showIndexChar
                booleanValI1ShowLetter = viewModelMetadata.isShowIndexChar();
            }
            // The 0x20 bit set here is what lets the next block measure the letter, and it is only
            // set when the show flag is true.
            if ((dirtyFlags & 0x3L) != 0) {
                if(booleanValI1ShowLetter) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.hasAvatar ? View.GONE : View.VISIBLE
            viewModelHasAvatarGoneViewBoolean7EmptyLetter = ((viewModelHasAvatar) ? (View.GONE) : (View.VISIBLE));
        }

        boolean viewModelIndexCharLengthGreaterThan0VisibilityShowLetter0 = false;
        // The length is only computed when the letter may be shown; otherwise the result keeps its
        // false default.
        if ((dirtyFlags & 0x20L) != 0) {





            // read viewModel.indexChar.length()
            int viewModelIndexCharLength = 0;
            // A null letter counts as length 0, so it is treated the same as an empty string.
            if (viewModelIndexChar != null) {
                viewModelIndexCharLength = viewModelIndexChar.length();
            }


            // read viewModel.indexChar.length() > 0
            viewModelIndexCharLengthGreaterThan0VisibilityShowLetter0 = (viewModelIndexCharLength) > (0);
        }
        // Example: show flag true and letter "A" gives length 1, so VISIBLE. Letter "" or show
        // flag false gives GONE.
        int VISIBLEVISIBLELetter = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // the index letter only counts when the metadata asks for it
            if (!booleanValI1ShowLetter) {
                viewModelIndexCharLengthGreaterThan0VisibilityShowLetter0 = false;
            }
            // Bits 0x40 and 0x80 again only record the chosen branch and are not stored back.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIndexCharLengthGreaterThan0VisibilityShowLetter0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }




            // read viewModel.metadata.showIndexChar && viewModel.indexChar.length() > 0 ? View.VISIBLE : View.GONE
            VISIBLEVISIBLELetter = ((viewModelIndexCharLengthGreaterThan0VisibilityShowLetter0) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // bindImageBytes receives the raw byte array, which is null when no contact is bound.
            contacts.ImageBindingsKt.bindImageBytes(this.avatarImage, viewModelAvatar);
            // The section key is shown in titleText, which is GONE whenever the contact has an
            // avatar and VISIBLE otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSectionKey);
            this.titleText.setVisibility(viewModelHasAvatarGoneViewBoolean7EmptyLetter);
            // The name goes to emailText, the index letter to phoneText and the primary phone
            // number to statusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelIndexChar);
            this.phoneText.setVisibility(VISIBLEVISIBLELetter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelPrimaryPhoneNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is left, such as the 0x2 from construction before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies every 0x3 mask check in executeBindings, so all values are
            // reread and rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
