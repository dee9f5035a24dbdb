/*
 * Binding for an item layout rooted in a RelativeLayout with a MovingButton, image views, frames
 * and text views; it finds the views and binds no data. mapBindings fills ten slots from the ids
 * in sViewsWithIds, and the constructor hands slots 1 to 9 to ItemButtonBinding in that class's
 * parameter order. The dirty flag starts as all ones and invalidateAll, called by the constructor,
 * sets it to 0x1. executeBindings only clears it, so rebinds leave the views as they were
 * inflated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.thefinestartist.movingbutton.MovingButton;

public class MovingButtonItemBinding extends ItemButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Nine ids map to slots 1 to 9; slot 0 is the root RelativeLayout cast below.
        sViewsWithIds.put(2131296619, 1);
        sViewsWithIds.put(2131296903, 2);
        sViewsWithIds.put(2131296277, 3);
        sViewsWithIds.put(2131297804, 4);
        sViewsWithIds.put(2131297405, 5);
        sViewsWithIds.put(2131296946, 6);
        sViewsWithIds.put(2131297404, 7);
        sViewsWithIds.put(2131296302, 8);
        sViewsWithIds.put(2131296300, 9);
    }
    // views
    private final RelativeLayout mboundView0;

    public MovingButtonItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MovingButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: slot 3 (a TextView) comes first and slot 8
        // (the MovingButton) third; a view of another type in a slot fails at its cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[9]
            , (MovingButton) bindings[8]
            , (FrameLayout) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing the value.
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
