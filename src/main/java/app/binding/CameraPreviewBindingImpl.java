/*
 * Wires the camera preview layout to its binding: the constructor walks the view tree once, fills
 * a twelve-slot array and hands the slots to the abstract parent's final fields. No expressions
 * are bound, so executeBindings only clears the dirty flags, and setItem just stores the
 * ContactDetail without scheduling any view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import contact.ContactDetail;

public class CameraPreviewBindingImpl extends CameraPreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root
        // layout, so the ids take slots 1 to 11.
        viewIds = new SparseIntArray();
        viewIds.put(2131296619, 1);
        viewIds.put(2131296541, 2);
        viewIds.put(2131296924, 3);
        viewIds.put(2131297797, 4);
        viewIds.put(2131297846, 5);
        viewIds.put(2131297785, 6);
        viewIds.put(2131296907, 7);
        viewIds.put(2131296946, 8);
        viewIds.put(2131296908, 9);
        viewIds.put(2131296923, 10);
        viewIds.put(2131296922, 11);
    }
    // views
    private final LinearLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    /**
     * @param bindingComponent APIs that the Data Binding framework needs to access generated
     *                         Binding classes.
     * @param root             The outermost view of the layout. The constructed binding owns this view.
     */
    public CameraPreviewBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // The count 12 must equal the root plus every mapped id; a slot index at or above it would
        // fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private CameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: the preview view sits in slot 2 and its container in slot
        // 1, for example, so any change to the id map must be mirrored in these casts.
        super(bindingComponent, root, 0, (PreviewView) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (ShapeableImageView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding marker on the root layout once it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (12 == variableId) {
            setItem((ContactDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ContactDetail Item) {
        this.mItem = Item;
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
            // With no bound expressions, running the bindings only consumes the pending state, and
            // hasPendingBindings turns false afterwards.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit, then schedules a pass
                // that clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
