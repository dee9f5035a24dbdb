/*
 * Wires a chat detail screen to its views: a root LinearLayout in slot 0, an included divider
 * layout in slot 1 and twelve id-bearing views in slots 2 to 13. The included layout has its own
 * binding. invalidateAll, hasPendingBindings and executeBindings each handle this object's flag
 * first and then pass the call on to that child. No variables are bound here, so a pass only
 * resets the flag and then runs the child's pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ChatDetailBinding extends ChatDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots. The include entry says that the layout inside the view at slot 0 goes
        // into slot 1, bound with its own layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_contact_detail_line"},
            new int[] {1},
            new int[] {R.layout.layout_contact_detail_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chooseFile, 2);
        sViewsWithIds.put(R.id.leftPanel, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.detailInput, 5);
        sViewsWithIds.put(R.id.actionMenu, 6);
        sViewsWithIds.put(R.id.rightLayout, 7);
        sViewsWithIds.put(R.id.leftLayout, 8);
        sViewsWithIds.put(R.id.detailList, 9);
        sViewsWithIds.put(R.id.backIcon, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.sendIcon, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout3;
    @Nullable
    private final DividerBinding contactDetailLine;
    private long mDirtyFlags = -1L;

    public ChatDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 10 (the backIcon id) comes first and slot 3 (the leftPanel id) fills the
        // avatarImage field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (androidx.appcompat.widget.ActionMenuView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.contactDetailLine = (DividerBinding) bindings[1];
        // Registers the included binding as a child of this one, so that rebind requests and the
        // lifecycle owner are passed down to it.
        setContainedBinding(this.contactDetailLine);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full refresh also redraws the included line, not
        // just this layout.
        contactDetailLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, so callers need only ask
        // the parent.
        if (contactDetailLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings right after this one, whether or not this binding had any
        // dirty bits.
        executeBindingsOn(contactDetailLine);
    }
}
