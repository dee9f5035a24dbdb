/*
 * Binds the promo bundle dialog layout. The icon, the two buttons, the list and the header, body
 * and footer texts are located through sViewsWithIds and passed to the ChoiceScreenBinding
 * constructor in slot order, while the root LinearLayout is kept here. There are no variables or
 * observed fields, so a binding pass, first requested by the constructor, only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout layout_promo_bundle_dialog, written in the generated style for the mapper:
 * it finds the views
 * of
 * ChoiceScreenBinding by their ids and keeps the variables the base declares.
 */
public class LayoutPromoBundleDialogBinding extends ChoiceScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven id entries fill slots 1 to 7; with the root in slot 0, the array passed back has 8
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.firstButton, 2);
        sViewsWithIds.put(R.id.secondButton, 3);
        sViewsWithIds.put(R.id.recyclerList, 4);
        sViewsWithIds.put(R.id.headerText, 5);
        sViewsWithIds.put(R.id.bodyText, 6);
        sViewsWithIds.put(R.id.footerText, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 so the binding reads as dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutPromoBundleDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutPromoBundleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the slot numbers. Renumbering an entry in the table above without
        // reordering this list would hand the base the wrong view or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag so setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings stays true until it resets the flag.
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
        // Every id yields false, because the layout declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case exists, because the 0 passed to super registers no observed fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean without touching any view.
            mDirtyFlags = 0;
        }
    }
}
