/*
 * Binds AccountViewState to the checkout form: the loading flag toggles the progress bar and the
 * number fills the number input. setFormData stores the state, raises a dirty bit under the object
 * lock and requests a rebind. executeBindings later takes and clears the bits, reads both values
 * once and writes both views together. The other views are only located and exposed to outside
 * code.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckoutFormBindingImpl extends CheckoutFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen view ids map to slots 3 to 17. Slots 0, 1 and 2 hold the scroll view, the number
        // input and the progress bar, which are located separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296896, 3);
        sViewsWithIds.put(2131297739, 4);
        sViewsWithIds.put(2131296982, 5);
        sViewsWithIds.put(2131296981, 6);
        sViewsWithIds.put(2131297760, 7);
        sViewsWithIds.put(2131296990, 8);
        sViewsWithIds.put(2131297771, 9);
        sViewsWithIds.put(2131297699, 10);
        sViewsWithIds.put(2131297698, 11);
        sViewsWithIds.put(2131296980, 12);
        sViewsWithIds.put(2131296989, 13);
        sViewsWithIds.put(2131297732, 14);
        sViewsWithIds.put(2131297728, 15);
        sViewsWithIds.put(2131297727, 16);
        sViewsWithIds.put(2131296484, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public CheckoutFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, 0 to 17, one per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CheckoutFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // The root scroll view and the progress bar are private to this class; the progress bar is
        // written on every bind.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.numberInput.setTag(null);
        setRootTag(root);
        // First full bind with formData null: the progress bar starts GONE and the number input is
        // cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means bind everything; assigning it replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the form data variable
        if (2 == variableId) {
            setFormData((app.account.AccountViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormData(@Nullable app.account.AccountViewState FormData) {
        this.formData = FormData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets a setFormData made during this pass
        // trigger its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.account.AccountViewState formData = this.formData;
        java.lang.String formDataNumber = null;
        boolean formDataLoading = false;
        int formDataLoadingViewVISIBLEViewGONE = 0;

        // 0x3 means a new state (0x1) or invalidate-all (0x2). Example: loading true with number
        // "12345" shows the progress bar VISIBLE and "12345" in the input. A null state leaves
        // loading false, so the bar is GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (formData != null) {
                    // read formData.loading
                    formDataLoading = formData.getLoading();
                    // read formData.number
                    formDataNumber = formData.getNumber();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(formDataLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read formData.loading ? View.VISIBLE : View.GONE
            formDataLoadingViewVISIBLEViewGONE = ((formDataLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setVisibility(formDataLoadingViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current text, so an unchanged number does not rewrite the EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberInput, formDataNumber);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formData
        flag 1 (0x2L): null
        flag 2 (0x4L): formData.loading ? View.VISIBLE : View.GONE
        flag 3 (0x8L): formData.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
