/*
 * Binds a bundle item layout by filling six view slots through mapBindings and handing the five
 * child views to AvatarCardBinding. No variables are bound, so a binding pass only clears the
 * dirty flag. Construction runs the public constructor, then mapBindings, then the private
 * constructor, which finally calls invalidateAll to schedule the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class BundleItemBinding extends AvatarCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the bindings array; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public BundleItemBinding(DataBindingComponent bindingComponent, View throwableElement) {
        this(bindingComponent, throwableElement, ViewDataBinding.mapBindings(bindingComponent, throwableElement, 6, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds.put(R.id.avatar_imageview, 1);
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.description_textview, 3);
        sViewsWithIds.put(R.id.bundle_count_textview, 4);
        sViewsWithIds.put(R.id.bundle_name_textview, 5);
    }

    private BundleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 5 before slot 4. Argument order, not slot numbering,
        // decides which field gets which text view.
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
        // Returns true for any id and stores nothing, so a generic setVariable call never reaches
        // the views.
        boolean variableSet = true;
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
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which resets the flag set just above to 0.
        this.requestRebind();
    }
}
