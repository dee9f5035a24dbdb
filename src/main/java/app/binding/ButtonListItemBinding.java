/*
 * Wires a linear-layout screen to the ButtonListBaseBinding fields without any bound variable. The
 * static id table maps four view ids to slots 1–4. mapBindings fills a five-slot array with the
 * root at slot 0, and the constructor hands the slots to the base class in its parameter order.
 * Since nothing is bound, executeBindings only takes and clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonListItemBinding extends ButtonListBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * These slot numbers decide which array index each view lands in. The constructor casts by
     * these indexes, so a change here must be matched there.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.apply_button, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Only bit 0x1 is used, set by invalidateAll. The initial -1 marks every bit pending until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    
    public ButtonListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slot numbers: button 4, list 3, then slot 1
        // as titleText and slot 2 as subtitleText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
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
        long dirtyFlags = 0;
        // Clearing the bits is all a pass does, which makes hasPendingBindings return false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
