/*
 * Connects the layout_dashboard_detail_recent row to ChatMessageBindingBase and fills it from a
 * RecentContact. setVariable stores the item and marks the binding dirty, requestRebind schedules
 * executeBindings, and executeBindings copies the contact's avatar bytes, name and primary number
 * into the row. One dirty bit covers the single variable, so any change rewrites all three views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.TextView;

/**
 * Binding of layout layout_dashboard_detail_recent, written in the generated style for the
 * mapper: it finds the views
 * of
 * ChatMessageBindingBase by their ids and keeps the variables the base declares; the adapter's
 * item (variable 12) is the recent call, whose contact's avatar, name and number the row shows.
 */
public class ChatMessageBinding3 extends ChatMessageBindingBase {

    /**
     * There are no included layouts, so mapBindings fills the six slots from the root and the five
     * ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.avatarFrame, 2);
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.subjectText, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private app.calls.RecentContact mItem;

    private long mDirtyFlags = -1L;

    public ChatMessageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 1 to 5 are passed in the base constructor's order: rootLayout, avatarFrame,
     * avatarImage, nameText, subjectText. Slot 0 is the root row itself.
     */
    private ChatMessageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this binding has no such variable. A
        // value for id 12 that is not a RecentContact throws ClassCastException at the cast.
        if (12 == variableId) {
            this.mItem = (app.calls.RecentContact) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
        } else {
            variableSet = false;
        }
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // When the item is null, nothing is written, so the views keep the image and text they
        // last showed.
        if (mItem != null) {
            contacts.ImageBindingsKt.bindImageBytes(this.avatarImage, mItem.getContact().getAvatar());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, mItem.getContact().getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectText, mItem.getContact().getPrimaryPhoneNumber());
        }
    }
}
