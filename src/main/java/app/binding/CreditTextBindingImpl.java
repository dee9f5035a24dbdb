/*
 * Shows a UnitCredit's unit display text in a text view. setCredit stores the credit, sets dirty
 * bit 0x1 and requests a rebind; setVariable with id 11 routes to setCredit. invalidateAll sets
 * bit 0x2 instead. executeBindings reads and clears the flags under the lock, then writes the text
 * whenever either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.smile.common.models.UnitCredit;

public class CreditTextBindingImpl extends UnitCreditBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    public CreditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    static {
        // Only slot 2 is found by view id. Slots 0 and 1 are located through binding tags.
        sViewsWithIds.put(2131297722, 2);
    }

    private CreditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        // Clears the tag left on valueText after mapping, as is done for the root.
        valueText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full invalidation. It does not overlap the credit bit 0x1, so either
            // bit alone triggers the text update.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 is the credit variable. Any other id returns false, telling the caller the value
        // was not applied.
        if (11 == variableId) {
            setCredit((UnitCredit) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCredit(UnitCredit Credit) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mUnitCredit = Credit;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        // Notifies observers of property 11 before the rebind is requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnitCredit Credit = this.mUnitCredit;

        long bindFlag0;
        String creditCredit = null;

        // Masks both dirty bits. After construction dirtyFlags is 2, and 2 & 3 = 2, so the text is
        // written even before any credit is set.
        bindFlag0 = (dirtyFlags & 0x3L);
        if (bindFlag0 != 0) {

            boolean creditCreditJavaLangObjectNull = (Credit) != (null);
            // When the credit is null, creditCredit stays null and the text view is given null
            // text.
            if (creditCreditJavaLangObjectNull) {


                creditCredit = Credit.getUnitsDisplay();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, creditCredit);
        }
    }

}
