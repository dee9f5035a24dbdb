/*
 * Concrete binding for the app-bar layout that only locates views. It maps eleven views and passes
 * all of them to AbstractAppBarBinding's constructor, with the content layout as the tagged view
 * in slot 0. No variables or expressions are bound, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class AppBarBinding extends AbstractAppBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 1 to 10 of the bindings array; slot 0 has no id entry and is
        // found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296386, 1);
        sViewsWithIds.put(2131297669, 2);
        sViewsWithIds.put(2131297667, 3);
        sViewsWithIds.put(2131296905, 4);
        sViewsWithIds.put(2131296903, 5);
        sViewsWithIds.put(2131296831, 6);
        sViewsWithIds.put(2131296832, 7);
        sViewsWithIds.put(2131296902, 8);
        sViewsWithIds.put(2131297445, 9);
        sViewsWithIds.put(2131297745, 10);
    }

    private long dirtyFlags = -1L;

    public AppBarBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the order of the base constructor's parameters, not in slot order,
        // and each is cast to that parameter's type. A view of another type at a slot fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (ShapeableImageView) bindings[5]
                , (RecyclerView) bindings[9]
                , (Toolbar) bindings[3]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[10]
        );
        // Only the content layout was found by tag, so its tag is the only one cleared.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * With nothing bound, a pass only resets the flag, which makes hasPendingBindings false until
     * the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
