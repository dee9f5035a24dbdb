/*
 * Holds references to the eighteen views of an attachment panel and passes them to the parent
 * class: the root in slot 0 and seventeen id-bearing views in slots 1 to 17. A message can be
 * handed in through setVariable, but executeBindings reads nothing from it, so a binding pass only
 * clears the dirty flags and leaves every view as the layout set it. The flags are touched only
 * under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.arch.model.chat.ChatInboxModel;

import app.R;

public class ChatAttachmentBinding extends ChatConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chooseFile, 1);
        sViewsWithIds.put(R.id.leftPanel, 2);
        sViewsWithIds.put(R.id.imageFrame, 3);
        sViewsWithIds.put(R.id.previewImage, 4);
        sViewsWithIds.put(R.id.fileNameText, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.panel, 7);
        sViewsWithIds.put(R.id.effectButton, 8);
        sViewsWithIds.put(R.id.effect, 9);
        sViewsWithIds.put(R.id.frontButton, 10);
        sViewsWithIds.put(R.id.attachmentInput, 11);
        sViewsWithIds.put(R.id.attachmentLayout, 12);
        sViewsWithIds.put(R.id.undoButton, 13);
        sViewsWithIds.put(R.id.undo, 14);
        sViewsWithIds.put(R.id.messageIcon, 15);
        sViewsWithIds.put(R.id.advisePanel, 16);
        sViewsWithIds.put(R.id.advisoryList, 17);
    }
    private long mDirtyFlags = -1L;

    public ChatAttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChatAttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent constructor's parameters, not in slot order.
        // For example, slot 13 (the undoButton id) comes first, and slot 0, the root, comes
        // fifteenth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.obderen.ui.chat.attachmentPopup.attachmentView.AttachmentEditText) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            );
        // contentLayout belongs to the parent class, and it is the only view whose tag is cleared
        // here.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets after construction.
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
        switch (variableId) {
            // Id 12 is the only variable accepted. Any other id returns false.
            case 12 :
                setMessage((com.obderen.arch.model.chat.ChatInboxModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable ChatInboxModel message) {
        // Only stores the message in the parent's field. It sets no flag and requests no rebind.
        this.chatMessage = message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes data from a variable, so the pass only resets the flags. After this,
            // hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
