/*
 * Binds a sharing popup layout that embeds a second layout, bound by ImagePairBinding, and has no
 * data variables of its own. The constructor maps thirteen slots, passes the views and the
 * embedded binding to ProfileLayoutBinding, and registers that binding as a child. invalidateAll,
 * hasPendingBindings and executeBindings each handle this layout's dirty flag first and then the
 * child. As a result, a refresh of the popup also reaches the embedded layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SharingPopupBinding extends ProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots: the root at 0, the embedded layout's binding at 1, and eleven
        // id-tagged views at 2 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_sharing_popup"},
            new int[] {1},
            new int[] {R.layout.layout_sharing_popup});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.back_text, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.photo_input, 5);
        sViewsWithIds.put(R.id.video_input, 6);
        sViewsWithIds.put(R.id.sharing_progress, 7);
        sViewsWithIds.put(R.id.result_list, 8);
        sViewsWithIds.put(R.id.options_list, 9);
        sViewsWithIds.put(R.id.audio_input, 10);
        sViewsWithIds.put(R.id.stop_button, 11);
        sViewsWithIds.put(R.id.stop_image, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SharingPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SharingPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[2]
            , (ImagePairBinding) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            );
        // Registers the child, so any rebind request it makes is routed through this binding.
        setContainedBinding(this.imagePair);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh of this layout, and the child is then invalidated
                // separately.
                mDirtyFlags = 0x2L;
        }
        imagePair.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The popup counts as pending while the embedded layout still has work, even if this
        // layout's own flags are clear.
        if (imagePair.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables in this layout; every id is accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then the child's pending bindings run. This layout
        // applies nothing itself.
        executeBindingsOn(imagePair);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imagePair
        flag 1 (0x2L): null
    flag mapping end*/
}
