/*
 * Shows one chat inbox entry: the sender name, the message text, a shortened date and the sender's
 * first letter, which is hidden when the entry carries an image. setMessage stores the model, sets
 * bit 0x1 and requests a rebind. executeBindings later reads the model once and pushes the values
 * into four TextViews, and also sets the visibility of the initial's view. An included horizontal
 * line layout has its own binding, and invalidateAll, hasPendingBindings and executeBindings each
 * pass the call on to it.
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

public class ChatMessageBinding extends ChatMessageBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root at 0, initial at 1, name at 2, date at 3, subject at 4, the included
        // line at 5, and the avatar frame and image at 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_line_horizontal"},
            new int[] {5},
            new int[] {R.layout.layout_line_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarFrame, 6);
        sViewsWithIds.put(R.id.avatarImage, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView dateText;
    @Nullable
    private final LineHorizontalBinding horizontalLine;
    @NonNull
    private final android.widget.TextView initialText;
    /**
     * Bit 0x1 marks a changed message and bit 0x2 a full refresh. executeBindings acts when either
     * one is set.
     */
    private long mDirtyFlags = -1L;

    public ChatMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the root first and the subject last. The date, the initial
        // and the included line stay in this class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.horizontalLine = (LineHorizontalBinding) bindings[5];
        // Makes the line binding a child, so that rebind requests and the lifecycle owner reach
        // it.
        setContainedBinding(this.horizontalLine);
        this.initialText = (android.widget.TextView) bindings[1];
        this.initialText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.subjectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the line as well means a full refresh covers the included layout too.
        horizontalLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the line counts as pending here, so callers need only ask this binding.
        if (horizontalLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 12 :
                setMessage((com.obderen.arch.model.chat.ChatInboxModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable ChatInboxModel message) {
        // mMessage lives in the parent class. The change is announced with id 12, the same id
        // setVariable maps to this setter.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setMessage that runs
            // during the pass sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageInitial = null;
        java.lang.Boolean messageHasImageUrl = null;
        // Read once into a local, so the whole pass works from a single model reference.
        com.obderen.arch.model.chat.ChatInboxModel message = mMessage;
        java.lang.String messageDate = null;
        // 0 is View.VISIBLE, which is used unless the image check below switches it to GONE.
        int textViewInitialAndroidVisi = 0;
        java.lang.String messageMessage = null;
        java.lang.String messageDateSubstring010 = null;
        java.lang.String messageName = null;
        boolean messageHasImageUrlUnboxed = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null message skips every read. All strings then stay null, the image flag
                // unboxes to false, and the initial stays visible but empty.
                if (message != null) {
                    // read message.date
                    messageDate = message.getDate();
                    // read message.message
                    messageMessage = message.getMessage();
                    // read message.name
                    messageName = message.getName();
                    // read message.hasImageUrl
                    messageHasImageUrl = message.hasImageUrl();
                }
                // Keeps the first ten characters, so a 25-character value shows characters 0 to 9.
                // A non-null date shorter than ten characters makes substring throw.
                if (messageDate != null) {
                    // read message.date.substring(0, 10)
                    messageDateSubstring010 = messageDate.substring(0, 10);
                }
                // "xyz" yields the initial "x"; an empty name yields no initial.
                if (messageName != null && !messageName.isEmpty()) {
                    // read message.name.substring(0, 1)
                    messageInitial = messageName.substring(0, 1);
                }
                // safeUnbox turns a null Boolean into false, so a missing image flag leaves the
                // initial shown.
                messageHasImageUrlUnboxed = ViewDataBinding.safeUnbox(messageHasImageUrl);
            if ((dirtyFlags & 0x3L) != 0) {
                if (messageHasImageUrlUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the initial is hidden when the message carries an image
                if (messageHasImageUrlUnboxed) {
                    textViewInitialAndroidVisi = View.GONE;
                }
        }
        // When either bit was set, all five view updates run together, even for values that did
        // not change.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, messageDateSubstring010);
            this.initialText.setVisibility(textViewInitialAndroidVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initialText, messageInitial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, messageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectText, messageMessage);
        }
        // The included line is brought up to date on every pass, whether or not this binding's own
        // bits were set.
        executeBindingsOn(horizontalLine);
    }
}
