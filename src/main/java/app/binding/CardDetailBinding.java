/*
 * Binds a ContactDetail to a contact card: avatar bytes into the image, section key into an info
 * label, name as title, index character as subtitle, and primary phone number as footer. setData
 * stores the contact and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots
 * and clears these bits; when either is present it reads the contact and its metadata, derives two
 * visibilities and writes five views. The info label is hidden when an avatar exists. The subtitle
 * shows only when the metadata asks for the index character and that character is non-empty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import contact.ContactDetail;
import contacts.ImageBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardDetailBinding extends AbstractCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Lists only the header (slot 6) and the frame (slot 7). Slots 0 to 5 have no id entry, and
     * the constructor clears their tags.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131297011, 6);
        VIEW_ID_MAP.put(2131296641, 7);
    }

    /**
     * Comes from slot 3 and is not exposed by AbstractCardBinding. It shows the section key when
     * the contact has no avatar.
     */
    private final TextView infoLabel;

    /**
     * Bit 0x1 marks new data and 0x2 marks a full invalidation. Higher bits appear only on the
     * local copy during a binding pass.
     */
    private long dirtyFlags = -1L;

    private CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order decides which view lands in each base field: 0 container, 7 frame, 2
        // image, 6 header, 4 title, 1 subtitle, 5 footer.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[7], (ShapeableImageView) bindings[2], (ConstraintLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5]);
        this.container.setTag(null);
        this.image.setTag(null);
        this.infoLabel = (TextView) bindings[3];
        this.infoLabel.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12 is handled. A non-null value that is not a ContactDetail makes the cast throw
        // ClassCastException.
        if (12 == variableId) {
            setData((ContactDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the contact, sets bit 0x1, notifies listeners of property 12 and requests a rebind.
     * Null is accepted and blanks all text.
     */
    public void setData(@Nullable ContactDetail data) {
        this.data = data;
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
        // The snapshot and clear happen under one lock, so a concurrent setData re-marks the
        // binding for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactDetail data = this.data;
        // Stays null for a null contact, so showIndexChar resolves to false below.
        ContactDetail.ContactMetaData metaData = null;
        String indexChar = null;
        String sectionKey;
        boolean showIndexChar;
        String name;
        int infoLabelVisibility;
        String primaryPhoneNumber;
        byte[] avatar;

        // Runs only when 0x1 or 0x2 is set. Otherwise the else branch fills placeholders and the
        // final write block is skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean hasAvatar;
            if (data != null) {
                metaData = data.getMetadata();
                hasAvatar = data.hasAvatar();
                sectionKey = data.getSectionKey();
                indexChar = data.getIndexChar();
                primaryPhoneNumber = data.getPrimaryPhoneNumber();
                avatar = data.getAvatar();
                name = data.getName();
            }
            else {
                // A null contact yields null texts and no avatar, which makes the info label
                // visible and keeps the subtitle hidden.
                name = null;
                sectionKey = null;
                indexChar = null;
                primaryPhoneNumber = null;
                avatar = null;
                hasAvatar = false;
            }

            // Bits 0x8 (avatar) and 0x4 (no avatar) only record the branch taken; nothing later in
            // this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasAvatar) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Missing metadata is treated as not showing the index character.
            if (metaData != null) {
                showIndexChar = metaData.isShowIndexChar();
            }
            else {
                showIndexChar = false;
            }

            // Bit 0x20 gates the showSubtitle check below. Bit 0x10 is not read again.
            if((dirtyFlags & 0x3L) != 0) {
                if(showIndexChar) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // the section label is hidden when the contact has an avatar
            infoLabelVisibility = hasAvatar ? View.GONE : View.VISIBLE;
        }
        else {
            // These placeholders never reach a view, because the write block is skipped under the
            // same condition.
            avatar = null;
            name = null;
            primaryPhoneNumber = null;
            sectionKey = null;
            infoLabelVisibility = 0;
            showIndexChar = false;
        }

        // the index character is only read when the metadata asks for it (flag 0x20)
        boolean showSubtitle = (dirtyFlags & 0x20L) != 0 && indexChar != null && indexChar.length() > 0;

        // Example: metadata showing the index with indexChar "A" sets 0x20, its length 1 is over
        // 0, so the subtitle is VISIBLE. indexChar "" or showIndexChar false gives GONE.
        int subtitleVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // Repeats the metadata check so showSubtitle is false whenever the index character is
            // not wanted.
            if (!showIndexChar) {
                showSubtitle = false;
            }
            // Bits 0x80 and 0x40 only record the branch taken and are not read afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(showSubtitle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            subtitleVisibility = showSubtitle ? View.VISIBLE : View.GONE;
        }
        else {
            subtitleVisibility = 0;
        }

        // Writes every bound view in one pass. The subtitle text is set even when the subtitle is
        // hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives the raw avatar bytes, which are null when there is no contact.
            ImageBindingsKt.bindImageBytes(this.image, avatar);
            TextViewBindingAdapter.setText(this.infoLabel, sectionKey);
            this.infoLabel.setVisibility(infoLabelVisibility);
            TextViewBindingAdapter.setText(this.title, name);
            TextViewBindingAdapter.setText(this.subtitle, indexChar);
            this.subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.footer, primaryPhoneNumber);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which alone forces a full refresh because 0x2
            // & 0x3 = 2.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public CardDetailBinding(DataBindingComponent component, View view) {
        // mapBindings fills 8 slots, one more than the highest index 7 used by the constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEW_ID_MAP));
    }

}
