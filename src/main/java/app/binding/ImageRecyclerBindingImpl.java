/*
 * Concrete ImageRecyclerBinding for a layout rooted at a LinearLayout. The constructor finds five
 * views by id and passes them in the base constructor's parameter order. It then tags the root
 * with this binding and marks it dirty. No variables are bound, so executeBindings only clears the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageRecyclerBindingImpl extends ImageRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    static {
        // The base constructor reads slot 5 as firstImage, 2 as secondImage, 1 as container, 4 as
        // list and 3 as title.
        sViewsWithIds.put(2131296568, 1);
        sViewsWithIds.put(2131296506, 2);
        sViewsWithIds.put(2131297824, 3);
        sViewsWithIds.put(2131297447, 4);
        sViewsWithIds.put(2131296368, 5);
    }

    public ImageRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root.
        mRootLayout.setTag(null);

        setRootTag(root);
        // Runs after every field is set, because requestRebind may schedule executeBindings.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays pending until executeBindings sets the flag back to 0.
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
