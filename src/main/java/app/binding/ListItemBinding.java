/*
 * Binds a page layout that has no binding expressions to the RecyclerPageBinding fields. The
 * constructor maps eleven slots: slot 0 is the tagged RelativeLayout root and slots 1 to 10 come
 * from the view ids listed below. It passes slots 9, 3, 6, 8, 10, 5, 7, 4, 2 and 1 to the
 * superclass in that order. executeBindings only clears the dirty flags, so once constructed the
 * binding just reports and clears pending state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListItemBinding extends RecyclerPageBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each id's value is its slot in the array mapBindings returns; for example,
     * R.id.recycler_list maps to slot 2, which becomes recyclerList.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.market_main_title, 1);
        sViewsWithIds.put(R.id.recycler_list, 2);
        sViewsWithIds.put(R.id.bottom_info_view, 3);
        sViewsWithIds.put(R.id.market_info_title, 4);
        sViewsWithIds.put(R.id.smsInboxFragment, 5);
        sViewsWithIds.put(R.id.nav_dialer, 6);
        sViewsWithIds.put(R.id.markets_amount_message_text, 7);
        sViewsWithIds.put(R.id.nav_contacts, 8);
        sViewsWithIds.put(R.id.error_view, 9);
        sViewsWithIds.put(R.id.activeConversationsFragment, 10);
    }

    private final RelativeLayout com;

    private long mDirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
        );
        this.com = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.com.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough to make hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
