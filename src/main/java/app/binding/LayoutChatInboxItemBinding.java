/*
 * Fills one chat inbox row from a ChatInboxModel. sViewsWithIds is null, so every view is found by
 * the binding tags in the layout. The model's name, message and date go into the three text views
 * in that order. setVariable accepts only id 12, stores the model, marks the binding dirty and
 * requests a rebind, and executeBindings later clears the flag and copies the texts. The row
 * observes no fields, so it changes only when the item is set again or the binding is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_chat_inbox_item, written in the generated style for the mapper: the
 * adapter's item (variable 12) is the chat, whose name, last message and date the row shows.
 */
public class LayoutChatInboxItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; mapBindings relies only on the tags of the root and
     * the three texts, filling slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private com.obderen.arch.model.chat.ChatInboxModel mItem;

    private long mDirtyFlags = -1L;

    public LayoutChatInboxItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutChatInboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, so onFieldChange never handles an id.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is held in a field, and the root then gets this
        // binding through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Early return for any other id; false tells the caller this layout has no such variable.
        if (12 != variableId) {
            return false;
        }
        // Throws ClassCastException if an object of another type is passed for id 12.
        this.mItem = (com.obderen.arch.model.chat.ChatInboxModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several sets
        // before the next frame cost one pass.
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null item leaves the three texts unchanged; the pass then has only cleared the flag.
        if (mItem != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mItem.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mItem.getMessage());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mItem.getDate());
        }
    }
}
