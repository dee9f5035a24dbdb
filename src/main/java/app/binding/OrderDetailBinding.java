/*
 * Binds an order detail layout with a LinearLayout root. mapBindings fills eight slots and seven
 * id-mapped views are handed to DetailBinding. With no variables, the binding pass only clears the
 * dirty flag that invalidateAll sets to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderDetailBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View throwableElement) {
        this(bindingComponent, throwableElement, ViewDataBinding.mapBindings(bindingComponent, throwableElement, 8, sIncludes, sViewsWithIds));
    }

    static {
        // Each id's slot here is the index the private constructor reads from the bindings array.
        sViewsWithIds.put(R.id.order_detail_header_layout, 1);
        sViewsWithIds.put(R.id.order_status_textview, 2);
        sViewsWithIds.put(R.id.order_desc_title, 3);
        sViewsWithIds.put(R.id.order_created_at_title, 4);
        sViewsWithIds.put(R.id.order_text_view, 5);
        sViewsWithIds.put(R.id.order_toast, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the progress bar (slot 7) and toast text (slot 6) first, then slots
        // 2 to 5 in order, and the header layout (slot 1) last, cast to TextView.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has found it; setRootTag then links
        // this binding to the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
        // Every variable id reports success without storing anything.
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
        this.requestRebind();
    }
}
