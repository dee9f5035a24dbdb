/*
 * Binds a UnitCredit to a linear layout of three text views: the unit type label, the units
 * display and the expiry message. setCredit, or setVariable with id 29, stores the credit in the
 * superclass field unitCredit, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock. If 0x1 or the full-rebind bit 0x2 is set, it reads the three
 * strings and writes them to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CreditDetailBinding extends CreditBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    
    private final TextView mboundView1;
    
    private final TextView mboundView2;
    
    private final LinearLayout mboundView0;
    
    private long mDirtyFlags = -1;
    
    public CreditDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 and 2 the type and units text views, and 3 the
        // credit text held by the superclass. With no id table, the views are found through their
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreditDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // creditText is assigned by the superclass constructor from slot 3, so its tag can only be
        // cleared after super returns.
        this.creditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, distinct from 0x1 for the credit; executeBindings
                // tests both at once with mask 0x3.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the id of the credit variable
        if (29 == variableId) {
            setCredit((com.smile.common.models.UnitCredit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCredit(@Nullable com.smile.common.models.UnitCredit Credit) {
        this.unitCredit = Credit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 29 as setVariable, so property callbacks on this binding see the credit
        // change under that id.
        notifyPropertyChanged(29);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creditUnitsDisplay = null;
        java.lang.String creditUnitType = null;
        com.smile.common.models.UnitCredit credit = null;
        java.lang.String creditExpiryMessage = null;

        credit = unitCredit;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null credit leaves all three strings null, so every text view is cleared rather
            // than keeping old text.
            if (credit != null) {
                // read credit.unitsDisplay
                creditUnitsDisplay = credit.getUnitsDisplay();
                // read credit.unitTypeLabel
                creditUnitType = credit.getUnitTypeLabel();
                // read credit.expiryMessage
                creditExpiryMessage = credit.getExpiryMessage();
            }
        }
        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the views
        // are written even if no credit was ever set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, creditUnitType);
            TextViewBindingAdapter.setText(this.mboundView2, creditUnitsDisplay);
            TextViewBindingAdapter.setText(this.creditText, creditExpiryMessage);
        }
    }
}
