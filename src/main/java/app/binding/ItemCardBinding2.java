/*
 * Binds a card layout that extends CallDetailBinding and takes a Contact as its one variable. The
 * constructor resolves eleven slots, wraps the included grid with ImageGridBinding.bind and hands
 * the views to the superclass. setItem stores the contact in the inherited mViewModel field.
 * executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.db.Contact;

public class ItemCardBinding2 extends CallDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine views are found by id and fill slots 2 through 10; slot 1 holds the tagged
        // container.
        sViewsWithIds.put(2131296529, 2);
        sViewsWithIds.put(2131296827, 3);
        sViewsWithIds.put(2131296368, 4);
        sViewsWithIds.put(2131296947, 5);
        sViewsWithIds.put(2131296903, 6);
        sViewsWithIds.put(2131296277, 7);
        sViewsWithIds.put(2131297140, 8);
        sViewsWithIds.put(2131297248, 9);
        sViewsWithIds.put(2131296262, 10);
    }

    private ItemCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 2 is an included layout. It is wrapped with ImageGridBinding.bind when present and
        // passed as null when mapBindings found no view for it.
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[7], (ImageView) bindings[4], bindings[2] != null ? ImageGridBinding.bind((View) bindings[2]) : null, (ImageView) bindings[3], (ShapeableImageView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[9]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // The container in slot 1 is kept locally, and its binding tag is cleared like the root's.
        this.mContainer = (RelativeLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 12 is the only accepted variable id. A non-null value that is not a Contact makes the
        // cast throw ClassCastException.
        if (12 == variableId) {
            setItem((Contact) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable Contact item) {
        this.mViewModel = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire binding pass, and it ends the pending state raised by
        // invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation, and requestRebind then schedules executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public ItemCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the tagged container and the nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
}
