/*
 * Binds a call item layout that declares no variables. The constructor maps the layout's views
 * into a twelve-slot array, passes them to CallItemBinding by position, and marks the binding
 * dirty. Because no expression reads data, a rebind only clears the dirty flag. The flag methods
 * keep the runtime's pending-work check consistent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CallItemBindingImpl extends CallItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are array slots. Slots 0 and 1 have no entry here, so those two
     * root views are located through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, which reads as dirty. The constructor's invalidateAll then sets it to 1, and 0
     * means no work is pending.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final RelativeLayout mRootRelativeLayout;

    static {
        sViewsWithIds.put(2131297194, 2);
        sViewsWithIds.put(2131296827, 3);
        sViewsWithIds.put(2131296368, 4);
        sViewsWithIds.put(2131296947, 5);
        sViewsWithIds.put(2131296903, 6);
        sViewsWithIds.put(2131296277, 7);
        sViewsWithIds.put(2131296539, 8);
        sViewsWithIds.put(2131297248, 9);
        sViewsWithIds.put(2131296834, 10);
        sViewsWithIds.put(2131296532, 11);
    }

    public CallItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 12 sizes the array to slots 0 through 11. A slot whose view is not found stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CallItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped in an ImageGridBinding only when it is present; otherwise header is
        // passed as null. The other arguments are positional and must match CallItemBinding's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.Chronometer) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (bindings[2] != null) ? ImageGridBinding.bind((View) bindings[2]) : null
                , (android.widget.TextView) bindings[9]
        );
        mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view. The same is done for the
        // relative layout below.
        mRootLayout.setTag(null);
        mRootRelativeLayout = (RelativeLayout) bindings[1];
        mRootRelativeLayout.setTag(null);

        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding can
        // return it later.
        setRootTag(root);
        // Runs last because requestRebind may schedule executeBindings, which must see every field
        // already assigned.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that hasPendingBindings and executeBindings use.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
