/*
 * Concrete binding for a profile header layout that extends ProfileHeaderBinding2 and declares no
 * data variables. The constructor maps nine slots, the root plus eight views found by id, and
 * passes those eight to the superclass. invalidateAll sets dirty bit 1 and executeBindings only
 * clears it, so the binding pass changes no view. hasPendingBindings reports true between those
 * two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class ProfileHeaderBinding3 extends ProfileHeaderBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 8 are all filled by id lookup.
        sViewsWithIds.put(2131296903, 1);
        sViewsWithIds.put(2131297268, 2);
        sViewsWithIds.put(2131297830, 3);
        sViewsWithIds.put(2131297775, 4);
        sViewsWithIds.put(2131296481, 5);
        sViewsWithIds.put(2131296501, 6);
        sViewsWithIds.put(2131296474, 7);
        sViewsWithIds.put(2131296473, 8);
    }

    private ProfileHeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass takes slots in the order 8, 7, 5, 6, 1, 2, 4, 3, so reordering the layout
        // means updating these casts.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (LinearLayout) bindings[6], (ShapeableImageView) bindings[1], (ProgressBar) bindings[2], (AppCompatTextView) bindings[4], (TextView) bindings[3]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and the value ignored.
        return true;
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
            // Clearing the flag is the whole binding pass.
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
            // Bit 1 is the only flag; it stays set until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ProfileHeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
}
